/*
 * A Dialog that shows a supplied view with no title bar and a transparent window background.
 */
package com.evrarel.coinfree.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window

class MyDialog(context: Context, themeResId: Int, private val layout: View) :
    Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content view is set.
        window!!.requestFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(layout)
    }
}
