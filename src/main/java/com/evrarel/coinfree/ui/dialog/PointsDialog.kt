/*
 * Pops up a "+count" points notice that closes itself.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.evrarel.coinfree.R

class PointsDialog(context: Context): BaseDialog(context) {

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_pts_tip, null)
        dialog = MyDialog(context, R.style.ticket_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // The 3000ms timer starts at construction, not at show, so a late show() shortens the time
        // the popup stays visible.
        rootView.postDelayed({
            dismiss()
        }, 3000)
    }
    fun show(count: String) {
        super.show()
        rootView.findViewById<TextView>(R.id.tvCount).text = "+$count"
    }
}
