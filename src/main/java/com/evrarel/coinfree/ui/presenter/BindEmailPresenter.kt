/*
 * Drives the email-binding flow: sends a code to an address, verifies an entered code, and binds
 * the email using the email, SMS and Google codes. Each call runs its request through the shared
 * scheduler transformer, registers the subscription with addSubscribe and, on success, calls the
 * matching view callback. mView!! is read when each request starts, so a view must be attached
 * then.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.ui.contract.BindEmailContract
import com.evrarel.coinfree.utils.RxUtil

import javax.inject.Inject

import org.json.JSONObject

class BindEmailPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<BindEmailContract.View>(httpManager), BindEmailContract.Presenter {

    /**
     * The JSONObject body is not read; reaching onSuccess is itself the signal to call
     * onBindSuccess.
     */
    override fun bindEmail(email: String, emailCode: String, smsCode: String, googleCode: String) {
        val subscriber = httpManager.bindEmail(email, emailCode, smsCode, googleCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        mView?.onBindSuccess()
                    }
                })
        addSubscribe(subscriber)
    }

    /**
     * onVerifyEmail is called for any Boolean result, true or false, since data is not checked
     * here.
     */
    override fun verifyEmail(email: String, emailCode: String) {
        val subscriber = httpManager.verifityEmailCode(email, emailCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<Boolean>(mView!!) {
                    override fun onSuccess(data: Boolean) {
                        mView?.onVerifyEmail()
                    }
                })
        addSubscribe(subscriber)
    }

    /**
     * The same email is passed back to onSendSuccess along with the success signal.
     */
    override fun sendEmail(email: String) {
        val subscriber = httpManager.sendEmail(email)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        mView?.onSendSuccess(email)
                    }
                })
        addSubscribe(subscriber)
    }
}
