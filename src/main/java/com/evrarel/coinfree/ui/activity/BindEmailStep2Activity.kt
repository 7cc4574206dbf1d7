/*
 * Second step of binding an email. The user enters the code mailed to the step-1 address.
 * tvConfirm calls verifyEmail, and the presenter answers through onVerifyEmail. That method runs
 * UserUtils.startAuthentication and then shows an InputCodeDialog for a Google Authenticator or
 * SMS code. The dialog's value goes to bindEmail, and on onBindSuccess the screen posts an event
 * and returns to SafetyCenterActivity. Resend starts a countdown on tvResend and asks for a new
 * email.
 */
package com.evrarel.coinfree.ui.activity

import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.others.CommonTimer
import com.evrarel.coinfree.others.FingerCallback
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.BindEmailContract
import com.evrarel.coinfree.ui.dialog.InputCodeDialog
import com.evrarel.coinfree.ui.presenter.BindEmailPresenter
import com.evrarel.coinfree.utils.FingerManager
import com.evrarel.coinfree.utils.UserUtils

import kotlinx.android.synthetic.main.act_bind_email_step2.*

import org.greenrobot.eventbus.EventBus

/**
 * 验证邮箱
 */
class BindEmailStep2Activity : BaseActivity<BindEmailPresenter>(), BindEmailContract.View {
    /**
     * Stays empty unless the "email" extra is present; every presenter call here sends this value.
     */
    private var email = ""
    /**
     * Counts down 60 seconds in 1-second ticks on tvResend. Because it is lazy, the cancel in
     * onDestroy creates it if Resend was never pressed.
     */
    private val mTimer: CommonTimer by lazy {
        CommonTimer(60000, 1000, tvResend)
    }

    override fun onBindSuccess() {
        dismisDialog()
        ToastUtils.showShort(getString(R.string.t334))
        // Tells EventBus subscribers that the bind finished; 17 is the event code they check.
        EventBus.getDefault().post(MessageEvent(17))
        // Finishes the activities above SafetyCenterActivity; false keeps SafetyCenterActivity
        // itself open.
        ActivityUtils.finishToActivity(SafetyCenterActivity::class.java,false)
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Only confirms the resend; the countdown was already started in onClick.
     */
    override fun onSendSuccess(email: String) {
        dismisDialog()
        ToastUtils.showShort(getString(R.string.t209))
    }

    override fun onVerifyEmail() {
        dismisDialog()
        UserUtils.startAuthentication(this, object : FingerCallback {
            override fun onAuthorizeSuccess(password: String) {
                // Missing account info counts as not bound, which leads to the SMS code path.
                val isBindGoogleAuth = UserUtils.getAccountInfo()?.isBindGoogleAuth ?: false
                val inputType = if (isBindGoogleAuth) {
                    InputCodeDialog.InpuType.GOOGLEAUTH
                } else {
                    InputCodeDialog.InpuType.SMSCODE
                }
                InputCodeDialog(mContext, inputType, object : ValueCallback<String> {
                    override fun onReceiveValue(code: String) {
                        showLoadingDialog()
                        // Re-reads the field when the dialog returns, so an edit made after
                        // verification is the value bound.
                        val emailCode = etEmailCode.text.toString().trim()
                        if (isBindGoogleAuth) {
                            // The Google code is the fourth argument and the SMS code the third;
                            // whichever is unused is passed as an empty string.
                            mPresenter.bindEmail(email, emailCode, "", code)
                        } else {
                            mPresenter.bindEmail(email, emailCode, code, "")
                        }
                    }
                }).show()
            }
        })
    }

    override fun getLayout(): Int = R.layout.act_bind_email_step2

    override fun initEventAndData() {
        val bundle = intent.extras
        // A missing bundle or key leaves the address empty instead of null.
        email = if (bundle == null || bundle.getString("email") == null) {
            ""
        } else {
            bundle.getString("email")
        }
        // Inserts the address into the send_email_text format string for the hint.
        val text = AppContext.getContext().getString(R.string.send_email_text, email)
        tvTip.text = text
    }

    @OnClick(R.id.iv_back, R.id.tvConfirm, R.id.tvResend)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.tvConfirm -> {
                val emailCode = etEmailCode.text.toString().trim()
                if (TextUtils.isEmpty(emailCode)) {
                    ToastUtils.showShort(getString(R.string.t210))
                } else {
                    showLoadingDialog()
                    mPresenter.verifyEmail(email, emailCode)
                }
            }
            R.id.tvResend -> {
                // Disabled before the countdown starts, so further taps can't resend while it
                // runs.
                tvResend.isEnabled = false
                mTimer.start()
                showLoadingDialog()
                mPresenter.sendEmail(email)
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t208)
    }

    override fun onResume() {
        super.onResume()
        // Resumes FingerManager identification each time the screen comes back to the foreground.
        FingerManager.getInstance().resumeIdentify()
    }

    override fun onDestroy() {
        // Stops the countdown so it no longer ticks on tvResend after the activity is destroyed.
        mTimer.cancel()
        super.onDestroy()
    }
}
