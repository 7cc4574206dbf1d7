/*
 * Sends Google authenticator verify and bind requests through HttpManager and reports the results
 * to the attached view. Each method builds an Rx chain, composes RxUtil.rxSchedulerHelper,
 * subscribes a CommonSubscriber and passes the returned disposable to addSubscribe so the base
 * presenter holds it.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.ui.contract.BindGoogleContract
import com.evrarel.coinfree.utils.RxUtil

import javax.inject.Inject

import org.json.JSONObject

class BindGooglePresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<BindGoogleContract.View>(httpManager), BindGoogleContract.Presenter {
    override fun vertifyGoogle(googleAuthSecret: String, googleAuthCode: String) {
        // The server's Boolean is not inspected; on success the dialog is dismissed first, then
        // the caller's own code is echoed back rather than any server data.
        val subscribe = httpManager.verifityGoogleCode(googleAuthSecret, googleAuthCode).compose(RxUtil.rxSchedulerHelper()).subscribeWith(object : CommonSubscriber<Boolean>(mView!!) {
            override fun onSuccess(data: Boolean) {
                mView?.dismissDialog()
                mView?.onVertifyGoogle(googleAuthCode)
            }
        })
        addSubscribe(subscribe)
    }

    override fun bindGoogle(smsCode: String, emailCode: String, googleAuthSecret: String, googleAuthCode: String) {
        // Needs an attached view when called, since mView!! is read while the subscriber is being
        // built.
        val subscribe = httpManager.bindGooGleAuth(smsCode, emailCode, googleAuthSecret, googleAuthCode)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                override fun onSuccess(data: JSONObject) {
                    mView?.onBindGoogleSuccess()
                }

            })
        addSubscribe(subscribe)
    }

}
