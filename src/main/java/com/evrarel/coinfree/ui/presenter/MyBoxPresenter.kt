/*
 * Loads the user's boxes and opens a box by type, forwarding each successful response to the view.
 * Both requests are registered through addSubscribe and need an attached view, since each
 * subscriber is built with mView!!.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.BoxOpenEntity
import com.evrarel.coinfree.http.model.response.BoxTypeEntity
import com.evrarel.coinfree.ui.contract.MyBoxContract
import com.evrarel.coinfree.utils.RxUtil
import javax.inject.Inject

class MyBoxPresenter @Inject constructor(httpManager: HttpManager) :
        RxPresenter<MyBoxContract.View>(httpManager), MyBoxContract.Presenter {

    /**
     * Only the results list from the response goes to the view, not the whole entity.
     */
    override fun getMyBoxList() {
        addSubscribe(
                httpManager.getMyBoxList().compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                        object : CommonSubscriber<BoxTypeEntity>(mView!!) {
                            override fun onSuccess(data: BoxTypeEntity) {
                                mView?.onGetBoxList(data.results)
                            }
                        }
                ))
    }

    /**
     * The whole BoxOpenEntity is passed on unchanged, leaving the view to decide what to show from
     * it.
     */
    override fun openBox(boxType: Int) {
        addSubscribe(
            httpManager.openBox(boxType).compose(RxUtil.rxSchedulerHelper()).subscribeWith(
                object : CommonSubscriber<BoxOpenEntity>(mView!!) {
                    override fun onSuccess(data: BoxOpenEntity) {
                        mView?.onBoxOpen(data)
                    }
                }
            ))
    }

}
