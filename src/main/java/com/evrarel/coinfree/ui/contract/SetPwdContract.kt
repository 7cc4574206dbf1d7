/*
 * Declares password-rule checking against rule views and a bind request taking mobile, token, pay
 * password and pwdCode, with a single success view method.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface SetPwdContract {
    interface Presenter : BasePresenter {
        fun judgePassword(mPasswordRuleViews: List<android.view.View>, password: String)
        fun bindPwd(mobile: String, token: String, payPassword: String, pwdCode: String)

    }

    interface View : BaseView {
        fun onBindSuccess()
    }

}
