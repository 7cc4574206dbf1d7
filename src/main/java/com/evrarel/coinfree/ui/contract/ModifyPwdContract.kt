/*
 * Declares password-rule checking, pay-password binding and pay-password update, with
 * onUpdateSuccess as the only view method.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface ModifyPwdContract {
    interface Presenter : BasePresenter {
        /**
         * judgePassword receives the rule views together with the password and returns nothing.
         */
        fun judgePassword(mPasswordRuleViews: List<android.view.View>, password: String)
        fun bindPayPwd(token: String, payPassword: String, payPasswordHint: String)
        fun updatePayPwd(oldPwd: String, newPwd: String)

    }

    interface View : BaseView {
        fun onUpdateSuccess()
    }

}
