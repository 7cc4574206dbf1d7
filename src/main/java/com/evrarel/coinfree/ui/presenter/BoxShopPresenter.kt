/*
 * Drives the box shop screen: buying a box, reading the points balance and listing box types, each
 * through an HttpManager call whose result CommonSubscriber routes to onSuccess. Purchase and
 * balance requests both end in onGetPtsBalance, so the view refreshes points the same way after
 * either one.
 */
package com.evrarel.coinfree.ui.presenter

import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.response.BoxTypeEntity
import com.evrarel.coinfree.http.model.response.CommonResponse
import com.evrarel.coinfree.ui.contract.BoxShopContract
import com.evrarel.coinfree.utils.RxUtil

import java.util.ArrayList

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class BoxShopPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<BoxShopContract.View>(httpManager),BoxShopContract.Presenter{
    override fun buyBox(json: String) {
        // On success the event is posted on the default EventBus, then a toast is shown, then the
        // balance from the purchase response is passed on. The toast reads the context through
        // mView!!, so the view must still be attached when the response arrives.
        val subscribe = httpManager.buyBox(json).compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object : CommonSubscriber<CommonResponse>(mView!!){
                override fun onSuccess(data: CommonResponse) {
                    EventBus.getDefault().post(MessageEvent(34))
                    ToastUtils.showLong(mView!!.context.getString(R.string.t590))
                    mView?.onGetPtsBalance(data.pointsBalance)
                }

            })
        addSubscribe(subscribe)
    }

    override fun getPtsBalance() {
        val subscribe = httpManager.getPtsBalance().compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object: CommonSubscriber<CommonResponse>(mView!!){
                override fun onSuccess(data: CommonResponse) {
                    mView?.onGetPtsBalance(data.pointsBalance)
                }
            })
        addSubscribe(subscribe)
    }

    override fun getBoxList() {
        val subscribe = httpManager.getBoxList().compose(RxUtil.rxSchedulerHelper())
            .subscribeWith(object: CommonSubscriber<BoxTypeEntity>(mView!!){
                override fun onSuccess(data: BoxTypeEntity) {
                    // Keeps only each result's boxType, in server order; for example, results with
                    // types 2 and 5 give [2, 5], and an empty results list gives an empty list.
                    var list = ArrayList<Int>()
                    for (bean in data.results) {
                        list.add(bean.boxType)
                    }
                    mView?.onGetBoxList(list)
                }
            })
        addSubscribe(subscribe)
    }

}
