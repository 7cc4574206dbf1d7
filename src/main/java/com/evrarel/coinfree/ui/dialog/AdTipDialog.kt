/*
 * Shows a cancelable two-choice tip dialog and reports the choice through the ValueCallback: 0 for
 * tvNo, 1 for tvYes. The dialog is dismissed before the callback runs, and show widens it to 71%
 * of the screen width once it is showing.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.TextView

import com.evrarel.coinfree.R

class AdTipDialog(context: Context, callback: ValueCallback<Int>): BaseDialog(context) {
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ad_tip, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        // Closing by back press or an outside touch calls no callback, so the caller may receive
        // neither 0 nor 1.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        rootView.findViewById<TextView>(R.id.tvNo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                callback.onReceiveValue(0)
            }
        })
        rootView.findViewById<TextView>(R.id.tvYes).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                callback.onReceiveValue(1)
            }
        })
    }

    override fun show() {
        super.show()
        setScaleWidth(0.71)
    }
}
