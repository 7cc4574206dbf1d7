/*
 * Sends a new name to the server. On success, it passes the returned user info to
 * UserUtils.updateName and then notifies the view.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.UserInfoEntity
import com.evrarel.coinfree.ui.contract.NameContract
import com.evrarel.coinfree.utils.RxUtil
import com.evrarel.coinfree.utils.UserUtils
import javax.inject.Inject

class NamePresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<NameContract.View>(httpManager), NameContract.Presenter {

    override fun updateName(name: String) {
        addSubscribe(httpManager.updateName(name).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<UserInfoEntity>(mView!!) {
                    override fun onSuccess(data: UserInfoEntity) {
                        // Because of this order, UserUtils has the returned data before the view
                        // hears of success.
                        UserUtils.updateName(data)
                        mView?.updateSuccess()
                    }
                }))
    }

}
