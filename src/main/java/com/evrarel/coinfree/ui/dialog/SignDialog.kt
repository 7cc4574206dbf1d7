/*
 * Builds a sign-in result dialog from a PointEntity that can be cancelled with back or an outside
 * tap, showing the consecutive sign-in day count through string t526 and today's tickets as a
 * plus-prefixed number; the close icon dismisses it.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.PointEntity

class SignDialog(
    context: Context,
    pointEntity: PointEntity
) :
    BaseDialog(context) {
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in, null)
        dialog= MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // The day count is turned into a string before being passed as the format argument of
        // t526.
        rootView.findViewById<TextView>(R.id.tvDays).text=context.getString(R.string.t526,pointEntity.signInContinueDays.toString())
        rootView.findViewById<TextView>(R.id.tvTicket).text = "+${pointEntity.signInTodayTickets}"
    }
    /**
     * Width scaling runs only after super.show(), on every show call.
     */
    override fun show() {
        super.show()
        setScaleWidth(0.71)
    }
}
