package com.evrarel.coinfree.ui.presenter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.CommonResponse
import com.evrarel.coinfree.http.model.response.LoginAuthEntity
import com.evrarel.coinfree.http.model.response.UserInfoEntity
import com.evrarel.coinfree.ui.contract.VertifyContract
import com.evrarel.coinfree.utils.RxUtil
import javax.inject.Inject
import org.json.JSONObject

class VertifyPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<VertifyContract.View>(httpManager), VertifyContract.Presenter {

    /**
     * loginType 1 logs in with mobile and SMS code, any other with email and email code; the
     * fields of the other kind are not sent, so their nulls become "".
     */
    override fun login(loginType: Int, email: String?, emailCode: String?, mobile: String?, smsCode: String?, countryCode: String) {
        addSubscribe(httpManager.login(loginType, email ?: "", emailCode ?: "", mobile ?: "", smsCode ?: "", countryCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<UserInfoEntity>(mView!!) {
                    override fun onSuccess(data: UserInfoEntity) {
                        mView?.loginSuccess(data)
                    }
                }))
    }

    /**
     * Resends the email code. The view has already started its countdown, so success needs no
     * answer; a failure shows its message.
     */
    override fun sendEmail(data: LoginAuthEntity?) {
        data ?: return
        addSubscribe(httpManager.sendEmail(data)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                    }
                }))
    }

    /**
     * Resends the SMS code with the human-check token in data; a rejected token reaches the view's
     * AFSTokenInvail through CommonSubscriber, which asks for a new check.
     */
    override fun sendSms(data: LoginAuthEntity?) {
        data ?: return
        addSubscribe(httpManager.sendSmsCode(data)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<CommonResponse>(mView!!) {
                    override fun onSuccess(data: CommonResponse) {
                    }
                }))
    }

    /**
     * "Code sent to …" for the mobile (loginType 1) or the email, with the address itself set off
     * in the main text colour and a larger size, as BindMobileStep2Activity shows it.
     */
    override fun formatText(loginType: Int, mobileOrEmail: String): SpannableStringBuilder {
        val spBuilder = SpannableStringBuilder()
        if (mobileOrEmail.isEmpty()) {
            return spBuilder
        }
        val resId = if (loginType == 1) R.string.send_code_text else R.string.send_email_text
        spBuilder.append(AppContext.getContext().getString(resId, mobileOrEmail))
        val start = spBuilder.indexOf(mobileOrEmail)
        if (start >= 0) {
            val end = start + mobileOrEmail.length
            spBuilder.setSpan(ForegroundColorSpan(AppContext.getColor_(R.color.color3)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spBuilder.setSpan(AbsoluteSizeSpan(ConvertUtils.dp2px(17f)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        return spBuilder
    }
}
