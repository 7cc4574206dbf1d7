/*
 * Resets the trade password using email plus a second factor. On start it sends a code to the
 * cached email and starts the resend countdown. Confirm verifies the typed email code.
 * onVerifyEmail then asks for a GoogleAuth or SMS code through MultiCodeDialog and calls clearPwd
 * with that code and the email code. onClearSuccess clears the stored password and opens
 * ModifyPwdActivity with isReset set. accountInfo is read once in initEventAndData and used by
 * every later step.
 */
package com.evrarel.coinfree.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.CodeBean
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.others.CommonTimer
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.ClearPwdContract
import com.evrarel.coinfree.ui.dialog.MultiCodeDialog
import com.evrarel.coinfree.ui.presenter.ClearPwdPresenter
import com.evrarel.coinfree.utils.UserUtils

class ClearPwdActivity : BaseActivity<ClearPwdPresenter>(), ClearPwdContract.View {

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t391)
    }

    override fun getLayout(): Int {
        return R.layout.act_bind_email_step2
    }

    /**
     * The timer is created lazily, so findViewById runs on first use rather than when the activity
     * is constructed and no views exist yet.
     */
    private val mTimer: CommonTimer by lazy {
        CommonTimer(60000, 1000, findViewById<TextView>(R.id.tvResend))
    }
    private var accountInfo: AccountInfo? = null

    override fun initEventAndData() {
        accountInfo = UserUtils.getAccountInfo()

        findViewById<TextView>(R.id.tvBtn).text = getString(R.string.t_confirm)

        showLoadingDialog()
        val tip = getString(R.string.send_email_text, accountInfo?.Email)
        findViewById<TextView>(R.id.tvTip).text = tip
        // If there is no email, an empty string is sent instead of skipping the request.
        mPresenter.sendEmail(accountInfo?.Email ?: "")

        // Resend is disabled while the countdown runs; this class never re-enables it, and mTimer
        // is given the view.
        findViewById<TextView>(R.id.tvResend).isEnabled = false
        mTimer.start()
    }

    override fun onSendSuccess() {
        dismisDialog()
    }

    private fun checkCode() {
        val emailCode = findViewById<AppCompatEditText>(R.id.etEmailCode).text.toString().trim()
        if (TextUtils.isEmpty(emailCode)) {
            ToastUtils.showShort(getString(R.string.t210))
        } else {
            showLoadingDialog()
            //2FA验证码邮箱验证
            mPresenter.verifyEmail(accountInfo?.Email ?: "", emailCode)
        }
    }

    override fun onClearSuccess() {
        dismisDialog()
        // The stored password is cleared before ModifyPwdActivity opens with isReset=true.
        UserUtils.clearPassword()

        val bundle = Bundle()
        bundle.putBoolean("isReset", true)
        ActivityUtils.startActivity(bundle,ModifyPwdActivity::class.java)

        // finish() removes this screen, so going back does not return to the code steps.
        finish()
    }

    override fun onVerifyEmail(emailCode: String) {
        dismisDialog()
        // GoogleAuth is chosen when both factors are bound; if neither is bound, no dialog opens
        // and the flow stops here.
        if (accountInfo?.IsBindGoogleAuth == true) {
            MultiCodeDialog(mContext, "GoogleAuth", ValueCallback<CodeBean> {
                showLoadingDialog()
                // Only the collected factor is filled in; the other code argument is an empty
                // string.
                mPresenter.clearPwd("", it.googleCode, emailCode)
            }).show()
        } else if (accountInfo?.IsBindMobile == true) {
            MultiCodeDialog(mContext, "SMSCode", ValueCallback<CodeBean> {
                showLoadingDialog()
                mPresenter.clearPwd(it.smsCode, "", emailCode)
            }).show()
        }
    }

    @OnClick(R.id.ivBack, R.id.tvBtn, R.id.tvResend)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvBtn -> checkCode()
            R.id.tvResend -> {
                findViewById<TextView>(R.id.tvResend).isEnabled = false
                mTimer.start()
                showLoadingDialog()
                mPresenter.sendEmail(accountInfo?.Email ?: "")
            }
            R.id.ivBack -> {//返回
                finishActivity()
            }
        }
    }

    override fun onDestroy() {
        // Cancels the countdown so it does not keep updating tvResend after the activity is
        // destroyed.
        mTimer.cancel()
        super.onDestroy()
    }
}
