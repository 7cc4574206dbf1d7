/*
 * Supports the password screens with live checking of a new password against four rules and two
 * server calls that either change or set the pay password. Both calls share one success path,
 * onUpdateSuccess, so the view gets the same signal whichever request finished.
 */
package com.evrarel.coinfree.ui.presenter

import android.view.View
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.UserInfoEntity
import com.evrarel.coinfree.ui.contract.ModifyPwdContract
import com.evrarel.coinfree.utils.RxUtil
import java.util.regex.Pattern
import javax.inject.Inject

class ModifyPwdPresenter @Inject constructor(httpManager: HttpManager) :
        RxPresenter<ModifyPwdContract.View>(httpManager), ModifyPwdContract.Presenter {

    /**
     * Holds one flag per rule in a fixed order: lowercase letter, uppercase letter, digit, length
     * of at least 8. Each judgePassword call overwrites every flag.
     */
    private var mPasswordStatus = BooleanArray(4)
    private val lowerCase = Pattern.compile("[a-z]")
    private val upperCase = Pattern.compile("[A-Z]")
    private val digit = Pattern.compile("[0-9]")

    /**
     * Rule views are matched to flags by index, so the list must follow the flag order and hold at
     * most four views. For example, "abc12345" gives true, false, true, true, which leaves only
     * the uppercase view unselected.
     */
    override fun judgePassword(mPasswordRuleViews: List<View>, password: String) {
        mPasswordStatus[0] = lowerCase.matcher(password).find()
        mPasswordStatus[1] = upperCase.matcher(password).find()
        mPasswordStatus[2] = digit.matcher(password).find()
        mPasswordStatus[3] = password.length >= 8
        for (i in 0 until mPasswordRuleViews.size) {
            mPasswordRuleViews[i].isSelected = mPasswordStatus[i]
        }
    }

    override fun updatePayPwd(oldPwd: String, newPwd: String) {
        addSubscribe(
            httpManager.updatePayPassword(oldPwd, newPwd).compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                object : CommonSubscriber<UserInfoEntity>(mView!!) {
                    override fun onSuccess(data: UserInfoEntity) {
                        mView?.onUpdateSuccess()
                    }
                }
            )
        )
    }

    /**
     * Passes an empty string as bindPwd's first argument, followed by the token, the new pay
     * password and its hint.
     */
    override fun bindPayPwd(token: String, payPassword: String, payPasswordHint: String) {
        addSubscribe(
            httpManager.bindPwd("", token, payPassword, payPasswordHint).compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                object : CommonSubscriber<UserInfoEntity>(mView!!) {
                    override fun onSuccess(data: UserInfoEntity) {
                        mView?.onUpdateSuccess()
                    }
                }
            ))
    }

}
