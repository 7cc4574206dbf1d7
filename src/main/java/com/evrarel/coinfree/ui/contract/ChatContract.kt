/*
 * Declares one presenter request taking an ArrayList of member account strings; its View adds no
 * members.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface ChatContract {
    interface Presenter : BasePresenter {
        fun createAdvancedTeam(memberAccounts: ArrayList<String>)
    }

    interface View : BaseView {

    }
}
