/*
 * Pairs a pay-password check with a view method that receives a password string, named pwd in
 * both.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface ChangePwdContract {
    interface Presenter : BasePresenter {
        fun checkPayPwd(pwd: String)
    }

    interface View : BaseView {
        fun onCheckPass(pwd: String)
    }

}
