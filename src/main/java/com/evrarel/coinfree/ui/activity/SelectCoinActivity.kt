/*
 * Shows the user's assets in a pull-to-refresh list and returns the tapped entry to whoever is
 * listening, by posting it on EventBus and closing. The adapter and onGetAssetsList share one list
 * instance, which is refilled in place on each load. The initial load and each pull-to-refresh
 * both end in onGetAssetsList.
 */
package com.evrarel.coinfree.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.AssetsStatus
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.adapter.SelectCoinListAdapter
import com.evrarel.coinfree.ui.contract.SelectCoinContract
import com.evrarel.coinfree.ui.presenter.SelectCoinPresenter

import kotlinx.android.synthetic.main.act_select_coin.*

import org.greenrobot.eventbus.EventBus

class SelectCoinActivity : BaseActivity<SelectCoinPresenter>(), SelectCoinContract.View {

    /**
     * The adapter holds this same instance, so results must change its contents; assigning a new
     * list would leave the adapter showing stale data.
     */
    private var datas = mutableListOf<AssetsStatus>()

    private lateinit var mAdapter: SelectCoinListAdapter

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun onGetAssetsList(assetsList: MutableList<AssetsStatus>) {
        dismisDialog()
        refreshLayout.finishRefresh()
        // Clearing and then adding all items replaces the whole list each time, so repeated
        // refreshes never add duplicate items.
        datas.clear()
        datas.addAll(assetsList)
        mAdapter.notifyDataSetChanged()
    }

    override fun initEventAndData() {
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = SelectCoinListAdapter(datas)
        mRecyclerView.adapter = mAdapter
        refreshLayout.setOnRefreshListener {
            mPresenter.getAssetsList()
        }
        // Load-more is off because each request returns the full list.
        refreshLayout.setEnableLoadMore(false)
        iv_back.setOnClickListener {
            finishActivity()
        }
        // The chosen coin is handed back to the caller through EventBus
        mRecyclerView.setOnItemClickListener { view, position ->
            val assetsStatus = datas[position]
            EventBus.getDefault().post(assetsStatus)
            finish()
        }
        // Only the first load shows the loading dialog; a pull-to-refresh uses the refresh header,
        // which finishRefresh closes.
        showLoadingDialog()
        mPresenter.getAssetsList()
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t102)
    }

    override fun getLayout(): Int {
        return R.layout.act_select_coin
    }
}
