/*
 * Binds a Google authenticator to the account in two server steps run through the presenter. The
 * secret arrives in the intent extras. Tapping next sends the six-character code for verification.
 * When onVertifyGoogle is called back, a dialog collects an SMS or e-mail code, and bindGoogle
 * then gets both codes and the secret. On success it posts event 17 and unwinds the back stack to
 * the main screen or the safety center, depending on isPoint.
 */
package com.evrarel.coinfree.ui.activity

import android.view.View
import android.webkit.ValueCallback
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.BindGoogleContract
import com.evrarel.coinfree.ui.dialog.MultiCodeDialog
import com.evrarel.coinfree.ui.presenter.BindGooglePresenter
import com.evrarel.coinfree.utils.UserUtils

import org.greenrobot.eventbus.EventBus

class BindGoogleActivity : BaseActivity<BindGooglePresenter>(), BindGoogleContract.View {

    /**
     * Filled in initEventAndData, and an empty string if the extra is missing; the same value is
     * sent to both vertifyGoogle and bindGoogle.
     */
    private lateinit var googleAuthSecret: String
    /**
     * Chooses which screen onBindGoogleSuccess returns to.
     */
    private var isPoint: Boolean = false

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        googleAuthSecret = intent.extras?.getString("GoogleAuthSecret") ?: ""
        isPoint = intent.extras?.getBoolean("isPoint") ?: false
    }


    override fun onBindGoogleSuccess() {
        // Closes the loading dialog shown before bindGoogle.
        dismisDialog()
        ToastUtils.showLong(getString(R.string.t347))
        EventBus.getDefault().post(MessageEvent(17))
        if (isPoint) {
            // With false, the activities above MainActivity are finished and MainActivity itself
            // stays.
            ActivityUtils.finishToActivity(MainActivity::class.java, false)
        } else {
            ActivityUtils.finishToActivity(SafetyCenterActivity::class.java, false)
        }
    }

    override fun onVertifyGoogle(googleAuthCode: String) {
        // Second factor goes to the bound mobile if there is one, otherwise to e-mail
        val codeType = if (UserUtils.getAccountInfo()?.isBindMobile == true) "SMSCode" else "EmailCode"
        MultiCodeDialog(mContext, codeType, ValueCallback {
            showLoadingDialog()
            // This loading dialog is closed in onBindGoogleSuccess; the dialog result carries both
            // code fields.
            mPresenter.bindGoogle(it.smsCode, it.emailCode, googleAuthSecret, googleAuthCode)
        }).show()
    }

    @OnClick(R.id.btnNext, R.id.ivLeftImage)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btnNext -> {
                val googleCode =
                    findViewById<AppCompatEditText>(R.id.etGoogle).text.toString().trim()
                // Only the length is checked after trimming, so "12345" shows t211 and sends no
                // request.
                if (googleCode.length != 6) {
                    ToastUtils.showLong(getString(R.string.t211))
                } else {
                    showLoadingDialog()
                    mPresenter.vertifyGoogle(googleAuthSecret, googleCode)
                }
            }
            R.id.ivLeftImage -> finishActivity()
        }

    }


    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t212)
    }

    override fun getLayout(): Int {
        return R.layout.act_bind_google
    }
}
