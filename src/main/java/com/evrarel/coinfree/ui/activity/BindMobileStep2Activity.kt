/*
 * Runs the second step of binding a mobile number: it reads the number and country code from the
 * intent extras, shows a hint with the number highlighted, and sends an SMS code right away. When
 * the code field is filled, the code is verified with the server. On success, UserUtils
 * authentication starts, and its success callback opens an email-type InputCodeDialog. The value
 * from that dialog is sent to bindMobile together with the code field's text. mTimer drives the
 * resend countdown; sendSmsCode starts it, and sendSmsCode's failure paths and onDestroy cancel
 * it.
 */
package com.evrarel.coinfree.ui.activity

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.ValueCallback
import android.widget.TextView
import butterknife.OnClick
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.base.Response
import com.evrarel.coinfree.others.CommonTimer
import com.evrarel.coinfree.others.FingerCallback
import com.evrarel.coinfree.ui.activity.base.SimpleActivity
import com.evrarel.coinfree.ui.dialog.InputCodeDialog
import com.evrarel.coinfree.utils.FingerManager
import com.evrarel.coinfree.utils.RxUtil
import com.evrarel.coinfree.utils.UserUtils
import com.maning.pswedittextlibrary.MNPasswordEditText
import org.greenrobot.eventbus.EventBus

class BindMobileStep2Activity : SimpleActivity() {
    /**
     * Replaced with a new dialog each time authentication succeeds after a verified code.
     */
    var inputDialog: InputCodeDialog? = null
    /**
     * The default is always overwritten in initEventAndData, which sets an empty string when the
     * extra is missing.
     */
    var countryCode = "86"
    var mobile = ""
    /**
     * Lazily created on first use in sendSmsCode, so the resend TextView must already be inflated;
     * it gets a 60 000 ms total and a 1 000 ms interval.
     */
    private val mTimer: CommonTimer by lazy {
        CommonTimer(60 * 1000L, 1000, findViewById<TextView>(R.id.tv_resend))
    }

    override fun getLayout(): Int {
        return R.layout.act_bind_mobile_step2
    }

    override fun initEventAndData() {
        // Missing extras fall back to empty strings instead of failing.
        mobile = intent.extras?.getString("mobile") ?: ""
        countryCode = intent.extras?.getString("country_code") ?: ""
        findViewById<TextView>(R.id.tv_tip).text = formatText()
        // The first code is requested as soon as the screen opens, before the input listener is
        // attached.
        sendSmsCode()
        findViewById<MNPasswordEditText>(R.id.input_view).setOnTextChangeListener(object : MNPasswordEditText.OnTextChangeListener{
            override fun onTextChange(code: String, isComplete: Boolean) {
               // Partial input is ignored; the request fires only when the password field reports
               // it is complete.
               if(isComplete) {
                   showLoadingDialog()
                   HttpManager.instance.verifitySmsCode( countryCode, mobile, code)
                       .compose(RxUtil.rxSchedulerHelper<Response<Boolean>>())
                       .subscribe({
                           // The loading dialog is dismissed before branching, so both outcomes
                           // clear it.
                           dismisDialog()
                           if (it.code == CommonSubscriber.CODE_SUCCESS) {
                               // Binding continues only after both server verification and the
                               // authentication callback succeed; the password passed to the
                               // callback is not used here.
                               UserUtils.startAuthentication(this@BindMobileStep2Activity,object : FingerCallback {
                                   override fun onAuthorizeSuccess(password: String) {
                                       inputDialog = InputCodeDialog(mContext, InputCodeDialog.InpuType.EMAIL, ValueCallback<String> {
                                           showLoadingDialog()
                                            // The field's text is read when the dialog confirms,
                                            // not when the code was verified.
                                            val pwd = findViewById<MNPasswordEditText>(R.id.input_view).text.toString()
                                           HttpManager.instance.bindMobile( countryCode, mobile, it, pwd)
                                                   .compose(RxUtil.rxSchedulerHelper())
                                                   .subscribe({
                                                       KeyboardUtils.hideSoftInput(window.decorView)
                                                       dismisDialog()
                                                       if (it.code == CommonSubscriber.CODE_SUCCESS) {
                                                           ToastUtils.showLong(R.string.t371)
                                                           // On success the event is posted and a toast is
                                                           // shown; this callback does not finish the activity.
                                                           EventBus.getDefault().post(MessageEvent(17))
                                                       } else {
                                                           // Clearing the field lets the user type a full code
                                                           // again, which triggers onTextChange once more.
                                                           findViewById<MNPasswordEditText>(R.id.input_view).setText("")
                                                           ToastUtils.showLong(it.msg)
                                                       }
                                                   }) {
                                                       dismisDialog()
                                                   }
                                       })
                                       inputDialog?.show()
                                   }
                               })
                           }else{
                               ToastUtils.showLong(it.msg)
                           }
                       }){
                           // A network error is only logged and the dialog dismissed; no message
                           // is shown to the user.
                           LogUtils.e(it.message)
                           dismisDialog()
                       }
               }
            }

        })
        KeyboardUtils.showSoftInput(window.decorView)
    }

    private fun sendSmsCode() {
        // The resend view stays disabled while the countdown runs and is re-enabled only on a
        // failure path.
        findViewById<TextView>(R.id.tv_resend).isEnabled = false
        mTimer.start()
        HttpManager.instance.sendSmsCode( countryCode, mobile)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribe({
                // A non-success reply resets the resend view at once, so the user can retry
                // without waiting out the 60 s countdown.
                if (it.code != CommonSubscriber.CODE_SUCCESS) {
                    findViewById<TextView>(R.id.tv_resend).isEnabled = true
                    mTimer.cancel()
                    findViewById<TextView>(R.id.tv_resend).text = AppContext.getString_(R.string.t191)
                }
            }) {
                // A transport error resets the resend view in the same way as a rejected reply.
                findViewById<TextView>(R.id.tv_resend).isEnabled = true
                mTimer.cancel()
                findViewById<TextView>(R.id.tv_resend).text = AppContext.getString_(R.string.t191)
            }
    }

    @OnClick(R.id.tv_resend,R.id.ll_back)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ll_back -> finishActivity()
            R.id.tv_resend -> sendSmsCode()
        }
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.t369)
    }

    override fun onResume() {
        super.onResume()
        // The fingerprint identification is resumed each time the activity returns to the
        // foreground.
        FingerManager.getInstance().resumeIdentify()
    }

    private fun formatText(): SpannableStringBuilder{
        // With no number there is nothing to highlight, so an empty text is returned.
        if(StringUtils.isEmpty(mobile)){
            return SpannableStringBuilder()
        }
        val spBuilder = SpannableStringBuilder()
        val str = AppContext.getContext().getString(R.string.send_code_text,mobile)
        spBuilder.append(str)
        // The spans cover the first occurrence of the number; if it starts at offset 10, both
        // spans run from 10 to 10 plus its length.
        val start = spBuilder.indexOf(mobile)
        // EXCLUSIVE_INCLUSIVE means text inserted right after the number would also take the
        // colour and size.
        spBuilder.setSpan(ForegroundColorSpan(AppContext.getColor_(R.color.color3)),start,start+mobile.length,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spBuilder.setSpan(AbsoluteSizeSpan(ConvertUtils.dp2px(17f)),start,start+mobile.length,SpannableString.SPAN_EXCLUSIVE_INCLUSIVE)
        return spBuilder
    }

    override fun onDestroy() {
        // The countdown is cancelled before super.onDestroy so it stops updating the resend view
        // of a finished screen.
        mTimer.cancel()
        super.onDestroy()
    }
}
