/*
 * Shows an error dialog with caller-supplied title and detail text, a solution link and an OK
 * button. Tapping the solution text starts WebViewActivity with a fixed web address under the
 * "url" key and leaves the dialog open, while OK dismisses it. Unlike the other dialogs here, it
 * makes no setCancelable or setCanceledOnTouchOutside calls.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.WebViewActivity

import me.codeboy.android.aligntextview.AlignTextView

class TronErrorDialog(
    context: Context,
    title: String,
    info: String
) :
    BaseDialog(context) {
    init {
        rootView= LayoutInflater.from(context).inflate(R.layout.dialog_tron_error,null)
        dialog=MyDialog(context,R.style.my_dialog_style,rootView)
        rootView.findViewById<TextView>(R.id.tvTitle).text=title
        rootView.findViewById<AlignTextView>(R.id.tvDetail).text=info
        rootView.findViewById<TextView>(R.id.tvSolution).setOnClickListener {
            val bundle=Bundle()
            bundle.putString("url","https://wallet-help.example/index.php/en/2020/02/29/why-you-meet-the-error-of-bandwidth-error-when-you-transfer-btt/")
            ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
        }
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Width scaling follows super.show().
     */
    override fun show() {
        super.show()
        setScaleWidth(0.81)
    }
}
