/*
 * First step of binding an email. It checks the typed address, shows a loading dialog and asks the
 * presenter to send a code. On onSendSuccess it opens BindEmailStep2Activity with that address. It
 * implements the same contract view as step 2, but onBindSuccess and onVerifyEmail have empty
 * bodies, so this screen reacts only to the send result.
 */
package com.evrarel.coinfree.ui.activity

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.BindEmailContract
import com.evrarel.coinfree.ui.presenter.BindEmailPresenter

import kotlinx.android.synthetic.main.act_bind_eamil.*

/**
 * 绑定邮箱
 */
class BindEmailActivity : BaseActivity<BindEmailPresenter>(), BindEmailContract.View {
    override fun onBindSuccess() {
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    // Closes the loading dialog opened in onClick, then passes the address as "email", which step
    // 2 reads in initEventAndData.
    override fun onSendSuccess(email: String) {
        dismisDialog()
        val bundle = Bundle()
        bundle.putString("email", email)
        ActivityUtils.startActivity(bundle, BindEmailStep2Activity::class.java)
    }

    override fun onVerifyEmail() {
    }


    override fun getLayout(): Int = R.layout.act_bind_eamil

    override fun initEventAndData() {

    }

    @OnClick(R.id.iv_back, R.id.tvConfirm)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.tvConfirm -> {
                // Trimmed so surrounding spaces don't fail the email pattern check.
                val email = et_email.text.toString().trim()
                // An address that fails the pattern only shows a toast; the presenter is not
                // called.
                if (RegexUtils.isEmail(email)) {
                    showLoadingDialog()
                    mPresenter.sendEmail(email)
                } else
                    ToastUtils.showShort(getString(R.string.t207))
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t208)
    }

}
