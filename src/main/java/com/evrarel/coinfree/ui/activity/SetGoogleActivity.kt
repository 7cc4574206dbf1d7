/*
 * Makes a Google authenticator secret, shows it so the user can copy it, and passes it on to the
 * binding step. initEventAndData generates the secret and reads the optional "isPoint" flag.
 * onClick then copies the shown text to the clipboard, opens a help page in WebViewActivity, or
 * starts BindGoogleActivity with both values. The text in tvGoogleCode is the single source of the
 * secret for both the clipboard and the next screen.
 */
package com.evrarel.coinfree.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.utils.GoogleAuthUtils
import com.evrarel.coinfree.utils.UserUtils

import kotlinx.android.synthetic.main.act_set_google.*

class SetGoogleActivity : SimpleActivity() {
    private var isPoint = false

    override fun initEventAndData() {
        // A fresh secret is generated each time this runs, so a new run shows a different value
        // from any copied earlier.
        tvGoogleCode.text = GoogleAuthUtils.generalGoogleAuthSecret().toString()
        // With no extras isPoint stays false; with extras but no "isPoint" key, Bundle.getBoolean
        // also gives false.
        isPoint = if (intent.extras != null) intent.extras?.getBoolean("isPoint")!!
            else false
    }

    @OnClick(
        R.id.iv_back,
        R.id.tvHelp,
        R.id.rlCopy,
        R.id.btnNext
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.btnNext -> {
                //下一步
                val data = Bundle()
                // The secret is read back from the TextView, so the bind screen gets exactly what
                // the user saw and copied.
                data.putString("GoogleAuthSecret", tvGoogleCode.text.toString())
                data.putBoolean("isPoint", isPoint)
                ActivityUtils.startActivity(data, BindGoogleActivity::class.java)
            }
            R.id.rlCopy -> {
                //复制
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label", tvGoogleCode.text.toString())
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort(getString(R.string.t240))
            }
            R.id.tvHelp -> {
                //帮助
                val data = Bundle()
                data.putString("title", getString(R.string.t84))
                // The help address depends only on UserUtils.isChinese; both cases open
                // WebViewActivity with the t84 title.
                if (UserUtils.isChinese(this)) {
                    data.putString("url", "https://help.example/index.php/2019/09/30/%E5%" +
                            "A6%82%E4%BD%95%E8%AE%BE%E7%BD%AE%E8%B0%B7%E6%AD%8C%E9%AA%8C%E8%AF%8" +
                            "1%E7%A0%81%EF%BC%9F/")
                } else {
                    data.putString("url", "https://help.example/index.php/2020/02/21/how-to-set-google-authenticator%ef%bc%9f/")
                }
                ActivityUtils.startActivity(data, WebViewActivity::class.java)
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t212)
    }

    override fun getLayout(): Int {
        return R.layout.act_set_google
    }
}
