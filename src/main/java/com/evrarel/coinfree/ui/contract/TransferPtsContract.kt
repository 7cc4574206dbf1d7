/*
 * Declares a transfer-data request keyed by a points string, matched by onGetTransferData
 * receiving a PtsTransferDataEntity. It also declares a transfer request taking amount, phone and
 * a CodeBean, matched by onTransferSuccess.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.CodeBean
import com.evrarel.coinfree.http.model.response.PtsTransferDataEntity

interface TransferPtsContract {
    interface Presenter : BasePresenter {
        fun getPtsTransferData(points:String)

        fun ptsTransfer(ptsAmount:String, phone:String, codeBean: CodeBean)

    }

    interface View : BaseView {
        fun onTransferSuccess()
        fun onGetTransferData(tranferData: PtsTransferDataEntity)
    }
}
