package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.evrarel.coinfree.R

class PointsDialog(context: Context): BaseDialog(context) {

    init {
        setRootView(LayoutInflater.from(context).inflate(R.layout.dialog_pts_tip, null))
        setDialog(MyDialog(context, R.style.ticket_dialog_style, getRootView()))
        getDialog().setCancelable(true)
        getDialog().setCanceledOnTouchOutside(true)
        getRootView().postDelayed({
            dismiss()
        }, 3000)
    }
    fun show(count: String) {
        super.show()
        getRootView().findViewById<TextView>(R.id.tvCount).text = "+$count"
    }
}
