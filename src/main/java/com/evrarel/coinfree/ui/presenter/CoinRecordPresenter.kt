/*
 * Loads one page of transfer records. The page number goes unchanged to getTransList, and the
 * whole TransferListEntity is handed to onGetList, with no paging or merging state kept in this
 * presenter.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.TransferListEntity
import com.evrarel.coinfree.ui.contract.CoinRecordContract
import com.evrarel.coinfree.utils.RxUtil

import javax.inject.Inject

class CoinRecordPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<CoinRecordContract.View>(httpManager), CoinRecordContract.Presenter{
    override fun getTransList(page: Int) {
        // Nothing checks the page value, so any Int, including zero or a negative number, is sent
        // as given.
        val subscribe = httpManager.getTransList(page)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<TransferListEntity>(mView!!){
                override fun onSuccess(data: TransferListEntity) {
                    mView?.onGetList(data)
                }

            })
        addSubscribe(subscribe)
    }

}
