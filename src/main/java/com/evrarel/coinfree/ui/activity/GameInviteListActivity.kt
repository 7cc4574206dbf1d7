/*
 * Shows invite records in a four-column grid, loaded page by page straight from HttpManager with
 * pull-to-refresh and load-more, plus a total-count label and buttons that open web pages or the
 * league invite screen. fetchList subscribes on the schedulers from RxUtil and keeps the
 * Disposable in listCall so that onDestroy can drop it. A success code goes to onFetchList; any
 * other code or a throwable goes to showErrorMsg. The page field is shared: the listeners set it
 * before calling fetchList, and both result handlers read it to choose between replacing the list
 * and appending to it.
 */
package com.evrarel.coinfree.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.InviteListBean
import com.evrarel.coinfree.http.model.response.InviteListEntity
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.ui.adapter.GameInviteAdapter
import com.evrarel.coinfree.ui.view.WrapRecyclerView
import com.evrarel.coinfree.utils.RxUtil
import com.evrarel.coinfree.utils.UserUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class GameInviteListActivity : SimpleActivity() {
    private lateinit var mAdapter: GameInviteAdapter
    private var page = 1
    private val datas: MutableList<InviteListBean> = mutableListOf()

    override fun getLayout(): Int {
        return R.layout.act_game_invite_list
    }

    override fun initEventAndData() {
        // Four spans per row, so each row holds four invite items.
        findViewById<WrapRecyclerView>(R.id.recycle_view).layoutManager = GridLayoutManager(mContext, 4)
        mAdapter = GameInviteAdapter(datas)
        findViewById<WrapRecyclerView>(R.id.recycle_view).adapter = mAdapter
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before fetching so the result handlers know a later page is in flight.
                page++
                fetchList(page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Back to 1 so onFetchList clears and replaces the list.
                page = 1
                fetchList(page)
            }

        })
        // Dismissed only in the page-1 branches of onFetchList and showErrorMsg.
        showLoadingDialog()
        fetchList(page)
    }

    @OnClick(R.id.ivBack, R.id.tvInvite, R.id.tvLeague, R.id.tvOut)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                finishActivity()
            }
            R.id.tvInvite -> {
                // Null when getAccountInfo returns null; the string template below then writes the
                // text null into the path.
                val boolId = UserUtils.getAccountInfo()?.boolID
                // The account id sits in the hash route, ahead of the ticket segment.
                val url = "${Constants.WEB_HOST}/invitation/#/$boolId/ticket"
                val bundle = Bundle()
                bundle.putString("url", url)
                // The target page is handed over under the key url.
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            R.id.tvLeague -> {
                ActivityUtils.startActivity(LeagueInviteActivity::class.java)
            }
            R.id.tvOut -> {
                val bundle = Bundle()
                bundle.putString("url", "${Constants.WEB_HOST}/invitation/#/records")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
            else -> {
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t432)
        findViewById<TextView>(R.id.tv_title_right).text = getString(R.string.t605)
        findViewById<TextView>(R.id.tv_title_right).visibility = View.VISIBLE
    }

    private fun fetchList(page: Int) {
        // Each call overwrites listCall, so only the newest subscription is disposed in onDestroy.
        listCall = HttpManager.instance.gameInviteList(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(Consumer { response ->
                    if (response.code == CommonSubscriber.CODE_SUCCESS) {
                        // Only the success code reaches the list update.
                        onFetchList(response.data)
                    } else {
                        // A non-success code is handled like a network failure, so the page
                        // counter and refresh state roll back the same way, and then the server
                        // message is shown.
                        showErrorMsg()
                        ToastUtils.showLong(response.msg)
                    }
                }, Consumer { throwable -> showErrorMsg() })
    }

    /**
     * Holds the latest list subscription so it can be disposed when the screen is destroyed.
     */
    private var listCall: Disposable? = null

    override fun onDestroy() {
        // Disposing before super stops any further results from reaching views of a destroyed
        // screen.
        listCall?.dispose()
        super.onDestroy()
    }

    private fun onFetchList(result: InviteListEntity) {
        // Refreshed from every response, later pages included.
        findViewById<TextView>(R.id.tvCount).text = result.resultPage.totalCount.toString()
        if (page == 1) {
            dismisDialog()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
            datas.clear()
            if (result.results.isEmpty()) {
                findViewById<LinearLayout>(R.id.layout_empty).visibility =View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.layout_empty).visibility =View.GONE
                datas.addAll(result.results)
            }
            mAdapter.notifyDataSetChanged()
        } else {
            datas.addAll(result.results)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // For example, page 2 with totalPage 2 turns off load-more; a refresh turns it back on
            // through resetNoMoreData.
            if (result.resultPage.page >= result.resultPage.totalPage) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Not an override; both failure paths in fetchList call it.
     */
    fun showErrorMsg() {
        if (page == 1) {
            dismisDialog()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // The failed page is asked for again by the next load-more.
            page--
        }
    }
}
