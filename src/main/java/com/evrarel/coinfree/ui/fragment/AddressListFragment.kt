/*
 * Shows a paged list of address entries for one chain type, chosen from the "pos" argument, and
 * loads each page through the injected presenter. The adapter renders a list that this fragment
 * fills in place. initEventAndData wires pull-to-refresh and load-more, and both set page before
 * calling getAddrList. onGetAddrList and showErrorMsg then read that same page field to decide
 * whether a reply replaces or extends the list. Tapping an item either hands the entry back over
 * EventBus or opens AddressActivity with it. The EventBus registration made in initEventAndData is
 * undone in onDestroy.
 */
package com.evrarel.coinfree.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.response.AddrListBean
import com.evrarel.coinfree.http.model.response.AddrListEntity
import com.evrarel.coinfree.ui.activity.AddressActivity
import com.evrarel.coinfree.ui.adapter.AddressListAdapter
import com.evrarel.coinfree.ui.contract.AddrListContract
import com.evrarel.coinfree.ui.fragment.base.BaseFragment
import com.evrarel.coinfree.ui.presenter.AddrListPresenter
import com.evrarel.coinfree.ui.view.WrapRecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressListFragment : BaseFragment<AddrListPresenter>(), AddrListContract.View {

    override fun getLayout(): Int {
        return R.layout.ft_address_list
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    /**
     * Page of the request in flight; 1 means a fresh load, and both response handlers branch on
     * it, so it must be set before every getAddrList call.
     */
    private var page = 1
    private lateinit var mAdapter: AddressListAdapter
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private var datas: MutableList<AddrListBean> = ArrayList()
    /**
     * Left unchanged unless pos is 1 or 2, and passed as-is to every getAddrList call.
     */
    private var chainType: String = ""

    override fun initEventAndData() {
        EventBus.getDefault().register(this)
        // Null when the fragment has no arguments; it is mapped to 0 below, which leaves chainType
        // unchanged.
        val pos = arguments?.getInt("pos")
        val isFromTrans = arguments?.getBoolean("isFromTrans", false) ?: false
        setChainType(pos ?: 0)
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_view).setLayoutManager(
            LinearLayoutManager(mContext)
        )
        mAdapter = AddressListAdapter(datas)
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_view).adapter = mAdapter

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page += 1
                    mPresenter.getAddrList(page, chainType)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    mPresenter.getAddrList(page, chainType)
                }

            })
        requireView().findViewById<WrapRecyclerView>(R.id.recycle_view).setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                if(isFromTrans){
                    // In selection mode the tapped entry itself is posted and the host activity
                    // closes instead of opening a detail screen.
                    EventBus.getDefault().post(datas[position])
                    activity?.finish()
                }else{
                    val bundle = Bundle()
                    bundle.putInt("page_status", 1)
                    bundle.putSerializable("data", datas[position])
                    ActivityUtils.startActivity(bundle, AddressActivity::class.java)
                }
            }
        })
        // The loading dialog is dismissed only on the page-1 path of onGetAddrList or
        // showErrorMsg, which this first request always takes.
        showLoadingDialog()
        mPresenter.getAddrList(page, chainType)
    }

    /**
     * For page 1 the list is replaced, the empty layout is toggled and no-more-data is reset.
     * Later pages are appended, and the footer is closed for good once resultPage.page >=
     * totalPage. For example, page 3 with totalPage 3 stops further load-more. The page-1 path
     * does not check totalPage.
     */
    override fun onGetAddrList(data: AddrListEntity) {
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
     * Maps pos 1 to "BTC" and pos 2 to "TRON"; any other value keeps the initial chainType.
     */
    private fun setChainType(pos: Int){
        when (pos) {
            1 -> chainType = "BTC"
            2 -> chainType = "TRON"
        }
    }

    /**
     * Mirrors the success handler's finishing steps so the refresh header or load-more footer
     * stops spinning. On page 1 the current list is kept as it was.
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
     * Runs on the main thread because it touches views. autoRefresh goes through onRefresh, so
     * page is reset to 1 and the list is replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            18 -> {
                // Refreshes when the event's type equals this fragment's chain type, or when no
                // chain type was set.
                if(event.type == chainType || TextUtils.isEmpty(chainType)){
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                }
            }
        }
    }

    /**
     * Pairs with the register call in initEventAndData so the bus stops delivering events to this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
