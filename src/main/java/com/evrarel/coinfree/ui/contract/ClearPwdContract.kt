/*
 * Declares email sending, email verification and a clear request taking SMS, Google and email
 * codes, each matched by a view method; onVerifyEmail receives an emailCode string.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface ClearPwdContract {
    interface Presenter : BasePresenter {
        fun sendEmail(email: String)
        fun verifyEmail(email: String, emailCode: String)
        fun clearPwd(smsCode: String, googleAuthCode: String, emailCode: String)

    }

    interface View : BaseView {
        fun onVerifyEmail(emailCode: String)
        fun onSendSuccess()
        fun onClearSuccess()
    }

}
