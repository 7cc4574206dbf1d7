/*
 * Displays a tip message that can be cancelled, with an OK button that dismisses it and an
 * optional title view.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.evrarel.coinfree.R

class TipDialog(
    context: Context,
    tip: String,
    isNeedTitle: Boolean? = false
) :
    BaseDialog(context) {
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<TextView>(R.id.tvTip).text = tip
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            dismiss()
        }
        // Only an explicit true shows tvTitle; false or null leave its visibility as the layout
        // defines it.
        if (isNeedTitle == true){
            rootView.findViewById<TextView>(R.id.tvTitle).visibility=View.VISIBLE
        }
    }

    /**
     * Width scaling is applied after super.show() on each call.
     */
    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }
}
