/*
 * Collects the user's pay password in a bottom sheet and checks it with the server before handing
 * off to the caller's FingerCallback. ButterKnife routes the cancel, hint, submit and check-box
 * clicks to onClick. On submit, the lowercase MD5 hex of the trimmed password is sent. On success,
 * the dialog either starts biometric payment setup through FingerManager, when the box is ticked,
 * or passes the hash to onAuthorizeSuccess. baseInterface supplies the host activity and the
 * loading indicator shown during the request.
 */
package com.evrarel.coinfree.ui.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.others.BaseInterface
import com.evrarel.coinfree.others.FingerCallback
import com.evrarel.coinfree.ui.activity.ClearPwdActivity
import com.evrarel.coinfree.utils.FingerManager
import com.evrarel.coinfree.utils.RxUtil
import com.evrarel.coinfree.utils.UserUtils

class PaymentDialog(baseInterface: BaseInterface, callback: FingerCallback) : BaseDialog(baseInterface.getActivity()) {

    private val baseInterface = baseInterface
    private val callback = callback

    init {
        rootView = LayoutInflater.from(baseInterface.getActivity()).inflate(R.layout.dialog_pay, null)
        // Binding has to come after rootView is inflated, because the @OnClick ids are looked up
        // inside it.
        ButterKnife.bind(this, rootView)
        dialog = MyDialog(baseInterface.getActivity(), R.style.ActionSheetDialogStyle, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER)
        val wl = window?.attributes

        wl?.x = 0
        wl?.y = 0
        window?.attributes = wl

        rootView.findViewById<TextView>(R.id.dialog_title).text = AppContext.getString_(R.string.t122)

        // Clearing the field on every dismiss keeps a typed password from showing again if this
        // instance is reopened.
        dialog.setOnDismissListener {
            rootView.findViewById<AppCompatEditText>(R.id.etPassWord).setText("")
        }

        // Resetting the pay password needs a bound e-mail plus Google Auth or a mobile number
        rootView.findViewById<TextView>(R.id.tvforget).setOnClickListener {
            val info = UserUtils.getAccountInfo()
            val isBindEmail = info?.isBindEmail ?: false
            val isBindGoogle = info?.isBindGoogleAuth ?: false
            val isBindMobile = info?.isBindMobile ?: false
            // For example, email plus mobile opens ClearPwdActivity, while Google Auth plus mobile
            // without email shows the TipDialog instead.
            val isBindSuccess = isBindEmail && (isBindGoogle || isBindMobile)
            if (isBindSuccess) {
                dismiss()
                ActivityUtils.startActivity(ClearPwdActivity::class.java)
            } else
                TipDialog(baseInterface.getActivity(), AppContext.getString_(R.string.t392)).show()
        }

        // The biometric row is removed from the layout when FingerManager reports that fingerprint
        // use is unavailable.
        if (!FingerManager.getInstance().canUseFinger()) {
            rootView.findViewById<LinearLayout>(R.id.layoutFinder).visibility = View.GONE
        }
    }

    @OnClick(R.id.tv_cancel, R.id.BtnPwdTip, R.id.Btn, R.id.ivCheck)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> dismiss()
            // Only the selected state is flipped here; a successful password check later reads it
            // to choose the biometric branch.
            R.id.ivCheck -> {
                val isSelect = rootView.findViewById<ImageView>(R.id.ivCheck).isSelected
                rootView.findViewById<ImageView>(R.id.ivCheck).isSelected = !isSelect
            }
            R.id.Btn -> {
                val passWord = rootView.findViewById<AppCompatEditText>(R.id.etPassWord).text.toString().trim()
                // Length is measured after trimming, so "  abcd1234 " passes with 8 characters,
                // while a 7-character entry only shows a short toast.
                if (passWord.length >= 8) {
                    baseInterface.showLoadingDialog()
                    HttpManager.instance.checkPayPassword(EncryptUtils.encryptMD5ToString(passWord).toLowerCase())
                            .compose(RxUtil.rxSchedulerHelper())
                            .subscribe({
                                // The loading indicator is dismissed first in both the success and
                                // error callbacks, so it never outlives the request.
                                baseInterface.dismisDialog()
                                if (it.code == CommonSubscriber.CODE_SUCCESS) {
                                    dismiss()
                                    if (rootView.findViewById<ImageView>(R.id.ivCheck).isSelected) {
                                        // This branch hands FingerManager the plain password,
                                        // whereas the other branch passes only the MD5 hex string.
                                        FingerManager.getInstance().openBiometricPayment(baseInterface.getActivity(), passWord, callback)
                                    } else {
                                        this.callback.onAuthorizeSuccess(EncryptUtils.encryptMD5ToString(passWord).toLowerCase())
                                    }
                                } else {
                                    // On a rejected password the server message is shown and the
                                    // forgot-password link is revealed for a retry.
                                    rootView.findViewById<AppCompatEditText>(R.id.etPassWord).setText("")
                                    ToastUtils.showLong(it.msg)
                                    rootView.findViewById<TextView>(R.id.tvforget).visibility = View.VISIBLE
                                }
                            }, {
                                baseInterface.dismisDialog()
                                ToastUtils.showLong(AppContext.getString_(R.string.t287))
                            })
                } else {
                    ToastUtils.showShort(AppContext.getString_(R.string.t288))
                }
            }
            R.id.BtnPwdTip -> {
                // INVISIBLE hides the hint but keeps its space, so the layout does not jump. The
                // button label swaps between two string resources.
                if (rootView.findViewById<TextView>(R.id.tvPwdTip).visibility == View.VISIBLE) {
                    rootView.findViewById<TextView>(R.id.tvPwdTip).visibility = View.INVISIBLE
                    rootView.findViewById<TextView>(R.id.BtnPwdTip).text = AppContext.getString_(R.string.t289)
                } else {
                    // TextUtils.isEmpty treats a null or empty hint the same, and either case
                    // falls back to the fixed literal.
                    rootView.findViewById<TextView>(R.id.tvPwdTip).text = if (TextUtils.isEmpty(UserUtils.getAccountInfo()?.payPasswordHint)) "无" else  UserUtils.getAccountInfo()?.payPasswordHint
                    rootView.findViewById<TextView>(R.id.tvPwdTip).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.BtnPwdTip).text = AppContext.getString_(R.string.t290)
                }
            }
        }
    }

    override fun show() {
        super.show()
        // Applied after showing, so the sheet spans the full width.
        setScaleWidth(1.0)
    }
}
