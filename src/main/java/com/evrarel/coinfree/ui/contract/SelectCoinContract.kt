/*
 * Pairs a parameterless assets-list request with a view method that receives a mutable list of
 * AssetsStatus.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.AssetsStatus

interface SelectCoinContract {
    interface Presenter : BasePresenter {
        fun getAssetsList()
    }

    interface View : BaseView {
        fun onGetAssetsList(assetsList: MutableList<AssetsStatus>)
    }

}
