/*
 * Shows a list of country codes in a popup window and reports the tapped entry through the
 * callback. The init block inflates the popup layout, feeds codes to a list adapter and maps a
 * tapped position back to the same codes list, so the adapter and the lookup share one list. The
 * popup closes before the callback fires.
 */
package com.evrarel.coinfree.ui.popuwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager

import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.http.model.response.CountryCodeEntity
import com.evrarel.coinfree.ui.adapter.CountryCodeAdapter
import com.evrarel.coinfree.ui.view.WrapRecyclerView

class CountryCodePopu(val context: Context, val codes: List<CountryCodeEntity>, callback: ValueCallback<CountryCodeEntity>) : PopupWindow(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popu_country_code, null)
        contentView = view

        val adapter = CountryCodeAdapter(codes)
        val recycleView = view.findViewById<WrapRecyclerView>(R.id.recycleView)
        recycleView.layoutManager = LinearLayoutManager(context)
        recycleView.adapter = adapter
        recycleView.setOnItemClickListener(object : WrapRecyclerView.OnItemClickListener {
            override fun onItemClick(itemView: View?, i: Int) {
                dismiss()
                // i is the tapped position and indexes codes, the list the adapter was built from;
                // position 2 returns codes[2].
                callback.onReceiveValue(codes[i])
            }
        })
        // The transparent background, outside-touchable and focusable settings together let a
        // touch outside the popup close it.
        this.setBackgroundDrawable(ColorDrawable(AppContext.getColor_(android.R.color.transparent)))
        this.isOutsideTouchable = true
        this.isFocusable = true
    }
}
