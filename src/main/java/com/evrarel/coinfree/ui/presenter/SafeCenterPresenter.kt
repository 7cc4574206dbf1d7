package com.evrarel.coinfree.ui.presenter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.ui.contract.SafeCenterContract
import com.evrarel.coinfree.ui.view.StepsView
import com.evrarel.coinfree.utils.RxUtil
import com.evrarel.coinfree.utils.UserUtils
import javax.inject.Inject
import org.json.JSONObject

class SafeCenterPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<SafeCenterContract.View>(httpManager), SafeCenterContract.Presenter {

    override fun getAccountInfo() {
        addSubscribe(httpManager.getAccountInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AccountInfo>(mView!!) {
                    override fun onSuccess(data: AccountInfo) {
                        // Saved first, so screens reading UserUtils see the new binding state.
                        UserUtils.saveAccountInfo(data)
                        mView?.onGetAccountInfo(data)
                    }
                }))
    }

    /**
     * After unbinding, the account is read again so the Google row shows it unbound; that answer
     * also closes the loading dialog.
     */
    override fun unBindGoogle(code: String) {
        addSubscribe(httpManager.unBindGoogle(code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        getAccountInfo()
                    }
                }))
    }

    override fun setMobile(tvMobile: TextView, ivArrow: View, layout: View, accountInfo: AccountInfo) {
        setBound(tvMobile, ivArrow, layout, accountInfo.isBindMobile == true, accountInfo.mobile)
    }

    override fun setEmail(tvEmail: TextView, ivArrow: View, layout: View, accountInfo: AccountInfo) {
        setBound(tvEmail, ivArrow, layout, accountInfo.isBindEmail == true, accountInfo.email)
    }

    /**
     * A safe account fills all three steps in green, any other only the first in orange.
     */
    override fun setSafeLevel(stepsView: StepsView, tvLevel: TextView, isSafe: Boolean) {
        val color = Color.parseColor(if (isSafe) "#2BA471" else "#FF8547")
        stepsView.setStep(if (isSafe) StepsView.STEP_COUNT else 1, color)
        tvLevel.setTextColor(color)
        tvLevel.text = AppContext.getString_(if (isSafe) R.string.safe_level_high else R.string.safe_level_low)
    }

    /**
     * A bound row shows its value greyed out, loses its arrow and can no longer be tapped, as the
     * safety center shows a bound email; an unbound row invites binding as its Google row does.
     */
    private fun setBound(tvValue: TextView, ivArrow: View, layout: View, bound: Boolean, value: String?) {
        layout.isEnabled = !bound
        if (bound) {
            tvValue.setTextColor(Color.parseColor("#C3C9D5"))
            tvValue.text = value
            ivArrow.visibility = View.GONE
        } else {
            tvValue.setTextColor(Color.parseColor("#FF8547"))
            tvValue.text = AppContext.getString_(R.string.t552)
            ivArrow.visibility = View.VISIBLE
        }
    }
}
