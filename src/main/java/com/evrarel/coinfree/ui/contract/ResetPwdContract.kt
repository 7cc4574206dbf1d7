/*
 * Declares an empty Presenter and View that add nothing to BasePresenter and BaseView.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface ResetPwdContract {
    interface Presenter : BasePresenter {

    }

    interface View : BaseView {

    }

}
