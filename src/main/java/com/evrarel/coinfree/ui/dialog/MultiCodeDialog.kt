/*
 * Collects the verification codes a payment step asks for and hands them to the caller. The codes
 * can be a Google authenticator code, an SMS code or an email code, and each row is shown when its
 * token appears in the payment string. Init inflates the layout, binds the click handlers and
 * wraps the view in a bottom-anchored MyDialog. It also sets the three isNeed flags, which the
 * submit branch of onClick later reads to decide which fields must be filled. Each send button
 * disables itself and starts a CommonTimer, and it is re-enabled only when its request fails. The
 * submit branch passes the filled CodeBean to the callback and does not dismiss the dialog itself.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.ButterKnife
import butterknife.OnClick

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.CodeBean
import com.evrarel.coinfree.http.model.base.Response
import com.evrarel.coinfree.http.model.response.CommonResponse
import com.evrarel.coinfree.others.CommonTimer
import com.evrarel.coinfree.utils.RxUtil
import com.evrarel.coinfree.utils.UserUtils

import io.reactivex.functions.Consumer

import org.json.JSONObject

class MultiCodeDialog(
    context: Context,
    payment: String,
    callback: ValueCallback<CodeBean>
) :
    BaseDialog(context) {

    private var callback: ValueCallback<CodeBean>? = callback
    private var payment: String = payment

    /**
     * Set only in init from the payment string; a true flag means submit refuses to call the
     * callback while that field is empty.
     */
    private var isNeedGoogleCode = false
    private var isNeedSmsCode = false
    private var isNeedEmailCode = false

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_multi_code, null)
        // Binding has to follow inflation so that the @OnClick handler is attached to the views
        // inside rootView.
        ButterKnife.bind(this, rootView)
        dialog = MyDialog(context, R.style.ActionSheetDialogStyle, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        // Pins the dialog to the bottom centre with zero x and y offsets.
        window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        val lp = window?.attributes
        lp?.x = 0
        lp?.y = 0
        window?.attributes = lp

        // Clears all three inputs on dismiss, so codes typed earlier are gone when the same
        // instance is shown again.
        dialog.setOnDismissListener {
            rootView.findViewById<AppCompatEditText>(R.id.etEmailCode).setText("")
            rootView.findViewById<AppCompatEditText>(R.id.etGoogleCode).setText("")
            rootView.findViewById<AppCompatEditText>(R.id.etSmcCode).setText("")
        }

        val tvTitle = rootView.findViewById<TextView>(R.id.dialog_title)
        tvTitle.text = AppContext.getString_(R.string.t372)

        // The combined token means one of the two codes: Google if the account has Google auth
        // bound, otherwise SMS. A null account counts as not bound. Example:
        // "GoogleAuth/SMSCode,EmailCode" with no binding shows the SMS and email rows and sets
        // isNeedSmsCode and isNeedEmailCode.
        if (payment.contains("GoogleAuth/SMSCode")) {
            if (UserUtils.getAccountInfo()?.isBindGoogleAuth ?: false) {
                //当前需要谷歌验证码
                rootView.findViewById<LinearLayout>(R.id.llSms).visibility = View.GONE
                rootView.findViewById<LinearLayout>(R.id.llGoogle).visibility = View.VISIBLE
                isNeedGoogleCode = true
            } else {
                rootView.findViewById<LinearLayout>(R.id.llSms).visibility = View.VISIBLE
                rootView.findViewById<LinearLayout>(R.id.llGoogle).visibility = View.GONE
                isNeedSmsCode = true
            }
        } else {
            // Without the combined token, each token is checked on its own, so both rows can be
            // required at once. A row whose token is absent keeps the visibility the layout gives
            // it.
            if (payment.contains("GoogleAuth")) {
                isNeedGoogleCode = true
                rootView.findViewById<LinearLayout>(R.id.llGoogle).visibility = View.VISIBLE
            }
            if (payment.contains("SMSCode")) {
                isNeedSmsCode = true
                rootView.findViewById<LinearLayout>(R.id.llSms).visibility = View.VISIBLE
            }
        }
        // Email is decided apart from the Google/SMS choice above.
        if(payment.contains("EmailCode")) {
            isNeedEmailCode = true
            rootView.findViewById<LinearLayout>(R.id.llEmail).visibility = View.VISIBLE
        } else {
            isNeedEmailCode = false
            rootView.findViewById<LinearLayout>(R.id.llEmail).visibility = View.GONE
        }
    }

    @OnClick(R.id.dialog_close, R.id.sumbit, R.id.btnSendSms, R.id.btnSendEamil)
    fun onClick(view: View) {
        when (view.id) {
            // No timer or request starts unless the account has an email; otherwise the user only
            // gets a toast.
            R.id.btnSendEamil -> {
                val email = UserUtils.getAccountInfo()?.email
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showLong(AppContext.getString_(R.string.t284))
                    return
                }
                // Disabling the button before the request stops repeated taps from sending more
                // codes while the timer runs.
                rootView.findViewById<TextView>(R.id.btnSendEamil).isEnabled = false
                val codeTimer = CommonTimer(60000, 1000, rootView.findViewById<TextView>(R.id.btnSendEamil))
                codeTimer.start()

                HttpManager.instance
                    .sendEmail(email!!)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(object : Consumer<Response<JSONObject>> {
                        override fun accept(value: Response<JSONObject>) {
                            // Only a non-success code resets the button. On success the timer
                            // keeps running and the button stays disabled.
                            if (CommonSubscriber.CODE_SUCCESS != value.code) {
                                ToastUtils.showShort(value.msg)
                                // The timer is cancelled and then onFinish is called directly, so
                                // its finish handling runs at once instead of when the countdown
                                // ends.
                                codeTimer.cancel()
                                codeTimer.onFinish()
                                rootView.findViewById<TextView>(R.id.btnSendEamil).isEnabled =
                                    true
                            }
                        }
                    }, object : Consumer<Throwable> {
                        // A transport or parsing error gets the same reset as a server rejection,
                        // with the t285 message.
                        override fun accept(t: Throwable?) {
                            ToastUtils.showShort(AppContext.getString_(R.string.t285))
                            codeTimer.cancel()
                            codeTimer.onFinish()
                            rootView.findViewById<TextView>(R.id.btnSendEamil).isEnabled = true
                        }
                    })
            }
            // Same flow as the email button but with no precheck, because sendSmsCode takes no
            // address from the account.
            R.id.btnSendSms -> {
                rootView.findViewById<TextView>(R.id.btnSendSms).isEnabled = false
                val codeTimer = CommonTimer(60000, 1000, rootView.findViewById<TextView>(R.id.btnSendSms))
                codeTimer.start()

                HttpManager.instance
                    .sendSmsCode()
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(object : Consumer<Response<CommonResponse>> {
                        override fun accept(value: Response<CommonResponse>) {
                            if(CommonSubscriber.CODE_SUCCESS != value.code) {
                                ToastUtils.showShort(value.msg)
                                codeTimer.cancel()
                                codeTimer.onFinish()
                                rootView.findViewById<TextView>(R.id.btnSendSms).isEnabled = true
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(t: Throwable?) {
                            ToastUtils.showShort(AppContext.getString_(R.string.t286))
                            codeTimer.cancel()
                            codeTimer.onFinish()
                            rootView.findViewById<TextView>(R.id.btnSendSms).isEnabled = true
                        }
                    })
            }
            // The bean starts with four empty strings, so codes that are not required are sent as
            // empty. Each return inside apply leaves onClick itself, so the first empty required
            // field (checked in the order Google, SMS, email) shows its toast and the callback is
            // never reached.
            R.id.sumbit -> {
                val  codeBean = CodeBean("","","","").apply {
                    if (isNeedGoogleCode) {
                        val googleCode =
                            rootView.findViewById<AppCompatEditText>(R.id.etGoogleCode).text.toString()
                                .trim()
                        if (TextUtils.isEmpty(googleCode)) {
                            ToastUtils.showShort(AppContext.getString_(R.string.t130))
                            return
                        }

                        this.googleCode = googleCode
                    }
                    if (isNeedSmsCode) {
                        val smsCode =
                            rootView.findViewById<AppCompatEditText>(R.id.etSmcCode).text.toString()
                                .trim()
                        if (TextUtils.isEmpty(smsCode)) {
                            ToastUtils.showShort(AppContext.getString_(R.string.t283))
                            return
                        }

                        this.smsCode = smsCode
                    }
                    if (isNeedEmailCode) {
                        val emailCode =
                            rootView.findViewById<AppCompatEditText>(R.id.etEmailCode).text.toString()
                                .trim()
                        if (TextUtils.isEmpty(emailCode)) {
                            ToastUtils.showShort(AppContext.getString_(R.string.t132))
                            return
                        }

                        this.emailCode = emailCode
                    }
                }

                // Reached only when every required field was non-empty after trimming.
                callback?.onReceiveValue(codeBean)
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
