/*
 * Pairs a request that takes a new password hint with the parameterless view method onSuccess.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface ChangePwdHintContract {
    interface Presenter : BasePresenter {
        fun changePasswordHint( hint: String )

    }

    interface View : BaseView {
        fun onSuccess( )

    }

}
