/*
 * Loads the all-time and monthly invite rankings for the invite league view.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.TopMonthEntity
import com.evrarel.coinfree.ui.contract.InviteLeagueContract
import com.evrarel.coinfree.utils.RxUtil

import javax.inject.Inject

class InviteLeaguePresenter @Inject constructor(httpManager: HttpManager) :
        RxPresenter<InviteLeagueContract.View>(httpManager), InviteLeagueContract.Presenter {



    /**
     * Both ranking calls report through the same onGetTop callback, so the view cannot tell which
     * list arrived. When both run, the view receives whichever response comes back last.
     */
    override fun getTopTotal() {
        addSubscribe(httpManager.getTopTotal()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<TopMonthEntity>(mView!!) {
                    override fun onSuccess(t: TopMonthEntity) {
                        mView?.onGetTop(t)
                    }
                })
        )
    }

    /**
     * Works like getTopTotal but uses the monthly endpoint. mView must be attached when this is
     * called, because the subscriber takes mView!!.
     */
    override fun getTopMonth() {
        addSubscribe(httpManager.getTopMonth()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<TopMonthEntity>(mView!!) {
                    override fun onSuccess(t: TopMonthEntity) {
                        mView?.onGetTop(t)
                    }
                })
        )
    }

}
