/*
 * Requests the rank list for one gameSign and passes the result to the attached view.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.RankEntity
import com.evrarel.coinfree.ui.contract.RankContract
import com.evrarel.coinfree.utils.RxUtil
import javax.inject.Inject

class RankPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<RankContract.View>(httpManager), RankContract.Presenter {
    /**
     * mView is dereferenced with !! when the subscriber is built, so a view must be attached; the
     * subscription is registered with addSubscribe and errors are handled by CommonSubscriber.
     */
    override fun getRankList(gameSign: String) {
        addSubscribe(httpManager.getRankList(gameSign)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<RankEntity>(mView!!) {
                    override fun onSuccess(data: RankEntity) {
                        mView?.onGetRankList(data)
                    }
                }))
    }
}
