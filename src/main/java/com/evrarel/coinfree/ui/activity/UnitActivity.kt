/*
 * Shows the currencies from two resource arrays and stores the tapped one as the display unit. A
 * tap saves the currency name with a "To" prefix through UserUtils.saveUnit, refreshes the list,
 * posts MessageEvent(22) on the default EventBus and closes the screen.
 */
package com.evrarel.coinfree.ui.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.ui.adapter.CurrencyAdapter
import com.evrarel.coinfree.ui.view.WrapRecyclerView
import com.evrarel.coinfree.utils.UserUtils

import kotlinx.android.synthetic.main.act_unit.*

import org.greenrobot.eventbus.EventBus

class UnitActivity : SimpleActivity() {
  override fun getLayout(): Int = R.layout.act_unit
  private lateinit var mAdapter: CurrencyAdapter
  private lateinit var currencys: Array<String>
  private lateinit var symbols: Array<String>
  override fun initEventAndData() {
    // The click handler indexes currencys by row position, so rows must line up with this array's
    // order.
    currencys = resources.getStringArray(R.array.currency)
    symbols = resources.getStringArray(R.array.currency_symbol)
    recycleView.layoutManager = LinearLayoutManager(mContext)
    // The adapter receives both arrays, so rows pair currencys and symbols by index.
    mAdapter = CurrencyAdapter(currencys, symbols)
    recycleView.adapter = mAdapter

    recycleView.setOnItemClickListener(WrapRecyclerView.OnItemClickListener { _, position ->
      UserUtils.saveUnit("To${currencys[position]}")
      // Refreshes the list before the event is posted and the activity finishes.
      mAdapter.notifyDataSetChanged()
      EventBus.getDefault().post(MessageEvent(22))
      finish()
    })
  }

  @OnClick(R.id.tvBack)
  fun onClick(view: View) {
    when (view.id) {
      R.id.tvBack -> finishActivity()
    }
  }

  override fun initTitle() {
    super.initTitle()
    findViewById<TextView>(R.id.tv_title).text = getString(R.string.t147)
  }

}
