/*
 * Loads wallet data for the pocket screen and hands it to the attached view. Each request from
 * httpManager is scheduled by RxUtil.rxSchedulerHelper, registered with addSubscribe and answered
 * in a CommonSubscriber whose onSuccess calls mView. Asset lists are first rewritten by the
 * companion function toDisplay, and account info is also saved through UserUtils. Each call uses
 * mView!! when building its subscriber, so a view must be attached first.
 */
package com.evrarel.coinfree.ui.presenter

import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.http.model.response.AssetsIndexEntity
import com.evrarel.coinfree.http.model.response.AssetsStatus
import com.evrarel.coinfree.ui.contract.PocketContract
import com.evrarel.coinfree.utils.BigDecimalUtil
import com.evrarel.coinfree.utils.CoinUtils
import com.evrarel.coinfree.utils.RxUtil
import com.evrarel.coinfree.utils.UserUtils
import java.math.BigDecimal
import javax.inject.Inject
import org.json.JSONObject

class PocketPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<PocketContract.View>(httpManager), PocketContract.Presenter {
    override fun getAssetsIndex() {
        addSubscribe(httpManager.getAssetsIndex()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AssetsIndexEntity>(mView!!) {
                    override fun onSuccess(data: AssetsIndexEntity) {
                        // Assets are converted in place before the view receives the entity.
                        data.assetsStatus.forEach { toDisplay(it) }
                        mView?.onGetAssetsIndex(data)
                    }
                }))
    }

    companion object {
        /**
         * Rewrites an asset in place for display: the coin's name, decimals, icon and chain, and its
         * balance in whole coins.
         */
        fun toDisplay(it: AssetsStatus) {
            // Substring tests run in order, so BTC wins when several tags match; if none match,
            // the display fields and decimals keep their earlier values.
            if (it.coinType.contains("BTC")) {
                it.coinName = "BTC"
                it.decimals = 8
                it.coinResId = R.mipmap.ico_btc
                it.chainName = "Bitcoin"
            } else if (it.coinType.contains("USDT")) {
                it.coinName = "USDT"
                it.decimals = 6
                it.coinResId = R.mipmap.ico_usdt
                it.chainName = "Tron"
            } else if (it.coinType.contains("TRX")) {
                it.coinName = "TRX"
                it.decimals = 6
                it.coinResId = R.mipmap.ico_trx
                it.chainName = "Tron"
            } else if (it.coinType.contains("BTT")) {
                it.coinName = "BTT"
                it.decimals = 6
                it.coinResId = R.mipmap.ico_btt
                it.chainName = "Tron"
            }

            // Parsing throws on a non-numeric balance string. The result overwrites it.balance, so
            // converting the same object twice divides twice.
            val balance =
                    BigDecimalUtil.div(BigDecimal(it.balance), BigDecimal(CoinUtils.getRate(it.decimals)), it.decimals)
            // Zero becomes the fixed text 0.00; other values lose trailing zeros without exponent
            // form, so 1.500000 shows as 1.5 and 100 stays 100.
            it.balance =
                    if (BigDecimalUtil.compareTo(balance.toString(), "0") == 0) "0.00" else balance.stripTrailingZeros()
                            .toPlainString()
        }
    }

    override fun getAccountInfo() {
        addSubscribe(httpManager.getAccountInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AccountInfo>(mView!!) {
                    override fun onSuccess(data: AccountInfo) {
                        // Saved through UserUtils before the view is notified.
                        UserUtils.saveAccountInfo(data)
                        mView?.onGetAccountInfo(data)
                    }
                }))

    }

    override fun updateLang(lang: String) {
        addSubscribe(httpManager.updateLang(lang)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        // The response is not used
                    }
                }))
    }
}
