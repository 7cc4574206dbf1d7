/*
 * Submits a new password hint through HttpManager and calls onSuccess on the attached view once
 * the request succeeds. The JSONObject body is ignored, and failures are left to CommonSubscriber
 * because only onSuccess is overridden here.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.ui.contract.ChangePwdHintContract
import com.evrarel.coinfree.utils.RxUtil

import javax.inject.Inject

import org.json.JSONObject

class ChangePwdHintPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<ChangePwdHintContract.View>(httpManager),ChangePwdHintContract.Presenter{
    override fun changePasswordHint(hint: String) {
        val subscribe = httpManager.updatePasswordHint(hint)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!){
                override fun onSuccess(data: JSONObject) {
                    mView?.onSuccess()
                }
            })
        addSubscribe(subscribe)
    }
}
