/*
 * Two presenter requests, for total and monthly top lists, share the one view method, which takes
 * a TopMonthEntity.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.TopMonthEntity

interface InviteLeagueContract {
    interface Presenter : BasePresenter {
        fun getTopTotal()
        fun getTopMonth()
    }

    interface View : BaseView {
        fun onGetTop(data: TopMonthEntity)
    }

}
