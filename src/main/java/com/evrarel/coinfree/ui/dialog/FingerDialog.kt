/*
 * Shows a cancelable dialog whose cancel text dismisses it. setTip writes into tvTip and makes it
 * visible, and show widens the dialog to 81% of the screen width. setTip writes straight to the
 * inflated view, so it works before or after show.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.evrarel.coinfree.R

class FingerDialog(context: Context) :BaseDialog(context) {


    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_finger, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)


        rootView.findViewById<TextView>(R.id.tvCancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    fun setTip(tip: String){
        rootView.findViewById<TextView>(R.id.tvTip).text = tip
        // Until setTip runs, tvTip keeps the visibility given by the layout; nothing here hides it
        // again.
        rootView.findViewById<TextView>(R.id.tvTip).visibility = View.VISIBLE
    }

    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }

}
