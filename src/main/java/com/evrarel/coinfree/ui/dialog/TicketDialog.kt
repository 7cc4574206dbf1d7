/*
 * Shows a ticket tip dialog that can be cancelled; show(count) fills in its count text after the
 * base dialog is shown.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.evrarel.coinfree.R

class TicketDialog
    (
    context: Context
) :
    BaseDialog(context) {
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ticket_tip, null)
        dialog = MyDialog(context, R.style.ticket_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // The 3000 ms auto-dismiss is posted at construction, not at show, so the delay counts
        // from when the dialog is built.
        rootView.postDelayed({
                dismiss()
        }, 3000)
    }


    fun show(count: Int) {
        super.show()
        rootView.findViewById<TextView>(R.id.tvCount).text="+${count}"
    }
}
