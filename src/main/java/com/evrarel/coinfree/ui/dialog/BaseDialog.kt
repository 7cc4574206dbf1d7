/*
 * Base for the app's dialogs. Subclasses must assign rootView and dialog in their init before any
 * method here runs, because both are lateinit and reading them unset throws. show and dismiss act
 * only when the showing state would change, so repeated calls do nothing.
 */
package com.evrarel.coinfree.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View

import com.blankj.utilcode.util.ScreenUtils

open class BaseDialog(mContext: Context) {

    protected lateinit var rootView: View
    protected lateinit var dialog: Dialog

    fun setScaleWidth(scWidth: Double){
        val window = dialog.getWindow()
        val lp = window?.attributes
        // The width is a fraction of the screen width truncated to Int; for example, 0.81 on a
        // 1080 px screen gives 874.8, stored as 874.
        lp?.width = (ScreenUtils.getScreenWidth() * scWidth).toInt()
        if(window != null) {
            window.setAttributes(lp)
        }
    }

    open fun show(){
        if(!dialog.isShowing){
            dialog.show()
        }
    }
    fun dismiss(){
        if(dialog.isShowing){
            dialog.dismiss()
        }
    }

    fun getDialog_(): Dialog{
        return dialog
    }
}
