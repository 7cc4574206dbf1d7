/*
 * Declares account-info loading, Google unbinding and three methods that take widgets, with one
 * view method receiving AccountInfo.
 */
package com.evrarel.coinfree.ui.contract

import android.widget.TextView

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.AccountInfo
import com.evrarel.coinfree.ui.view.StepsView

interface SafeCenterContract {
    interface Presenter : BasePresenter {
        fun getAccountInfo()
        fun unBindGoogle(code:String)
        /**
         * setMobile and setEmail share one signature.
         */
        fun setMobile(tvMobile: TextView, ivArrow: android.view.View, layout: android.view.View, accountInfo: AccountInfo)
        fun setEmail(tvEmail: TextView, ivArrow: android.view.View, layout: android.view.View, accountInfo: AccountInfo)
        /**
         * setSafeLevel takes a StepsView, a level TextView and an isSafe flag, but, unlike
         * setMobile and setEmail, no AccountInfo.
         */
        fun setSafeLevel(stepsView: StepsView, tvLevel: TextView, isSafe: Boolean)
    }

    interface View : BaseView {
        fun onGetAccountInfo(accountInfo: AccountInfo)
    }

}
