/*
 * Sends points to another account in two round trips through TransferPtsPresenter. The Next button
 * asks for the transfer's authentication requirements for the entered amount. onGetTransferData
 * stores them in transferData and starts UserUtils.startAuthentication. On success,
 * onAuthorizePass picks a verification path from transferData, and transfer submits the entered
 * account and amount. onTransferSuccess closes the screen, so transferData must be set before
 * authentication completes.
 */
package com.evrarel.coinfree.ui.activity

import android.view.View
import android.webkit.ValueCallback
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.CodeBean
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.response.PtsTransferDataEntity
import com.evrarel.coinfree.others.FingerCallback
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.contract.TransferPtsContract
import com.evrarel.coinfree.ui.dialog.CommonDialog
import com.evrarel.coinfree.ui.dialog.MultiCodeDialog
import com.evrarel.coinfree.ui.presenter.TransferPtsPresenter
import com.evrarel.coinfree.utils.FingerManager
import com.evrarel.coinfree.utils.UserUtils

import kotlinx.android.synthetic.main.act_transfer_point.*

import org.greenrobot.eventbus.EventBus

class TransPtsActivity : BaseActivity<TransferPtsPresenter>(), TransferPtsContract.View {
    /**
     * Empty until onGetTransferData fills it; onAuthorizePass branches on this value.
     */
    private var transferData = ""
    private var pointsBalance = "0"

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayout(): Int {
        return R.layout.act_transfer_point
    }

    override fun initEventAndData() {
        // Falls back to "0" when there are no extras or no pointsBalance key.
        pointsBalance = intent.extras?.getString("pointsBalance") ?: "0"
        tvPts.text = pointsBalance
    }

    override fun onTransferSuccess() {
        dismisDialog()
        ToastUtils.showShort(getString(R.string.t260))
        // Posted on the default EventBus before finish(), so subscribers get it as this screen
        // closes.
        EventBus.getDefault().post(MessageEvent(34))
        finish()
    }

    override fun onGetTransferData(tranferData: PtsTransferDataEntity) {
        dismisDialog()
        // Stored before authentication starts, because the callback's onAuthorizePass reads it.
        transferData = tranferData.transferAuthData
        UserUtils.startAuthentication(this, object : FingerCallback {
            override fun onAuthorizeSuccess(password: String) {
                onAuthorizePass(password)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        FingerManager.getInstance().resumeIdentify()
    }

    private fun onAuthorizePass(password: String) {
        // An exact "PayPassword" needs no further codes, so the transfer goes out at once with the
        // password as the fourth CodeBean argument and the other three empty.
        if (transferData == "PayPassword") {
            transfer(CodeBean("", "", "", password))
        } else {
            // These are substring checks in an else-if, so a value containing both "EmailCode" and
            // "GoogleAuth/SMSCode" only gets the email binding check.
            if (transferData.contains("EmailCode")) {
                // Missing account info counts as not bound.
                val isBindEmail = UserUtils.getAccountInfo()?.isBindEmail ?: false
                if (!isBindEmail) {
                    CommonDialog.Builder(mContext)
                            .setTitle(getString(R.string.t372))
                            .setContentText(getString(R.string.t379))
                            .setLeftText(getString(R.string.t_cancel))
                            .setRightText(getString(R.string.t_confirm))
                            .setListener {
                                // Only a listener value of 34 opens BindEmailActivity; any other
                                // value does nothing here.
                                if (it == 34)
                                    ActivityUtils.startActivity(BindEmailActivity::class.java)
                            }
                            .show()
                    // Returning skips MultiCodeDialog, so no transfer is sent until email is
                    // bound.
                    return
                }
            } else if (transferData.contains("GoogleAuth/SMSCode")) {
                val bindGoogle = UserUtils.getAccountInfo()?.isBindGoogleAuth ?: false
                val bindPhone = UserUtils.getAccountInfo()?.isBindMobile ?: false
                // Blocked only when both are unbound; either Google auth or a bound mobile lets
                // the flow continue.
                if (!bindGoogle && !bindPhone) {
                    CommonDialog.Builder(mContext)
                            .setTitle(getString(R.string.t372))
                            .setContentText(getString(R.string.t380))
                            .setLeftText(getString(R.string.t_cancel))
                            .setRightText(getString(R.string.t369))
                            .setListener {
                                if (it == 34)
                                    ActivityUtils.startActivity(DownLoadGoogleActivity::class.java)
                            }
                            .show()
                    return
                }
            }
            // MultiCodeDialog collects the codes described by transferData; its callback adds the
            // password captured during authentication before submitting.
            MultiCodeDialog(mContext, transferData, ValueCallback<CodeBean> {
                it.payPassword = password
                transfer(it)
            }).show()
        }
    }

    private fun transfer(codeBean: CodeBean) {
        // This loading dialog is dismissed in onTransferSuccess.
        showLoadingDialog()
        // Both fields are read again at submit time, so the amount sent here may differ from the
        // one passed to getPtsTransferData if the user edited it.
        val boolID = etBoolID.text.toString().trim()
        val amount = etAmount.text.toString().trim()
        mPresenter.ptsTransfer(boolID, amount, codeBean)
    }


    @OnClick(R.id.tvBack, R.id.btnNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvBack -> finishActivity()
            R.id.btnNext -> {
                // Dismissed in onGetTransferData once the requirements arrive.
                showLoadingDialog()
                val amount = etAmount.text.toString().trim()
                mPresenter.getPtsTransferData(amount)
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t592)
    }
}
