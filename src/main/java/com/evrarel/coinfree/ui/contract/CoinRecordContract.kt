/*
 * Pairs a paged transfer-list request, which takes only a page number, with a view method that
 * receives a TransferListEntity.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.TransferListEntity

interface CoinRecordContract {
    interface Presenter : BasePresenter {
        fun getTransList(page: Int)
    }

    interface View : BaseView {
        fun onGetList(data: TransferListEntity)
    }

}
