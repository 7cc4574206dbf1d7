/*
 * Groups three independent requests used when clearing the payment password: sending an email
 * code, verifying it, and clearing with SMS, Google and email codes. Each subscription is
 * registered through addSubscribe and reports back through its own view callback.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.ui.contract.ClearPwdContract
import com.evrarel.coinfree.utils.RxUtil

import javax.inject.Inject

import org.json.JSONObject

class ClearPwdPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<ClearPwdContract.View>(httpManager),ClearPwdContract.Presenter{
    override fun clearPwd(smsCode: String, googleAuthCode: String, emailCode: String) {
        val subscribe = httpManager.clearPaypwd(smsCode, googleAuthCode, emailCode)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object: CommonSubscriber<JSONObject>(mView!!){
                override fun onSuccess(data: JSONObject) {
                    mView?.onClearSuccess()
                }
            })
        addSubscribe(subscribe)
    }

    override fun verifyEmail(email: String, emailCode: String) {
        // The Boolean result is not checked; success returns the entered emailCode to the view,
        // not data from the server.
        val subscribe = httpManager.verifityEmailCode(email, emailCode)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<Boolean>(mView!!){
                override fun onSuccess(data: Boolean) {
                    mView?.onVerifyEmail(emailCode)
                }
            })
        addSubscribe(subscribe)
    }

    override fun sendEmail(email: String) {
        // Only the email address is sent; onSendSuccess fires with no payload once the request
        // succeeds.
        val subscribe = httpManager.sendEmail(email).compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object: CommonSubscriber<JSONObject>(mView!!){
                override fun onSuccess(data: JSONObject) {
                    mView?.onSendSuccess()
                }

            })
        addSubscribe(subscribe)
    }

}
