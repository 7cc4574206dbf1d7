package com.evrarel.coinfree.ui.presenter

import android.Manifest
import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.CodeBean
import com.evrarel.coinfree.http.model.response.PtsTransferDataEntity
import com.evrarel.coinfree.qrcode.QRCodeActivity
import com.evrarel.coinfree.ui.contract.WithDrawContract
import com.evrarel.coinfree.utils.RxUtil
import com.yanzhenjie.permission.AndPermission
import javax.inject.Inject
import org.json.JSONObject

/**
 * WithDrawActivity passes the chain type, coin type, address and the amount in minimal units in the
 * contract's slots, so the parameters are named for what arrives.
 */
class WithDrawPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<WithDrawContract.View>(httpManager), WithDrawContract.Presenter {

    /**
     * Asks which codes this withdrawal needs; the answer's WithdrawAuthData goes to the view.
     */
    override fun getWithDrawData(chainType: String, coinType: String, amount: String) {
        addSubscribe(httpManager.getWithDrawData(chainType, coinType, amount)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<PtsTransferDataEntity>(mView!!) {
                    override fun onSuccess(data: PtsTransferDataEntity) {
                        mView?.onGetPaylevel(data.withdrawAuthData)
                    }
                }))
    }

    /**
     * With the camera allowed, opens the scanner; its text comes back in the activity's
     * onActivityResult as "qr_result".
     */
    override fun scanQr(activity: Activity) {
        try {
            AndPermission.with(activity)
                    .runtime()
                    .permission(Manifest.permission.CAMERA)
                    .onGranted {
                        ActivityUtils.startActivityForResult(activity, QRCodeActivity::class.java, 0x11)
                    }
                    .onDenied {
                        ToastUtils.showLong(AppContext.getString_(R.string.t194))
                    }
                    .start()
        } catch (e: Exception) {
            // Failures of the permission request are ignored, as in AddressActivity
        }
    }

    override fun assetsTransfer(chainType: String, coinType: String, toAddr: String, amount: String, codeBean: CodeBean) {
        addSubscribe(httpManager.assetsTransfer(chainType, coinType, toAddr, amount, codeBean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        mView?.onTransferSuccess()
                    }
                }))
    }
}
