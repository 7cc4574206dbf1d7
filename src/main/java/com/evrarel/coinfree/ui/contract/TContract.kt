/*
 * Declares an empty Presenter and View adding nothing to BasePresenter and BaseView.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface TContract {
    interface Presenter : BasePresenter {

    }

    interface View : BaseView {

    }

}
