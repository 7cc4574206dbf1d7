/*
 * Asks for the payment password, checks it with the server, and on success turns on biometric
 * payment through FingerManager. Init builds a bottom-anchored MyDialog from the pay layout, hides
 * layoutFinder and clears the password whenever the dialog is dismissed. The tip button toggles a
 * hint line that shows the account's payPasswordHint or the t458 fallback. Submit checks the
 * password length locally, then sends an MD5 digest of it while the activity's loading dialog is
 * up. Only after the server accepts it is the plain password handed on together with the callback.
 */
package com.evrarel.coinfree.ui.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.base.Response
import com.evrarel.coinfree.http.model.response.UserInfoEntity
import com.evrarel.coinfree.others.FingerCallback
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.utils.FingerManager
import com.evrarel.coinfree.utils.RxUtil
import com.evrarel.coinfree.utils.UserUtils

import io.reactivex.functions.Consumer

/**
 * An activity is needed rather than a plain Context because submit calls its loading methods and
 * passes it to FingerManager.
 */
class OpenBiometricPaymentDialog(
    private var context: SimpleActivity,
    private var callback: FingerCallback
) : BaseDialog(context) {

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null)
        ButterKnife.bind(this, rootView)
        dialog = MyDialog(context, R.style.ActionSheetDialogStyle, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.let {
            val lp = dialog.window?.attributes
            it.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            lp?.x = 0
            lp?.y = 0
            it.attributes = lp
        }

        val tvTitle = rootView.findViewById<TextView>(R.id.dialog_title)
        tvTitle.text = AppContext.getString_(R.string.t122)

        // Hidden here, so this dialog only reads the password field.
        val layoutFinder = rootView.findViewById<LinearLayout>(R.id.layoutFinder)
        layoutFinder.visibility = View.GONE

        // Clears the typed password on every dismiss.
        dialog.setOnDismissListener {
            rootView.findViewById<AppCompatEditText>(R.id.etPassWord).setText("")
        }
    }

    @OnClick(R.id.dialog_close, R.id.BtnPwdTip, R.id.sumbit)
    fun onClick(view: View) {
        when (view.id) {
            R.id.BtnPwdTip -> {
                val tvPwdTip = rootView.findViewById<TextView>(R.id.tvPwdTip)
                // Toggles the hint. Hiding uses INVISIBLE, so the line keeps its space, and the
                // button label switches between t289 and t290.
                if (tvPwdTip.visibility == View.VISIBLE) {
                    rootView.findViewById<TextView>(R.id.tvPwdTip).visibility = View.INVISIBLE
                    rootView.findViewById<TextView>(R.id.BtnPwdTip).text =
                        AppContext.getString_(R.string.t289)
                } else {
                    // A null account or an empty hint falls back to the t458 text.
                    val hint = UserUtils.getAccountInfo()?.payPasswordHint
                    rootView.findViewById<TextView>(R.id.tvPwdTip).text =
                        if (TextUtils.isEmpty(
                                hint
                            )
                        ) AppContext.getString_(R.string.t458) else hint
                    rootView.findViewById<TextView>(R.id.tvPwdTip).visibility = View.VISIBLE
                    rootView.findViewById<TextView>(R.id.BtnPwdTip).text =
                        AppContext.getString_(R.string.t290)
                }
            }

            R.id.sumbit -> {
                val passwordStr = rootView.findViewById<AppCompatEditText>(R.id.etPassWord).text
                    .toString().trim()

                // Passwords under 8 characters after trimming are rejected before any request. For
                // example, "abc1234" has length 7 and only gets the t288 toast.
                if (passwordStr.length < 8) {
                    ToastUtils.showShort(AppContext.getString_(R.string.t288))
                    return
                }
                // Both result handlers below close this loading dialog before doing anything else.
                context.showLoadingDialog()
                // The server receives the MD5 hex digest of the trimmed password, lowercased,
                // never the password itself.
                HttpManager.instance
                    .checkPayPassword(EncryptUtils.encryptMD5ToString(passwordStr).toLowerCase())
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(object : Consumer<Response<UserInfoEntity>> {
                        override fun accept(response: Response<UserInfoEntity>) {
                            context.dismisDialog()
                            // On success this dialog closes and FingerManager gets the plain
                            // trimmed password. On rejection the server's message is shown and the
                            // dialog stays open for another try.
                            if (CommonSubscriber.CODE_SUCCESS == response.code) {
                                dismiss()
                                FingerManager.getInstance()
                                    .openBiometricPayment(context, passwordStr, callback)
                            } else {
                                ToastUtils.showLong(response.msg)
                            }
                        }
                    }, object : Consumer<Throwable> {
                        // Network or parsing failures show the t287 message and leave the dialog
                        // open.
                        override fun accept(t: Throwable?) {
                            context.dismisDialog()
                            ToastUtils.showLong(AppContext.getString_(R.string.t287))
                        }
                    })

            }
            R.id.dialog_close -> dismiss()
        }
    }

    /**
     * The width scale is applied after the dialog is shown.
     */
    override fun show() {
        super.show()
        setScaleWidth(1.0)
    }
}
