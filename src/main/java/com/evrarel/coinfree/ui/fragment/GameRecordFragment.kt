/*
 * Shows a paged, pull-to-refresh list of award records, where the "pos" argument decides whether
 * slot or lottery award lists are requested from the presenter. The initial load and the refresh
 * layout's listener both call the presenter with the current page. Results come back through
 * onGetAwardRecord and failures through showErrorMsg, and both branch on page to tell a first-page
 * reload from an appended page. The adapter holds the same datas list, so the list is changed in
 * place and then followed by notifyDataSetChanged.
 */
package com.evrarel.coinfree.ui.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.AwardListBean
import com.evrarel.coinfree.http.model.response.AwardListEntity
import com.evrarel.coinfree.http.model.response.BoxListEntity
import com.evrarel.coinfree.ui.adapter.GameAwardRecordAdapter
import com.evrarel.coinfree.ui.contract.RecordContract
import com.evrarel.coinfree.ui.fragment.base.BaseFragment
import com.evrarel.coinfree.ui.presenter.RecordPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.ft_address_list.*

class GameRecordFragment : BaseFragment<RecordPresenter>(), RecordContract.View {
    // A value of 0 selects slot award requests and any other value selects lottery requests; the
    // same value is also handed to the adapter.
    private var pos = 0

    private lateinit var mAdapter: GameAwardRecordAdapter
    // The adapter holds this exact instance, so it is only cleared and appended to, never
    // reassigned.
    private val datas = mutableListOf<AwardListBean>()

    // This is the 1-based page of the latest request: refresh resets it to 1, and load-more
    // increments it before requesting.
    private var page = 1
    override fun getLayout(): Int {
        return R.layout.ft_address_list
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun onGetAwardRecord(data: AwardListEntity) {
        // Page 1 replaces the whole list, and only this branch dismisses the loading dialog shown
        // by the first load.
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            // This re-enables load-more after an earlier last page called
            // finishLoadMoreWithNoMoreData.
            refreshLayout.resetNoMoreData()
            datas.clear()

            // The empty view is decided only on the first page; an empty later page just appends
            // nothing.
            if (data.results.isEmpty()) {
                layout_empty.visibility = View.VISIBLE
            } else {
                layout_empty.visibility = View.GONE
                datas.addAll(data.results)
            }

            mAdapter.notifyDataSetChanged()

        } else {
            datas.addAll(data.results)
            refreshLayout.finishLoadMore()
            // For example, page 3 with totalPage 3 stops further load-more until the next refresh.
            if (data.resultPage.page >= data.resultPage.totalPage)
                refreshLayout.finishLoadMoreWithNoMoreData()
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onGetBoxRecord(data: BoxListEntity) {
    }

    override fun initEventAndData() {
        // Without the argument, the fragment falls back to the slot list.
        pos = arguments?.getInt("pos") ?: 0

        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = GameAwardRecordAdapter(datas, pos)
        recycle_view.adapter = mAdapter

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request, so showErrorMsg rolls it back if this
                // page fails.
                page++
                if (pos == 0) {
                    mPresenter.getSlotAwardList(page)
                } else {
                    mPresenter.getLotteryAwardList(page)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                if (pos == 0) {
                    mPresenter.getSlotAwardList(page)
                } else {
                    mPresenter.getLotteryAwardList(page)
                }
            }
        })

        showLoadingDialog()
        if (pos == 0) {
            mPresenter.getSlotAwardList(page)
        } else {
            mPresenter.getLotteryAwardList(page)
        }
    }

    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)

        // The same page test as onGetAwardRecord decides which refresh-layout state to close.
        if (page == 1) {
            dismisDialog()
            refreshLayout.finishRefresh()
            refreshLayout.resetNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
            // The failed page is asked for again by the next load-more.
            page--
        }
    }
}
