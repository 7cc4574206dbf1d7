package com.evrarel.coinfree.ui.presenter

import android.view.View
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.UserInfoEntity
import com.evrarel.coinfree.ui.contract.SetPwdContract
import com.evrarel.coinfree.utils.RxUtil
import javax.inject.Inject

class SetPwdPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<SetPwdContract.View>(httpManager), SetPwdContract.Presenter {

    /**
     * The password rules (lower case, upper case, digit, length 8) are ModifyPwdPresenter's; it
     * marks them without touching its view, so it is used here with none attached.
     */
    private val passwordRules = ModifyPwdPresenter(httpManager)

    override fun judgePassword(mPasswordRuleViews: List<View>, password: String) {
        passwordRules.judgePassword(mPasswordRuleViews, password)
    }

    /**
     * The token given is the one just returned by login; the mobile is not sent.
     */
    override fun bindPwd(mobile: String, token: String, payPassword: String, pwdCode: String) {
        addSubscribe(httpManager.bindPwd(mobile, token, payPassword, pwdCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<UserInfoEntity>(mView!!) {
                    override fun onSuccess(data: UserInfoEntity) {
                        mView?.onBindSuccess()
                    }
                }))
    }
}
