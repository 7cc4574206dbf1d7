/*
 * Shows the user's transfer records as a paged list with pull-to-refresh and load-more, getting
 * each page through the injected presenter. initEventAndData binds the adapter to the shared datas
 * list, registers the refresh listener and asks for page 1 behind a loading dialog. Answers come
 * back through onGetList or showErrorMsg. The page field ties these together: the listeners set it
 * before each request, and the callbacks read it to decide whether the answer replaces the list
 * (page 1) or is appended to it.
 */
package com.evrarel.coinfree.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.TransferListBean
import com.evrarel.coinfree.http.model.response.TransferListEntity
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.adapter.CoinsRecordAdapter
import com.evrarel.coinfree.ui.contract.CoinRecordContract
import com.evrarel.coinfree.ui.presenter.CoinRecordPresenter
import com.evrarel.coinfree.ui.view.WrapRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CoinsRecordActivity: BaseActivity<CoinRecordPresenter>(), CoinRecordContract.View {
    /**
     * Assigned in initEventAndData, so no callback may touch it before that has run.
     */
    private lateinit var mAdapter: CoinsRecordAdapter
    /**
     * One-based page number of the request in flight; after two load-mores from a fresh list it is
     * 3.
     */
    private var page = 1
    /**
     * The adapter is given this same list object, so it must only be mutated in place, never
     * reassigned, for notifyDataSetChanged to show the changes.
     */
    private val datas: MutableList<TransferListBean> = mutableListOf()

    override fun getLayout(): Int {
        return R.layout.act_coin_record
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        findViewById<WrapRecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(mContext)
        mAdapter = CoinsRecordAdapter(datas)
        findViewById<WrapRecyclerView>(R.id.recycle_view).adapter = mAdapter
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request so that onGetList and showErrorMsg see the number
                // of the page being loaded.
                page++
                mPresenter.getTransList(page)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the answer take the replace branch in onGetList.
                page = 1
                mPresenter.getTransList(page)
            }

        })
        // Only the page-1 branches of onGetList and showErrorMsg dismiss this dialog, which
        // matches the page-1 request below.
        showLoadingDialog()
        mPresenter.getTransList(page)
    }

    @OnClick(R.id.ivBack)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                finishActivity()
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t593)
    }

    override fun onGetList(data: TransferListEntity) {
        // Page 1 comes from the first load or a refresh and replaces everything; any other page is
        // appended.
        if (page == 1) {
            dismisDialog()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            // Re-enables load-more in case an earlier last page had switched it off.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
            // Clearing first keeps a refresh from duplicating rows that are already shown.
            datas.clear()
            if (data.results.isEmpty()) {
                findViewById<LinearLayout>(R.id.layout_empty).visibility =View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.layout_empty).visibility =View.GONE
                datas.addAll(data.results)
            }
            mAdapter.notifyDataSetChanged()
        } else {
            datas.addAll(data.results)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // For example, page 3 of totalPage 3 stops further load-more; page 2 of 3 leaves it
            // enabled.
            if (data.resultPage.page >= data.resultPage.totalPage) {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        // A first-page failure only closes the dialog and refresh state; the rows already shown
        // stay in place.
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
