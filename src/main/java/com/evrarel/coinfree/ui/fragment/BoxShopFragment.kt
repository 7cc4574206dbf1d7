/*
 * Lets the user choose counts of six box tiers, keeps a running points total and sends the order
 * to the presenter as JSON. Each counter reports to onChange, which adjusts the total in tvPtsPay
 * and records the latest count per box type in map; tvBuy sends map's values to buyBox. Every
 * balance load, including the reload on message 34, clears the counters, the total and the order.
 */
package com.evrarel.coinfree.ui.fragment

import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.response.BoxData
import com.evrarel.coinfree.ui.activity.MyBoxActivity
import com.evrarel.coinfree.ui.contract.BoxShopContract
import com.evrarel.coinfree.ui.fragment.base.BaseFragment
import com.evrarel.coinfree.ui.presenter.BoxShopPresenter
import com.evrarel.coinfree.ui.view.CountView
import com.evrarel.coinfree.utils.BigDecimalUtil

import kotlinx.android.synthetic.main.ft_box_shop.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BoxShopFragment : BaseFragment<BoxShopPresenter>(), BoxShopContract.View, CountView.CountChangeInterface {

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * Keyed by box type, so repeated changes to one tier overwrite its entry instead of adding
     * entries.
     */
    private val map = HashMap<Int, BoxData>()

    override fun initEventAndData() {
        mPresenter.getPtsBalance()
        mPresenter.getBoxList()
        // Each counter is registered with this fragment as listener, a points string and a box
        // type from 1 to 6; types 4 to 6 match the rows that onGetBoxList can reveal.
        legendCount.setCountChangeInterface(this, "1000000", 6)
        diamondCount.setCountChangeInterface(this, "100000", 5)
        platinumCount.setCountChangeInterface(this, "10000", 4)
        goldCount.setCountChangeInterface(this, "1800", 3)
        silverCount.setCountChangeInterface(this, "600", 2)
        bronCount.setCountChangeInterface(this, "200", 1)
       // EventBus throws if the same subscriber registers twice, so registration is skipped when
       // it is already in place.
       if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
       }
    }

    override fun getLayout(): Int = R.layout.ft_box_shop

    @OnClick(R.id.rlMyboxes, R.id.tvBuy)
    fun onClick(view: View) {
        when (view.id) {
            R.id.rlMyboxes -> {
                ActivityUtils.startActivity(MyBoxActivity::class.java)
            }
            R.id.tvBuy -> {
                val jsonStr = RetrofitHelper.getGson().toJson(map.values)
                showLoadingDialog()
                mPresenter.buyBox(jsonStr)
            }
        }
    }

    override fun onChange(direction: Int, price: String, boxType: Int, boxCount: Int) {
        // The displayed text is the running total and there is no separate field, so anything else
        // that writes tvPtsPay changes what later steps add to or subtract from.
        val total = tvPtsPay.text.toString()
        // Direction 1 adds the price and any other value subtracts it; for example, a total of 200
        // with a decrement of price 200 gives 0, which disables tvBuy below.
        var s = if (direction == 1) {
            BigDecimalUtil.add(total, price, 0)
        } else {
            BigDecimalUtil.sub(total, price, 0)
        }
        if (0 == BigDecimalUtil.compareTo("0", s)) {
            s = "0"
            tvBuy.isEnabled = false
        } else {
            tvBuy.isEnabled = true
        }
        tvPtsPay.text = s
        map[boxType] = BoxData(boxType, boxCount)
    }

    override fun onGetPtsBalance(balance: String) {
        dismisDialog()
        tvPtsBalance.text = balance
        // Counters, the total and the order are cleared after each balance load, including the
        // reload after event 34.
        map.clear()
        legendCount.reset()
        diamondCount.reset()
        platinumCount.reset()
        goldCount.reset()
        silverCount.reset()
        bronCount.reset()
        tvPtsPay.text = "0"
    }

    /**
     * Only tiers 4 to 6 are gated here; a row is shown when its type is listed but is never hidden
     * again by this method.
     */
    override fun onGetBoxList(boxList: List<Int>) {

        if(boxList.contains(6)){
            rl6.visibility =View.VISIBLE
        }
        if(boxList.contains(5)){
            rl5.visibility =View.VISIBLE
        }
        if(boxList.contains(4)){
            rl4.visibility =View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            34 -> {
                mPresenter.getPtsBalance()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
