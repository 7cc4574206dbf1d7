/*
 * Loads one page of saved addresses for a chain type and hands the result to the attached view.
 * The request runs through the shared scheduler transformer and its subscription is registered
 * through addSubscribe.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.AddrListEntity
import com.evrarel.coinfree.ui.contract.AddrListContract
import com.evrarel.coinfree.utils.RxUtil

import javax.inject.Inject

class AddrListPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<AddrListContract.View>(httpManager), AddrListContract.Presenter {

    /**
     * mView!! is read when the request starts, so a view must be attached then; the result reaches
     * the view only if one is still set.
     */
    override fun getAddrList(page: Int, chainType: String) {
        val subscriber = httpManager.getAddrList(page, chainType)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AddrListEntity>(mView!!) {
                    override fun onSuccess(data: AddrListEntity) {
                        mView?.onGetAddrList(data)
                    }
                })
        addSubscribe(subscriber)
    }
}
