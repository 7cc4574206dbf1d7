/*
 * Declares three email steps: sending a code, verifying it and binding the address, each with its
 * own view method. bindEmail also takes SMS and Google codes.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface BindEmailContract {
    interface Presenter : BasePresenter {
        fun sendEmail(email: String)
        fun verifyEmail(email: String, emailCode: String)
        fun bindEmail(email: String, emailCode: String, smsCode: String,googleCode: String)

    }

    interface View : BaseView {
        fun onSendSuccess(email: String)
        fun onVerifyEmail()
        fun onBindSuccess()
    }
}
