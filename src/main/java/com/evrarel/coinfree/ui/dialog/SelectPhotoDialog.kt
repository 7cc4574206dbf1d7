/*
 * Bottom action sheet offering camera or gallery. One shared click listener routes each view id to
 * onCamera, onTakePhoto or dismiss. Choosing an option does not close the sheet, so the listener
 * has to do that.
 */
package com.evrarel.coinfree.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.evrarel.coinfree.R

class SelectPhotoDialog(context: Activity, listener: onSelectListener): BaseDialog(context) {

    /**
     * This property must stay declared above init, because Kotlin runs initializers in order and
     * init attaches this listener to three views.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener {
        when (it.id) {
            R.id.tv_cancel -> dismiss()
            R.id.fl_camera -> listener.onCamera()
            R.id.fl_photo -> listener.onTakePhoto()
        }
    }

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null)
        dialog = MyDialog(context, R.style.ActionSheetDialogStyle, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(onClickListener)
        rootView.findViewById<FrameLayout>(R.id.fl_camera).setOnClickListener(onClickListener)
        rootView.findViewById<FrameLayout>(R.id.fl_photo).setOnClickListener(onClickListener)

        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER)
        val wl = window?.attributes

        wl?.x = 0
        wl?.y = 0
        window?.attributes = wl
    }

    override fun show() {
        super.show()
        setScaleWidth(1.0)
    }

    /**
     * The host implements this interface to react to the two choices; it receives no result data.
     */
    interface onSelectListener {
        fun onCamera()
        fun onTakePhoto()
    }
}
