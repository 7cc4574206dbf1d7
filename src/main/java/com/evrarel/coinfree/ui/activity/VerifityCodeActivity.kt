/*
 * Lets a user enter a one-time code sent by SMS or email and log in with it, driven by the
 * LoginAuthEntity passed in the intent extras under "data". initEventAndData must run first,
 * because it sets authEntity and decides which controls show. The code input, next button and
 * resend button all lead either to login() or to a presenter send call. The presenter answers
 * through loginSuccess, or through AFSTokenInvail when a resend needs the verification dialog. A
 * loginType of 1 takes the mobile path; any other value takes the email path.
 */
package com.evrarel.coinfree.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.LoginAuthEntity
import com.evrarel.coinfree.http.model.response.UserInfoEntity
import com.evrarel.coinfree.others.CommonTimer
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.VertifyContract
import com.evrarel.coinfree.ui.dialog.AfsVertifyDialog
import com.evrarel.coinfree.ui.presenter.VertifyPresenter
import com.evrarel.coinfree.utils.UserUtils
import kotlinx.android.synthetic.main.act_sms_code.*

class VerifityCodeActivity : BaseActivity<VertifyPresenter>(), VertifyContract.View {

    private lateinit var authEntity: LoginAuthEntity

    // The timer is built lazily on the first resend tap, after the layout is set, so findViewById
    // can find tv_resend. It is given 60000 ms and 1000 ms.
    private val mTimer by lazy {
        CommonTimer(60000, 1000, this@VerifityCodeActivity.findViewById<TextView>(R.id.tv_resend))
    }

    private var afsDialog: AfsVertifyDialog? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayout(): Int =
        R.layout.act_sms_code

    override fun initEventAndData() {
        //获取传入的登录验证参数
        authEntity = intent.extras?.getSerializable("data") as LoginAuthEntity
        // A loginType of 1 formats the mobile. Any other value, including null, formats the email,
        // and a null type is passed as 2.
        tv_tip.text = if (authEntity.loginType == 1)
            mPresenter.formatText(authEntity.loginType ?: 1, authEntity.mobile ?: "")
        else mPresenter.formatText(authEntity.loginType ?: 2, authEntity.email ?: "")

        KeyboardUtils.showSoftInput(window.decorView)

        // Both flags are force-unwrapped, so a null throws here. An existing user with a pay
        // password gets no register row. An existing user without one sees the row but not the
        // protocol. A new user sees both.
        if (authEntity.exists!! && authEntity.isBindPayPassword!!) {
            rl_register.visibility = View.GONE
            tvSign.text = getString(R.string.t409)
        } else {
            rl_register.visibility = View.VISIBLE
            if (authEntity.exists!!) {
                ll_protocol.visibility = View.GONE
            }
        }

        // Only existing users with a pay password log in as soon as the code is complete; everyone
        // else must tap next.
        input_view.setOnTextChangeListener { text, isComplete ->
            if (isComplete) {
                KeyboardUtils.hideSoftInput(window.decorView)
                if (authEntity.exists!!) {
                    if (authEntity.isBindPayPassword!!) {
                        login()
                    }
                }
            }
        }
    }

    @OnClick(
        R.id.iv_back,
        R.id.tv_resend,
        R.id.tv_next,
        R.id.ll_register,
        R.id.tv_protocol
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()

            R.id.ll_register -> {
                iv_check.isSelected = !iv_check.isSelected
            }

            R.id.tv_next -> {
                // Existing users skip the agreement check. New users must first toggle iv_check by
                // tapping ll_register.
                if (authEntity.exists!!) {
                    login()
                } else {
                    if (iv_check.isSelected)
                        login()
                    else
                        ToastUtils.showLong(getString(R.string.t274))
                }
            }

            R.id.tv_protocol -> {
                var bundle = Bundle()
                bundle.putString("title", getString(R.string.t275))
                // The device language picks which bundled protocol page WebViewActivity loads.
                if (UserUtils.isChinese(this)) {
                    bundle.putString("url", "file:///android_asset/protocol.html")
                } else {
                    bundle.putString("url", "file:///android_asset/protocol_en.html")
                }
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }

            R.id.tv_resend -> {
                // Disabling the button first stops repeated taps from sending more codes while the
                // countdown runs.
                tv_resend.isEnabled = false
                mTimer.start()
                if (authEntity.loginType == 1)
                    mPresenter.sendSms(authEntity)
                else mPresenter.sendEmail(authEntity)
            }

        }
    }

    private fun login() {
        showLoadingDialog()
        val verifyCode = input_view.text.toString()

        // The two calls fill different argument slots. Mobile login blanks the second and third
        // and passes mobile, code and country code last; email login passes email and code second
        // and third and blanks the rest.
        if (authEntity.loginType == 1) {
            mPresenter.login(
                authEntity.loginType ?: 1,
                "",
                "",
                authEntity.mobile!!,
                verifyCode,
                authEntity.countryCode ?: ""
            )

        } else {
            mPresenter.login(
                authEntity.loginType ?: 2,
                authEntity.email!!,
                verifyCode,
                "",
                "",
                ""
            )
        }
    }

    override fun loginSuccess(data: UserInfoEntity) {
        dismisDialog()
        UserUtils.saveUser(data)
        // Only an existing user with a pay password goes to MainActivity with isLogin set. Every
        // other case goes to BindPwdActivity with the saved user data.
        if (authEntity.exists!!) {
            if (authEntity.isBindPayPassword!!) {
                val bundle = Bundle()
                bundle.putBoolean("isLogin", true)
                ActivityUtils.startActivity(bundle, MainActivity::class.java)
            } else {
                val bundle = Bundle()
                bundle.putParcelable("data", data)
                ActivityUtils.startActivity(bundle, BindPwdActivity::class.java)
            }
        } else {
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            ActivityUtils.startActivity(bundle, BindPwdActivity::class.java)
        }
    }

    // The dialog hands back its own entity; the mobile (with its country code) or email is copied
    // from authEntity before resending, or the request would lack a target.
    override fun AFSTokenInvail() {
        afsDialog = AfsVertifyDialog(this@VerifityCodeActivity) {
            afsDialog?.dismiss()
            if (authEntity.loginType == 1) {
                it.mobile = authEntity.mobile
                it.countryCode = authEntity.countryCode
                mPresenter.sendSms(it)
            } else {
                it.email = authEntity.email
                mPresenter.sendEmail(it)
            }
        }
        afsDialog?.show()
    }

    override fun onPause() {
        super.onPause()
        // Closes any open verification dialog when the screen leaves the foreground. The reference
        // is kept, and AFSTokenInvail replaces it on its next call.
        afsDialog?.dismiss()
    }
}
