/*
 * Two requests back a points transfer. getPtsTransferData sends the amount and passes the answer
 * to onGetTransferData. ptsTransfer sends receiver, amount and the codes in codeBean, and reports
 * success through onTransferSuccess. Both are registered with addSubscribe on RxUtil's schedulers.
 * Failures go to CommonSubscriber rather than these callbacks.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.CodeBean
import com.evrarel.coinfree.http.model.response.PtsTransferDataEntity
import com.evrarel.coinfree.ui.contract.TransferPtsContract
import com.evrarel.coinfree.utils.RxUtil
import javax.inject.Inject
import org.json.JSONObject

class TransferPtsPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<TransferPtsContract.View>(httpManager), TransferPtsContract.Presenter {

    override fun getPtsTransferData(points: String) {
        addSubscribe(httpManager.getPtsTransferData(points)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<PtsTransferDataEntity>(mView!!) {
                    override fun onSuccess(data: PtsTransferDataEntity) {
                        mView?.onGetTransferData(data)
                    }
                }))
    }

    /**
     * TransPtsActivity passes the receiver's BoolID first and the points second.
     */
    override fun ptsTransfer(toBoolId: String, points: String, codeBean: CodeBean) {
        addSubscribe(httpManager.ptsTransfer(toBoolId, points, codeBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    // The JSONObject body is not read; any successful answer counts as a finished
                    // transfer.
                    override fun onSuccess(data: JSONObject) {
                        mView?.onTransferSuccess()
                    }
                }))
    }
}
