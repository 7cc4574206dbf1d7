/*
 * Shows a check-in detail grid. The check_day value from the launching intent is passed to
 * CheckTicketDetailAdapter, which is laid out in five columns.
 */
package com.evrarel.coinfree.ui.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.ui.adapter.CheckTicketDetailAdapter
import com.evrarel.coinfree.ui.view.WrapRecyclerView

class CheckInActivity : SimpleActivity() {

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t504)
    }

    override fun getLayout(): Int {
        return R.layout.act_checkin_detail
    }

    override fun initEventAndData() {
        // getInt gives 0 for a missing key, and the elvis operator also gives 0 when the intent
        // has no extras bundle.
        val checkDay = intent.extras?.getInt("check_day") ?: 0
        findViewById<WrapRecyclerView>(R.id.recycleView).layoutManager = GridLayoutManager(mContext, 5)
        findViewById<WrapRecyclerView>(R.id.recycleView).adapter = CheckTicketDetailAdapter(checkDay)
    }

    @OnClick(R.id.ivBack)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> finishActivity()
        }
    }
}
