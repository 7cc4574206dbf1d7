/*
 * Declares withdrawal data loading by asset, chain and amount, QR scanning through an Activity and
 * a transfer taking a CodeBean, with view methods for success and a payLevel string.
 */
package com.evrarel.coinfree.ui.contract

import android.app.Activity

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.CodeBean

interface WithDrawContract {
    interface Presenter : BasePresenter {
        fun getWithDrawData( assetId: String, chainType: String, amount: String)
        fun scanQr(activity: Activity)
        fun assetsTransfer(amount: String, assetsId: String, addr: String, mumm: String, codeBean: CodeBean)
    }

    interface View : BaseView {
        fun onTransferSuccess()
        fun onGetPaylevel(payLevel: String)
    }

}
