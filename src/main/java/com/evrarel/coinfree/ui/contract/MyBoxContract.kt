/*
 * Pairs a box-list request with a view method receiving BoxTypeBean items, and an open request
 * keyed by an Int box type with one receiving a BoxOpenEntity.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.BoxOpenEntity
import com.evrarel.coinfree.http.model.response.BoxTypeBean

interface MyBoxContract {
    interface Presenter : BasePresenter {
        fun getMyBoxList()

        fun openBox(boxType:Int)
    }

    interface View : BaseView {
        fun onGetBoxList(boxList: List<BoxTypeBean>)
        fun onBoxOpen(entity: BoxOpenEntity)

    }
}
