/*
 * Hosts a captcha page from app assets in a WebView inside a dialog and hands the page's result to
 * the caller as a LoginAuthEntity. The stored language picks the asset file and the label texts.
 * The page calls back through the JavaScripeCallBack object registered as "boolwallet". Dismissing
 * the dialog destroys the WebView, so the page is not usable after the first dismiss.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView

import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.http.model.response.LoginAuthEntity
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.utils.UserUtils

class AfsVertifyDialog(context: SimpleActivity, val callback: ValueCallback<LoginAuthEntity>) :
    BaseDialog(context) {
    init{
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_login_vertify, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val webView = rootView.findViewById<WebView>(R.id.web_view)
        val settings = webView.settings
        settings.javaScriptEnabled = true

        // Without a stored language the system locale decides
        val spLanguage = SPUtils.getInstance().getString("SP_LANGUAGE", "")
        var html = ""
        // && binds tighter than ||, so the Chinese branch runs when no language is stored and the
        // system is Chinese, or when the stored value contains "zh". For example, a stored "en" on
        // a Chinese system gets the English page.
        if(spLanguage.isEmpty() && UserUtils.isChinese(context) || spLanguage.contains("zh")){
            rootView.findViewById<TextView>(R.id.tvTitle).text = "人机验证"
            rootView.findViewById<TextView>(R.id.tv_cancel).text = "取消"
            html = ResourceUtils.readAssets2String("nocaptcha.html", "UTF-8")
        }else{
            rootView.findViewById<TextView>(R.id.tvTitle).text = "Robot check"
            rootView.findViewById<TextView>(R.id.tv_cancel).text = "Cancel"
            html = ResourceUtils.readAssets2String("nocaptcha_en.html", "UTF-8")
        }
        // The asset HTML is loaded with an https base URL, so the page runs under that origin
        // rather than as raw data.
        rootView.findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(
            "https://127.0.0.1", html, "text/html", "utf-8",
            null
        )
        // Page script reaches callback and error below as methods of window.boolwallet.
        rootView.findViewById<WebView>(R.id.web_view).addJavascriptInterface(JavaScripeCallBack(), "boolwallet")

        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener{
            override fun onDismiss(dialog: DialogInterface?) {
                rootView.findViewById<WebView>(R.id.web_view).destroy()
            }
        })

        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    override fun show() {
        super.show()
        // Widens the dialog to 81% of the screen width after it is shown.
        setScaleWidth(0.81)
    }


    inner class JavaScripeCallBack{
        @JavascriptInterface
        fun callback(token: String, sessionId: String, ssig: String) {
            // Only token, sessionId and ssig are filled; the other six constructor arguments are
            // null.
            callback.onReceiveValue(LoginAuthEntity(null, null, null, token, sessionId, ssig, null, null, null))
        }

        @JavascriptInterface
        fun error(){
            rootView.post(object : Runnable{
                override fun run() {
                    ToastUtils.showLong(AppContext.getString_(R.string.t277))
                    dismiss()
                }
            })
        }
    }
}
