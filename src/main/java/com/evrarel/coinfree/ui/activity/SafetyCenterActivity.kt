/*
 * Security settings screen: it loads account info through the presenter and shows the email and
 * Google authenticator binding state, plus a biometric payment switch. The presenter answers in
 * onGetAccountInfo, which also stores the info that the Google row's tap handler checks later.
 * EventBus is registered in initEventAndData and unregistered in onDestroy, and a message with
 * code 17 triggers a reload. Turning the switch on is undone at once and only confirmed by the
 * biometric dialog's success callback; turning it off clears the stored password.
 */
package com.evrarel.coinfree.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.webkit.ValueCallback
import android.widget.CompoundButton

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.others.FingerCallback
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.SafeCenterContract
import com.evrarel.coinfree.ui.dialog.InputCodeDialog
import com.evrarel.coinfree.ui.dialog.OpenBiometricPaymentDialog
import com.evrarel.coinfree.ui.presenter.SafeCenterPresenter
import com.evrarel.coinfree.utils.FingerManager
import com.evrarel.coinfree.utils.UserUtils

import kotlinx.android.synthetic.main.act_safety_center.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("SetTextI18n")
class SafetyCenterActivity : BaseActivity<SafeCenterPresenter>(), SafeCenterContract.View {

    @delegate:SuppressLint("CheckResult")
    private val openBiometricDialog by lazy {
        OpenBiometricPaymentDialog(this, object : FingerCallback {
            override fun onAuthorizeSuccess(password: String) {
                switchButton.setCheckedNoEvent(true)
            }

        })
    }

    /**
     * This stays null until the first load returns. Until then, the Google row treats the account
     * as not bound.
     */
    private var accountInfo: AccountInfo? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        // Registration comes before the first request, so a code 17 event can trigger a reload
        // from this point on.
        EventBus.getDefault().register(this)
        showLoadingDialog()
        mPresenter.getAccountInfo()
        val canUseFinger = FingerManager.getInstance().canUseFinger()
        // The switch starts on only if the stored flag is set and the device can use the
        // fingerprint sensor. NoEvent keeps this initial value from reaching any listener.
        switchButton.setCheckedImmediatelyNoEvent(UserUtils.isFingerOpen() && canUseFinger)
        switchButton.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    // Stay off until the biometric dialog confirms
                    switchButton.setCheckedImmediatelyNoEvent(false)
                    // On a device without fingerprint support, a toast is shown and the switch
                    // stays off.
                    if (canUseFinger) {
                        openBiometricDialog.show()
                    } else {
                        ToastUtils.showLong(getString(R.string.t457))
                    }
                } else {
                    // Turning the switch off needs no confirmation; it only clears the stored
                    // password.
                    UserUtils.clearPassword()
                }
            }
        })
    }

    override fun onGetAccountInfo(accountInfo: AccountInfo) {
        // This closes the loading dialog opened before the request. On a code 17 reload no dialog
        // was opened, but the call is made anyway.
        dismisDialog()
        this.accountInfo = accountInfo
        // Only the bound case changes the email row: it is disabled, greyed out, shows the address
        // and hides the arrow. Otherwise the layout defaults stay.
        if (accountInfo?.isBindEmail == true) {
            rlEmail.isEnabled = false
            tvBindEmail.setTextColor(Color.parseColor("#C3C9D5"))
            tvBindEmail.text = accountInfo.email
            emailArrow.visibility = View.GONE
        }
        // Both branches set the color and text, so a reload after a bind or unbind updates the
        // Google row either way.
        if (accountInfo?.isBindGoogleAuth == true) {
            tvBindGoogle.setTextColor(Color.parseColor("#C3C9D5"))
            tvBindGoogle.text = getString(R.string.t243)
        } else {
            tvBindGoogle.setTextColor(Color.parseColor("#FF8547"))
            tvBindGoogle.text = getString(R.string.t552)
        }
    }

    @OnClick(R.id.rlPwd, R.id.rlEmail, R.id.rlGoogle, R.id.iv_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.rlPwd -> ActivityUtils.startActivity(ChangePwdActivity::class.java)
            R.id.rlEmail -> ActivityUtils.startActivity(BindEmailActivity::class.java)
            R.id.rlGoogle -> {
                // If the authenticator is bound, the user enters a code and the presenter is asked
                // to unbind. If not, or before the info has loaded, the download screen opens to
                // start binding.
                if (accountInfo?.isBindGoogleAuth == true) {
                    InputCodeDialog(mContext, InputCodeDialog.InpuType.GOOGLEAUTH, object : ValueCallback<String> {
                        override fun onReceiveValue(googleCode: String) {
                            showLoadingDialog()
                            mPresenter.unBindGoogle(googleCode)
                        }
                    }).show()
                } else {
                    ActivityUtils.startActivity(DownLoadGoogleActivity::class.java)
                }
            }
            R.id.iv_back -> {
                finishActivity()
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t245)
    }

    override fun getLayout(): Int {
        return R.layout.act_safety_center
    }

    override fun onResume() {
        super.onResume()
        FingerManager.getInstance().resumeIdentify()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // A code 17 reload shows no loading dialog; only the fields update.
        if (event.code == 17) {
            mPresenter.getAccountInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregister pairs with the register in initEventAndData, so the activity is not kept
        // alive by EventBus after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

}
