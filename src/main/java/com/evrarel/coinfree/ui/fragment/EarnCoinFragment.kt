/*
 * Shows the points balance, a banner, two horizontal game lists, a featured game and a marquee,
 * all filled from one presenter fetch, and opens tapped items in WebViewActivity. initEventAndData
 * wires the adapters to the games and bets lists and starts the fetch; onFetchData then refills
 * those same lists in place and rebinds the banner and featured image. Message 34 repeats the
 * fetch and message 37 reloads the avatar and name from account info. The fragment stays
 * subscribed to EventBus from setup until onDestroy.
 */
package com.evrarel.coinfree.ui.fragment

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.PagePosEvent
import com.evrarel.coinfree.http.model.response.EarnCoinEntity
import com.evrarel.coinfree.http.model.response.GameKindBean
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.ui.activity.MyBoxActivity
import com.evrarel.coinfree.ui.activity.WebViewActivity
import com.evrarel.coinfree.ui.adapter.BetListAdapter
import com.evrarel.coinfree.ui.adapter.GameListAdapter
import com.evrarel.coinfree.ui.adapter.MarqueeAdapter
import com.evrarel.coinfree.ui.contract.EarnCoinContract
import com.evrarel.coinfree.ui.fragment.base.BaseFragment
import com.evrarel.coinfree.ui.presenter.EarnCoinPresenter
import com.evrarel.coinfree.utils.UserUtils

import kotlinx.android.synthetic.main.ft_earn_coin.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EarnCoinFragment : BaseFragment<EarnCoinPresenter>(), EarnCoinContract.View {

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * Backing list for gameAdapter; it is cleared and refilled in onFetchData rather than
     * replaced, because the adapter and the click listener both read this same instance.
     */
    private var games: MutableList<GameKindBean> = mutableListOf()
    private var betAdapter: BetListAdapter? = null
    private var bets: MutableList<GameKindBean> = mutableListOf()
    private var gameAdapter: GameListAdapter? = null

    override fun initEventAndData() {
        mPresenter.fetchData()
        gameRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        betRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        gameAdapter = GameListAdapter(games)
        betAdapter = BetListAdapter(bets)
        gameRecyclerView.adapter = gameAdapter
        betRecyclerView.adapter = betAdapter
        gameRecyclerView.setTransparentDivider(ConvertUtils.dp2px(10f))
        betRecyclerView.setTransparentDivider(ConvertUtils.dp2px(10f))
        // The position is looked up in games at tap time, so it reflects the latest fetch; each
        // game opens under WEB_HOST with its own IsHorizontal flag.
        gameRecyclerView.setOnItemClickListener { view, position ->
            val url = games[position].url
            ActivityUtils.startActivity(Bundle().apply {
                putString("url", Constants.WEB_HOST + url)
                putInt("IsHorizontal", games[position].isHorizontal)
            }, WebViewActivity::class.java)
        }
        betRecyclerView.setOnItemClickListener { view, position ->
            val url = bets[position].url
            ActivityUtils.startActivity(Bundle().apply {
                putString("url", Constants.WEB_HOST + url)
                putInt("IsHorizontal", bets[position].isHorizontal)
            }, WebViewActivity::class.java)
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getLayout(): Int = R.layout.ft_earn_coin

    @OnClick(R.id.ivAddPts, R.id.ivBox)
    fun onClick(v: View) {
        when (v.id) {
            R.id.ivAddPts -> {
                // Only posts a PagePosEvent with value 1; any response to it comes from another
                // subscriber.
                EventBus.getDefault().post(PagePosEvent(1))
            }
            R.id.ivBox -> {
                ActivityUtils.startActivity(MyBoxActivity::class.java)
            }
        }
    }

    override fun onFetchData(result: EarnCoinEntity) {
        tvPts.text = result.pointsBalance
        // Only the first banner entry is used, both for this image and for the click target below.
        GlideEngine.getInstance().loadImage(mContext, RetrofitHelper.BASE_URL + result.indexBanner?.firstOrNull()?.icon, ivBanner, 0)
        games.clear()
        games.addAll(result.gameKind1)
        gameAdapter?.notifyDataSetChanged()
        bets.clear()
        bets.addAll(result.gameKind2)
        betAdapter?.notifyDataSetChanged()
        // The listener is replaced on every fetch, so it opens the newest result's banner; with no
        // banner entry the IsHorizontal flag falls back to 0.
        ivBanner.setOnClickListener {
            ActivityUtils.startActivity(Bundle().apply {
                putString("url", Constants.WEB_HOST + result.indexBanner?.firstOrNull()?.url)
                putInt("IsHorizontal", result.indexBanner?.firstOrNull()?.isHorizontal ?: 0)
            }, WebViewActivity::class.java)
        }
        marqueeView.setAdapter(MarqueeAdapter(mContext, result.awardNew.orEmpty()))
        // The featured image is shown only when gameKind3 has entries and uses just the first one;
        // a later fetch with no entries leaves the previous image and listener in place.
        if (result.gameKind3.isNotEmpty()) {
            imageView.visibility = View.VISIBLE
            GlideEngine.getInstance().loadImage(mContext, RetrofitHelper.BASE_URL + result.gameKind3[0].icon, imageView, 0)
            imageView.setOnClickListener {
                val bean = result.gameKind3[0]
                ActivityUtils.startActivity(Bundle().apply {
                    putString("url", Constants.WEB_HOST + bean.url)
                    putInt("IsHorizontal", bean.isHorizontal)
                }, WebViewActivity::class.java)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            34 -> {
                mPresenter.fetchData()
            }
            37 -> {
                // Message 37 refreshes only the header, taking data from UserUtils.getAccountInfo
                // rather than from the presenter.
                val accountInfo = UserUtils.getAccountInfo()
                GlideEngine.getInstance().loadImage(mContext, Constants.PHOTO_HOST + accountInfo?.photo, ivAvator)
                tvName.text = accountInfo?.name
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the guarded register in initEventAndData, so events stop
        // reaching this fragment once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
