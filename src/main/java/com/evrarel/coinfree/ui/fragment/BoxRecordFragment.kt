/*
 * Shows the paged box records in the ft_address_list layout. The pull-to-refresh and load-more
 * gestures set page and then call getBoxRecord on the injected presenter. onGetBoxRecord and
 * showErrorMsg read that page to choose between replacing and appending, and to close the matching
 * refresh header or footer. The adapter renders the same datas list the handlers fill.
 * onGetAwardRecord from the shared RecordContract.View is left empty, since this fragment only
 * calls getBoxRecord.
 */
package com.evrarel.coinfree.ui.fragment

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.AwardListEntity
import com.evrarel.coinfree.http.model.response.BoxListBean
import com.evrarel.coinfree.http.model.response.BoxListEntity
import com.evrarel.coinfree.ui.adapter.BoxAdapter
import com.evrarel.coinfree.ui.contract.RecordContract
import com.evrarel.coinfree.ui.fragment.base.BaseFragment
import com.evrarel.coinfree.ui.presenter.RecordPresenter
import com.evrarel.coinfree.ui.view.WrapRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class BoxRecordFragment : BaseFragment<RecordPresenter>(), RecordContract.View {

    override fun getLayout(): Int {
        return R.layout.ft_address_list
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * Page of the request in flight; the handlers treat 1 as a fresh load, so it must be updated
     * before each getBoxRecord call.
     */
    private var page = 1
    private lateinit var mAdapter: BoxAdapter
    /**
     * Shared with the adapter by reference, so it is cleared and refilled rather than reassigned.
     */
    private var datas: MutableList<BoxListBean> = ArrayList()

    override fun initEventAndData() {
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_view).setLayoutManager(
            LinearLayoutManager(
                mContext
            )
        )
        mAdapter = BoxAdapter(datas)
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_view).adapter = mAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page += 1
                    mPresenter.getBoxRecord(page)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    mPresenter.getBoxRecord(page)
                }

            })
        // First request uses page 1; its dialog is dismissed only on the page-1 path of either
        // handler.
        showLoadingDialog()
        mPresenter.getBoxRecord(page)
    }

    /**
     * Page 1 clears the list, shows or hides the empty layout and resets no-more-data. Later pages
     * append, and the footer is closed for good when resultPage.page reaches totalPage, e.g. 4 of
     * 4.
     */
    override fun onGetBoxRecord(data: BoxListEntity) {
        if (page == 1) {
            dismisDialog()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
            datas.clear()
            if (data.results.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility =
                    View.GONE
                datas.addAll(data.results)
            }
            mAdapter.notifyDataSetChanged()
        } else {
            datas.addAll(data.results)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            if (data.resultPage.page >= data.resultPage.totalPage) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishLoadMoreWithNoMoreData()
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Stops the spinning header or footer that matches the failed request. A failed page 1 leaves
     * the earlier list on screen.
     */
    override fun showErrorMsg(msg: String) {
        super.showErrorMsg(msg)
        if (page == 1) {
            dismisDialog()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).resetNoMoreData()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // The failed page is asked for again by the next load-more.
            page--
        }
    }

    /**
     * Award records are never requested here, so this callback has nothing to render.
     */
    override fun onGetAwardRecord(data: AwardListEntity) {
    }
}
