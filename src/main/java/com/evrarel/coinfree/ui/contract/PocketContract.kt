/*
 * Declares account-info, assets-index and language-update requests. The first two have view
 * methods receiving AccountInfo and AssetsIndexEntity, while updateLang, taking a lang string, has
 * none.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.http.model.response.AssetsIndexEntity

interface PocketContract {
    interface Presenter : BasePresenter {
        fun getAccountInfo()

        fun getAssetsIndex()

        fun updateLang(lang:String)
    }

    interface View : BaseView {
        fun onGetAssetsIndex(data: AssetsIndexEntity)

        fun onGetAccountInfo(accountInfo: AccountInfo)
    }

}
