/*
 * Pairs a paged address-list request, keyed by page number and chain type, with a view method that
 * receives an AddrListEntity.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.AddrListEntity

interface AddrListContract {
    interface Presenter : BasePresenter {

        fun getAddrList(page: Int, chainType: String)
    }

    interface View : BaseView {
        fun onGetAddrList(data: AddrListEntity)
    }
}
