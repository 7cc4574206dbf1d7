/*
 * Pairs a rank-list request keyed by a gameSign string with a view method that receives a
 * RankEntity.
 */
package com.evrarel.coinfree.ui.contract

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.RankEntity

interface RankContract {
    interface Presenter : BasePresenter {
        fun getRankList(gameSign:String)
    }

    interface View : BaseView {
        fun onGetRankList(data: RankEntity)
    }

}
