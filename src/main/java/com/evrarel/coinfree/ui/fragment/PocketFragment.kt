/*
 * Shows the user's wallet: account header, points and ticket balances, and a list of asset
 * statuses. Setup requests account info and the asset index, wires pull-to-refresh and item taps,
 * registers on EventBus and sends the language choice. The presenter answers through
 * onGetAccountInfo and onGetAssetsIndex. Bus codes 34 and 17 reload assets and account info, and
 * onDestroy undoes the registration.
 */
package com.evrarel.coinfree.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.PagePosEvent
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.http.model.response.AssetsIndexEntity
import com.evrarel.coinfree.http.model.response.AssetsStatus
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.ui.activity.CoinsRecordActivity
import com.evrarel.coinfree.ui.activity.MyBoxActivity
import com.evrarel.coinfree.ui.activity.SettingActivity
import com.evrarel.coinfree.ui.activity.TransPtsActivity
import com.evrarel.coinfree.ui.activity.WithDrawActivity
import com.evrarel.coinfree.ui.adapter.AssetIndexAdapter
import com.evrarel.coinfree.ui.contract.PocketContract
import com.evrarel.coinfree.ui.fragment.base.BaseFragment
import com.evrarel.coinfree.ui.presenter.PocketPresenter
import com.evrarel.coinfree.ui.view.WrapRecyclerView
import com.evrarel.coinfree.utils.UserUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.ft_pocket.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PocketFragment : BaseFragment<PocketPresenter>(), PocketContract.View {

    /**
     * Holds the last balance from onGetAssetsIndex for the transfer screen. It stays "0" until the
     * first response.
     */
    private var pointsBalance: String  = "0"

    /**
     * Shared with the adapter and refilled in place, so the adapter always reads this same list.
     */
    private var datas: MutableList<AssetsStatus> = ArrayList()
    private lateinit var mAdapter: AssetIndexAdapter

    override fun initEventAndData() {
        mPresenter.getAccountInfo()

        recycleView.setTransparentDivider(ConvertUtils.dp2px(10f))
        recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = AssetIndexAdapter(datas)
        recycleView.adapter = mAdapter

        // Only pull-down refresh is used. Each pull reloads the asset index, and onGetAssetsIndex
        // ends the spinner.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                mPresenter.getAssetsIndex()
            }
        })
        recycleView.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                val bundle = Bundle()
                // The tapped asset goes to the withdraw screen as a Serializable under "data".
                // Position indexes datas, so the list must match what the adapter shows.
                bundle.putSerializable("data", datas[position])
                ActivityUtils.startActivity(bundle, WithDrawActivity::class.java)
            }

        })

        mPresenter.getAssetsIndex()
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Needs an attached activity, since activity!! throws otherwise. Chinese locales send
        // "ZH_Hant" and all others send "EN".
        if (UserUtils.isChinese(activity!!)) {
            mPresenter.updateLang("ZH_Hant")
        } else {
            mPresenter.updateLang("EN")
        }
    }

    override fun onGetAssetsIndex(data: AssetsIndexEntity) {
        pointsBalance = data.pointsBalance
        tvPts.text = data.pointsBalance
        tvTicket.text = data.ticketsBalance

        datas.clear()
        datas.addAll(data.assetsStatus)
        mAdapter.notifyDataSetChanged()

        // Ends the refresh indicator for pulls and for loads started elsewhere alike.
        refreshLayout.finishRefresh()
    }

    @OnClick(R.id.ivSeeting, R.id.rlTicket, R.id.tvTransfer, R.id.tvRecord, R.id.rlMyboxes)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivSeeting -> ActivityUtils.startActivity(SettingActivity::class.java)
            // Posts page index 1 for another subscriber to act on, instead of opening a screen
            // here.
            R.id.rlTicket -> EventBus.getDefault().post(PagePosEvent(1))
            R.id.tvTransfer -> {
                val bundle = Bundle()
                // Passes the cached balance, so the transfer screen gets "0" if assets have not
                // loaded yet.
                bundle.putString("pointsBalance", pointsBalance)
                ActivityUtils.startActivity(bundle, TransPtsActivity::class.java)
            }
            R.id.tvRecord -> ActivityUtils.startActivity(CoinsRecordActivity::class.java)
            R.id.rlMyboxes -> ActivityUtils.startActivity(MyBoxActivity::class.java)
        }
    }

    override fun getLayout(): Int = R.layout.ft_pocket

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun onGetAccountInfo(accountInfo: AccountInfo) {
        // The avatar path is joined to Constants.PHOTO_HOST here, not to RetrofitHelper.BASE_URL.
        GlideEngine.getInstance().loadImage(mContext, Constants.PHOTO_HOST + accountInfo.photo, ivAvator)
        tvName.text = accountInfo.name
        tvBoolId.text  = "ID："+ accountInfo.boolID

        // Code 37 is posted after each account load. It is not handled here, so a reload through
        // code 17 does not loop.
        EventBus.getDefault().post(MessageEvent(37))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == 34)
            mPresenter.getAssetsIndex()
        else if(event.code == 17){
            mPresenter.getAccountInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded registration so the bus does not keep a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
