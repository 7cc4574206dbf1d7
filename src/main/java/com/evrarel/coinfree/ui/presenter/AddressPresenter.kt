/*
 * Backs the address-book screens: adds, updates and deletes saved addresses through HttpManager,
 * and cleans or classifies address text for the view. Each write runs through the shared scheduler
 * transformer. On a true result it posts a MessageEvent with code 18 and the chain type on the
 * default EventBus, shows a confirmation string and calls onSuccess with the operation's code (0
 * add, 1 delete, 2 update). A view must be attached when a request starts, since mView!! is read
 * then.
 */
package com.evrarel.coinfree.ui.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.ui.contract.AddressContract
import com.evrarel.coinfree.utils.CoinUtils
import com.evrarel.coinfree.utils.RxUtil

import javax.inject.Inject

import mobile.Mobile

import org.greenrobot.eventbus.EventBus

class AddressPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<AddressContract.View>(httpManager), AddressContract.Presenter {

    /**
     * Like delete and add, a false result does nothing: no event, no message and no callback.
     */
    override fun updateAddr(contactID: String, address: String, name: String, chainType: String) {
        // The chain type is not sent with the update; it is used only for the event posted
        // afterwards.
        val subscriber = httpManager.updateAddress(contactID, address, name)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<Boolean>(mView!!) {
                    override fun onSuccess(data: Boolean) {
                        if (!data) return
                        EventBus.getDefault().post(MessageEvent(18, chainType))
                        mView?.showErrorMsg(AppContext.getString_(R.string.t295))
                        mView?.onSuccess(2)
                    }
                })
        addSubscribe(subscriber)
    }

    override fun deleteAddr(id: String, chainType: String) {
        val subscriber = httpManager.deleteAddress(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<Boolean>(mView!!) {
                    override fun onSuccess(data: Boolean) {
                        if (data) {
                            // The event is posted whether or not a view is still attached; only
                            // the message and onSuccess(1) depend on mView.
                            EventBus.getDefault().post(MessageEvent(18, chainType))
                            mView?.showErrorMsg(AppContext.getString_(R.string.t296))
                            mView?.onSuccess(1)
                        }
                    }
                })
        addSubscribe(subscriber)
    }

    override fun addAddress(address: String, name: String, chainType: String) {
        val subscriber = httpManager.addAddress(address, name, chainType)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<Boolean>(mView!!) {
                    override fun onSuccess(data: Boolean) {
                        if (data) {
                            EventBus.getDefault().post(MessageEvent(18, chainType))
                            mView?.showErrorMsg(AppContext.getString_(R.string.t297))
                            mView?.onSuccess(0)
                        }
                    }
                })
        addSubscribe(subscriber)
    }

    /**
     * On a null or empty result from CoinUtils the error text is shown and the field keeps its
     * text; otherwise the field is replaced with the cleaned address, which is also returned.
     */
    override fun handleAddress(address: String, etAddress: EditText): String {
        val handled = CoinUtils.handleAddress(address)
        if (handled.isNullOrEmpty()) {
            mView?.showErrorMsg(AppContext.getString_(R.string.t298))
        } else {
            etAddress.setText(handled)
        }
        return handled
    }

    /**
     * BTC is checked before TRON, so text accepted by both counts as BTC. A string only
     * tronIsAddress accepts gives "TRON" with the TRX icon; one neither accepts hides layout,
     * clears tvAddress and returns an empty string.
     */
    override fun caseAddressType(address: String, layout: ViewGroup, ivAddress: ImageView, tvAddress: TextView): String {
        layout.visibility = View.VISIBLE
        var type = ""
        if (Mobile.btcIsAddress(address)) {
            type = "BTC"
            ivAddress.setImageResource(R.mipmap.ico_btc)
        } else if (Mobile.tronIsAddress(address)) {
            type = "TRON"
            ivAddress.setImageResource(R.mipmap.ico_trx)
        } else {
            layout.visibility = View.GONE
        }
        tvAddress.text = type
        return type
    }
}
