/*
 * Prompts for an exchange code. The right button passes the trimmed etPoint text to the
 * ValueCallback, and the left button dismisses. Sending does not close the dialog, so the caller
 * decides when to dismiss it.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.webkit.ValueCallback
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.evrarel.coinfree.R

class PointExDialog(context: Context, callback: ValueCallback<String>): BaseDialog(context) {

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ex_point, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<TextView>(R.id.tv_left).setOnClickListener {
            dismiss()
        }
        rootView.findViewById<TextView>(R.id.tv_right).setOnClickListener {
            val exchangeCode = rootView.findViewById<AppCompatEditText>(R.id.etPoint).text.toString().trim()
            // An empty field still reaches the callback as an empty string; no check happens here.
            callback.onReceiveValue(exchangeCode)
        }

    }

    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }
}
