/*
 * Declares point-related requests such as sign-in, exchange, ads and article reading. Four view
 * methods answer them: three receive a PointEntity and one receives an ArticleEntity.
 */
package com.evrarel.coinfree.ui.contract

import android.widget.TextView

import com.evrarel.coinfree.base.BasePresenter
import com.evrarel.coinfree.base.BaseView
import com.evrarel.coinfree.http.model.response.ArticleEntity
import com.evrarel.coinfree.http.model.response.PointEntity

interface RewardContract {
    /**
     * todaySign takes a position index, exPonit takes an exchangeCode and readArticle takes a URL
     * plus a TextView, while every other request takes no arguments.
     */
    interface Presenter : BasePresenter {
        //每日签到
        fun todaySign(position: Int)
        //点数兑换
        fun exPonit(exchangeCode:String)
        //点数当钱花
        fun pointsInGoogle()
        //刷新点数状态
        fun getPointStatus()
        //赚免费抽奖券
        fun freeGameTicket()
        //看广告boost
        fun watchAd()
        //阅读增加码数
        fun readArticle(url: String,tvRead: TextView)
        //获取文章列表
        fun getArticleList()
        //获取每日任务第一次积分
        fun getFirstBoxTicket()
        fun getFirstGameTicket()
    }

    interface View : BaseView {
        //签到成功，更新签到状态
        fun onSignSuccess(pointEntity: PointEntity)
        //积分兑换,回調
        fun onExSuccess(pointEntity: PointEntity)
        //获取积分状态
        fun onGetPointStatus(pointEntity: PointEntity)
        //获取文章列表
        fun onGetArticleList(articleEntity: ArticleEntity)
    }

}
