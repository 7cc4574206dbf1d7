package com.evrarel.coinfree.ui.presenter

import android.widget.TextView
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.base.CommonSubscriber
import com.evrarel.coinfree.base.RxPresenter
import com.evrarel.coinfree.http.HttpManager
import com.evrarel.coinfree.http.model.base.Response
import com.evrarel.coinfree.http.model.response.ArticleEntity
import com.evrarel.coinfree.http.model.response.PointEntity
import com.evrarel.coinfree.ui.contract.RewardContract
import com.evrarel.coinfree.utils.RxUtil
import io.reactivex.Flowable
import javax.inject.Inject
import org.json.JSONObject

class RewardPresenter @Inject constructor(httpManager: HttpManager) : RxPresenter<RewardContract.View>(httpManager), RewardContract.Presenter {

    /**
     * The position is sent as IsWatchAD: 0 for a plain sign-in.
     */
    override fun todaySign(position: Int) {
        addSubscribe(httpManager.pointSign(position)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<PointEntity>(mView!!) {
                    override fun onSuccess(data: PointEntity) {
                        mView?.onSignSuccess(data)
                    }
                }))
    }

    override fun exPonit(exchangeCode: String) {
        addSubscribe(httpManager.exPonit(exchangeCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<PointEntity>(mView!!) {
                    override fun onSuccess(data: PointEntity) {
                        mView?.onExSuccess(data)
                    }
                }))
    }

    override fun pointsInGoogle() {
        claim(httpManager.pointsInGoogle())
    }

    override fun getPointStatus() {
        claim(httpManager.getPointStatus())
    }

    override fun freeGameTicket() {
        claim(httpManager.freeGameTicket())
    }

    /**
     * Stores when the ad was watched under "last_watch_ad_time" (ms), which the views read for the
     * two-hour wait, before they redraw from the answer.
     */
    override fun watchAd() {
        addSubscribe(httpManager.watchAd()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<PointEntity>(mView!!) {
                    override fun onSuccess(data: PointEntity) {
                        CacheDoubleStaticUtils.put("last_watch_ad_time", TimeUtils.getNowMills())
                        mView?.onGetPointStatus(data)
                    }
                }))
    }

    /**
     * Once the server has counted the article, tvRead turns into the disabled "read" state the
     * views give it for an article already read.
     */
    override fun readArticle(url: String, tvRead: TextView) {
        addSubscribe(httpManager.readArticle(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        tvRead.isEnabled = false
                        tvRead.text = AppContext.getString_(R.string.t539)
                    }
                }))
    }

    override fun getArticleList() {
        addSubscribe(httpManager.getArticleList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<ArticleEntity>(mView!!) {
                    override fun onSuccess(data: ArticleEntity) {
                        mView?.onGetArticleList(data)
                    }
                }))
    }

    override fun getFirstBoxTicket() {
        claim(httpManager.getFirstBoxTicket())
    }

    override fun getFirstGameTicket() {
        claim(httpManager.getFirstGameTicket())
    }

    /**
     * The status request and the task claims all answer with the new task snapshot, which the
     * views draw (and close their loading dialog) in onGetPointStatus.
     */
    private fun claim(request: Flowable<Response<PointEntity>>) {
        addSubscribe(request
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<PointEntity>(mView!!) {
                    override fun onSuccess(data: PointEntity) {
                        mView?.onGetPointStatus(data)
                    }
                }))
    }
}
