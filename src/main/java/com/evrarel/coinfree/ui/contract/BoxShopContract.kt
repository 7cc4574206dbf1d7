/*
 * Declares balance, JSON-string purchase and box-list requests against two view methods, so buyBox
 * has no matching view method. Box lists arrive as List<Int>.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView

interface BoxShopContract {
    interface Presenter : BasePresenter {
        fun getPtsBalance()
        fun buyBox(json: String)
        fun getBoxList()
    }

    interface View : BaseView {
        fun onGetPtsBalance(balance: String)
        fun onGetBoxList(boxList: List<Int>)
    }
}
