/*
 * Declares four paged record requests but only two view methods, which receive AwardListEntity and
 * BoxListEntity. getSlotAwardList and getLotteryAwardList have no view method of their own.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.AwardListEntity
import com.evrarel.coinfree.http.model.response.BoxListEntity

interface RecordContract {
    interface Presenter : BasePresenter {
        fun getAwardRecord(page:Int)
        fun getBoxRecord(page:Int)
        fun getSlotAwardList(page:Int)
        fun getLotteryAwardList(page:Int)
    }

    interface View : BaseView {
        fun onGetAwardRecord(data: AwardListEntity)
        fun onGetBoxRecord(data: BoxListEntity)

    }
}
