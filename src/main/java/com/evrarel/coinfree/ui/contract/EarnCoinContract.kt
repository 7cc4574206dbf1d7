/*
 * Declares three presenter requests against one view method, which receives an EarnCoinEntity;
 * getAccountInfo and showGuide have none.
 */
package com.evrarel.coinfree.ui.contract

import androidx.fragment.app.Fragment

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.EarnCoinEntity

interface EarnCoinContract {

    interface Presenter : BasePresenter {
        fun fetchData()
        fun getAccountInfo()
        /**
         * showGuide takes two Android views and a Fragment, so callers hand the presenter UI
         * references.
         */
        fun showGuide(gameView: android.view.View, lotteryView: android.view.View, fragment: Fragment)
    }

    interface View : BaseView {
        fun onFetchData(result: EarnCoinEntity)
    }
}
