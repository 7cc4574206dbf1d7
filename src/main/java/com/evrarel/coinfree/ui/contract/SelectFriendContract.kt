/*
 * Pairs a parameterless friend-list request with a view method that receives a FriendListEntity.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.FriendListEntity

interface SelectFriendContract {
    interface Presenter : BasePresenter {
        fun getFriendList()

    }

    interface View : BaseView {
        fun onGetFriendList(result: FriendListEntity)
    }

}
