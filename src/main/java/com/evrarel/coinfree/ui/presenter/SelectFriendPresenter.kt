/*
 * Fetches the friends for the selection screen. Each answer goes unchanged to the view's
 * onGetFriendList, and the request runs on RxUtil's schedulers.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.FriendListEntity
import com.evrarel.coinfree.ui.contract.SelectFriendContract
import com.evrarel.coinfree.utils.RxUtil
import javax.inject.Inject

class SelectFriendPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<SelectFriendContract.View>(httpManager), SelectFriendContract.Presenter {

    override fun getFriendList() {
        addSubscribe(httpManager.getFriendList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<FriendListEntity>(mView!!) {
                    override fun onSuccess(data: FriendListEntity) {
                        mView?.onGetFriendList(data)
                    }
                }))
    }
}
