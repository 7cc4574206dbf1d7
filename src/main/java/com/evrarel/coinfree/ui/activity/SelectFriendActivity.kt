/*
 * Shows the user's friend list and hands the tapped friend back to the caller. initEventAndData
 * attaches an adapter to the shared data list, shows a loading dialog and asks the presenter for
 * friends. The presenter answers through onGetFriendList, which appends to that same list. A tap
 * returns the chosen FriendListBean under the "data" extra with RESULT_OK and finishes.
 */
package com.evrarel.coinfree.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.FriendListBean
import com.evrarel.coinfree.http.model.response.FriendListEntity
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.adapter.FriendListAdapter
import com.evrarel.coinfree.ui.contract.SelectFriendContract
import com.evrarel.coinfree.ui.presenter.SelectFriendPresenter
import com.evrarel.coinfree.ui.view.WrapRecyclerView

import kotlinx.android.synthetic.main.act_select_friend.*

class SelectFriendActivity : BaseActivity<SelectFriendPresenter>(),
    SelectFriendContract.View {
    // The adapter is built on this same list instance, so appending here and notifying the adapter
    // is what updates the rows; assigning a new list would leave the adapter showing the old one.
    private var data: MutableList<FriendListBean> = mutableListOf()
    private lateinit var mAdapter: FriendListAdapter

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        recycle_view.layoutManager = LinearLayoutManager(mContext)
        mAdapter = FriendListAdapter(data)
        recycle_view.adapter = mAdapter
        showLoadingDialog()
        mPresenter.getFriendList()
        // position indexes data directly, so it must match the adapter's row order.
        recycle_view.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val intent = Intent()
                intent.putExtra("data", data[position])
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun onGetFriendList(result: FriendListEntity) {
        dismisDialog()
        // On an empty result only the loading dialog closes; layoutContent and layoutEmpty keep
        // their current visibility and no rows are added.
        if (result.results.isNotEmpty()) {
            layoutContent.visibility = View.VISIBLE
            layoutEmpty.visibility = View.INVISIBLE
            data.addAll(result.results)
            mAdapter.notifyDataSetChanged()
        }
    }

    @OnClick(R.id.iv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t247)
    }

    override fun getLayout(): Int {
        return R.layout.act_select_friend
    }
}
