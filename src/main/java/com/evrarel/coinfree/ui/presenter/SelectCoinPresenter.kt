package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.AssetsIndexEntity
import com.evrarel.coinfree.ui.contract.SelectCoinContract
import com.evrarel.coinfree.utils.RxUtil
import javax.inject.Inject

/**
 * The coins to choose from are the pocket's assets, named, iconed and with balances in whole coins
 * exactly as PocketPresenter shows them, since the chosen one fills the withdraw form.
 */
class SelectCoinPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<SelectCoinContract.View>(httpManager), SelectCoinContract.Presenter {

    override fun getAssetsList() {
        addSubscribe(httpManager.getAssetsIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AssetsIndexEntity>(mView!!) {
                    override fun onSuccess(data: AssetsIndexEntity) {
                        data.assetsStatus.forEach { PocketPresenter.toDisplay(it) }
                        mView?.onGetAssetsList(data.assetsStatus.toMutableList())
                    }
                }))
    }
}
