/*
 * Declares a permission request taking a SimpleActivity and a parameterless update check; its View
 * adds no members.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.ui.activity.base.SimpleActivity

interface MainContract {
    interface Presenter : BasePresenter {

        fun getPermission(activity: SimpleActivity)

        fun checkUpdate()

    }

    interface View : BaseView {
    }
}
