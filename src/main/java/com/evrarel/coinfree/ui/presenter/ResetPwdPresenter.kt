/*
 * Adds no members of its own; any behaviour comes from RxPresenter, which receives the injected
 * HttpManager.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.ui.contract.ResetPwdContract

import javax.inject.Inject

class ResetPwdPresenter @Inject constructor(httpManager: HttpManager)
    : RxPresenter<ResetPwdContract.View>(httpManager), ResetPwdContract.Presenter {

}
