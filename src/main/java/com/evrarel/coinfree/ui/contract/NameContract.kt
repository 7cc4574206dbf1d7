/*
 * Pairs a name update request taking one string with the parameterless view method updateSuccess.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface NameContract {
    interface Presenter : BasePresenter {
        fun updateName(name:String)
    }

    interface View : BaseView {
        fun updateSuccess()
    }

}
