/*
 * Checks a payment password with the server and, on success, hands the same password back to the
 * view through onCheckPass. The UserInfoEntity in the response is not read, so the view learns
 * only that the check passed.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.UserInfoEntity
import com.evrarel.coinfree.ui.contract.ChangePwdContract
import com.evrarel.coinfree.utils.RxUtil

import javax.inject.Inject

class ChangePwdPresenter @Inject constructor(httpManager: HttpManager) :RxPresenter<ChangePwdContract.View>(httpManager), ChangePwdContract.Presenter{
    override fun checkPayPwd(pwd: String) {
        val subscribe = httpManager.checkPayPassword(pwd)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<UserInfoEntity>(mView!!){
                override fun onSuccess(data: UserInfoEntity) {
                    mView?.onCheckPass(pwd)
                }
            })
        addSubscribe(subscribe)
    }
}
