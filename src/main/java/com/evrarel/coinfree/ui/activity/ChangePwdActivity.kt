/*
 * Starts a change of the trade password. The typed password is hashed and checked by the
 * presenter, and onCheckPass then opens ModifyPwdActivity with the value the presenter returns.
 * The reset link opens ClearPwdActivity only when the cached account has a bound email and a
 * second factor; otherwise it shows a tip dialog. The loading dialog shown before checkPayPwd is
 * dismissed in onCheckPass.
 */
package com.evrarel.coinfree.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.ChangePwdContract
import com.evrarel.coinfree.ui.dialog.TipDialog
import com.evrarel.coinfree.ui.presenter.ChangePwdPresenter
import com.evrarel.coinfree.utils.UserUtils

class ChangePwdActivity : BaseActivity<ChangePwdPresenter>(), ChangePwdContract.View {

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t220)
    }

    override fun initEventAndData() {
    }

    //校验交易密码成功
    override fun onCheckPass(pwd: String) {
        dismisDialog()
        val bundle = Bundle()
        // pwd is the value the presenter passes back, and ModifyPwdActivity reads it under the key
        // "oldPwd".
        bundle.putString("oldPwd", pwd)
        ActivityUtils.startActivity(bundle, ModifyPwdActivity::class.java)
    }

    @OnClick(R.id.ivBack, R.id.tv_next, R.id.tvReset)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                finishActivity()
            }
            R.id.tv_next -> {//验证交易密码
                val pwd = findViewById<AppCompatEditText>(R.id.et_pwd).text.toString().trim()
                // The input is trimmed first, so whitespace-only input counts as empty and shows a
                // toast without sending any request.
                if (!TextUtils.isEmpty(pwd)) {
                    showLoadingDialog()
                    // encryptMD5ToString returns an uppercase 32-character hex digest, and
                    // toLowerCase makes it lowercase before it is sent.
                    mPresenter.checkPayPwd(EncryptUtils.encryptMD5ToString(pwd).toLowerCase())
                } else {
                    ToastUtils.showLong(getString(R.string.t221))
                }
            }
            R.id.tvReset -> {
                val bean = UserUtils.getAccountInfo()
                // With no cached account, all three flags fall back to false, so the tip dialog is
                // shown.
                val bindEmail = bean?.IsBindEmail ?: false
                val bindGoogleAuth = bean?.IsBindGoogleAuth ?: false
                val bindMobile = bean?.IsBindMobile ?: false
                // Resetting requires a bound email plus a second factor
                if (bindEmail && (bindGoogleAuth || bindMobile)) {
                    // For example, bound email and mobile with no Google auth passes this check;
                    // no bound email never passes.
                    ActivityUtils.startActivity(ClearPwdActivity::class.java)
                } else {
                    TipDialog(mContext, getString(R.string.t392)).show()
                }
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_change_pwd
    }
}
