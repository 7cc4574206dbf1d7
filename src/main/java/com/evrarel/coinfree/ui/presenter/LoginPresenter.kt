/*
 * Runs the start of login: it fetches country codes for the picker, then checks whether an account
 * exists and sends a verification code. checkUserExists copies the server's exists and
 * pay-password flags onto the given LoginAuthEntity and then chains into the private sendSms or
 * sendEmail request. Only after that send succeeds does the same, now updated, entity reach the
 * view's onGetUserType.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.CommonResponse
import com.evrarel.coinfree.http.model.response.CountryCodeEntity
import com.evrarel.coinfree.http.model.response.ExistsResponse
import com.evrarel.coinfree.http.model.response.LoginAuthEntity
import com.evrarel.coinfree.ui.contract.LoginContract
import com.evrarel.coinfree.utils.RxUtil

import javax.inject.Inject

import org.json.JSONObject

class LoginPresenter @Inject constructor(httpManager: HttpManager) :
        RxPresenter<LoginContract.View>(httpManager), LoginContract.Presenter {


    /**
     * The full country list goes to the view unchanged.
     */
    override fun getCountryCode() {
        addSubscribe(httpManager.getCountryCode()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<MutableList<CountryCodeEntity>>(mView!!) {
                    override fun onSuccess(t: MutableList<CountryCodeEntity>) {
                        mView?.onGetCountryCode(t)
                    }
                })
        )
    }


    /**
     * Null fields are sent as defaults: loginType as 1 and the others as empty strings. The entity
     * itself is not changed, so a null loginType sends 1 to the server here yet still takes the
     * email branch below.
     */
    override fun checkUserExists(entity: LoginAuthEntity) {
        addSubscribe(httpManager.checkUserExists(entity.loginType ?: 1, entity.email ?: "", entity.mobile ?: "", entity.countryCode
                ?: "")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<ExistsResponse>(mView!!) {
                    override fun onSuccess(t: ExistsResponse) {
                        entity.apply {
                            exists = t.exists
                            isBindPayPassword = t.isBindPayPassword
                            // login type 1 is phone login, everything else goes by email
                            if (loginType != null && loginType == 1) {
                                sendSms(this)
                            } else {
                                sendEmail(this)
                            }
                        }

                    }
                })
        )
    }


    /**
     * The response body is not read; success alone triggers onGetUserType with the entity carrying
     * the existence flags. sendSms follows the same pattern with the SMS endpoint.
     */
    private fun sendEmail(entity: LoginAuthEntity) {
        addSubscribe(httpManager.sendEmail(entity)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(t: JSONObject) {
                        mView!!.onGetUserType(entity)
                    }
                })
        )
    }

    private fun sendSms(entity: LoginAuthEntity) {
        addSubscribe(httpManager.sendSmsCode(entity)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<CommonResponse>(mView!!) {
                    override fun onSuccess(t: CommonResponse) {
                        mView!!.onGetUserType(entity)
                    }
                })
        )
    }
}
