/*
 * Presenter for the record screens: each method requests one page of records from HttpManager,
 * runs it through RxUtil's scheduler helper and passes the parsed entity to the view. The lottery,
 * slot and general award requests all report through onGetAwardRecord, so the view must track
 * which list it asked for. Box records use their own callback. Every call dereferences mView with
 * !!, so the view must be attached before any request is made. Each subscription is registered
 * with addSubscribe.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.AwardListEntity
import com.evrarel.coinfree.http.model.response.BoxListEntity
import com.evrarel.coinfree.ui.contract.RecordContract
import com.evrarel.coinfree.utils.RxUtil

import javax.inject.Inject

class RecordPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<RecordContract.View>(httpManager),
    RecordContract.Presenter {

    /**
     * The page number is passed to HttpManager unchanged; no paging bounds are checked here.
     */
    override fun getLotteryAwardList(page: Int) {
        addSubscribe(httpManager.getLotteryAwardList(page)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<AwardListEntity>(mView!!) {
                override fun onSuccess(data: AwardListEntity) {
                    mView?.onGetAwardRecord(data)
                }
            })
        )
    }

    override fun getSlotAwardList(page: Int) {
        addSubscribe(httpManager.getSlotAwardList(page)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<AwardListEntity>(mView!!) {
                override fun onSuccess(data: AwardListEntity) {
                    mView?.onGetAwardRecord(data)
                }
            })
        )
    }

    override fun getAwardRecord(page: Int) {
        addSubscribe(httpManager.getAwardList(page)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<AwardListEntity>(mView!!) {
                override fun onSuccess(data: AwardListEntity) {
                    mView?.onGetAwardRecord(data)
                }
            })
        )
    }

    override fun getBoxRecord(page: Int) {
        addSubscribe(httpManager.getBoxRecord(page)
            .compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<BoxListEntity>(mView!!) {
                override fun onSuccess(data: BoxListEntity) {
                    mView?.onGetBoxRecord(data)
                }
            })
        )
    }
}
