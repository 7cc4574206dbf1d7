/*
 * Shows a dialog with one text field whose length is mirrored into tvLen as "(n/30)" on every
 * edit. Either button dismisses the dialog; only tvSure then passes the trimmed text to the
 * callback, which may be an empty string.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import butterknife.ButterKnife
import butterknife.OnClick
import com.evrarel.coinfree.R

class InputInfoDialog(context: Context, private val callback: ValueCallback<String>) :
    BaseDialog(
        context
    ) {

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input_info, null)
        ButterKnife.bind(this, rootView)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

        rootView.findViewById<AppCompatEditText>(R.id.etInfo)
            .addTextChangedListener(object : TextWatcher {
                // Runs after every change, so typing "hello" shows "(5/30)"; the count includes
                // spaces that the confirm step later trims.
                override fun afterTextChanged(s: Editable?) {
                    val len = s?.length
                    rootView.findViewById<TextView>(R.id.tvLen).text = "(${len}/30)"
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })

    }


    @OnClick(R.id.tvCancel, R.id.tvSure)
    fun onClick(view: View) {
        // Dismissed before the id is checked, so cancel closes without calling back, and sure
        // closes before delivering the text.
        dismiss()
        when (view.id) {

            R.id.tvSure -> {
                val info = rootView.findViewById<AppCompatEditText>(R.id.etInfo).text.toString()
                    .trim()
                callback.onReceiveValue(info)
            }
        }
    }

    override fun show() {
        super.show()
        // The width scale of 0.81 is applied after super.show, once the window exists.
        setScaleWidth(0.81)
    }
}
