/*
 * Shows a task-center screen where each reward task is a button whose label, enabled state and
 * click action come from the server's point status. initEventAndData asks the presenter for the
 * point status and the article list. The presenter's callbacks fill in the views, and button
 * clicks send further presenter requests or open activities. A MessageEvent with code 17 or 34
 * reloads both. The fragment is registered on EventBus from initEventAndData until onDestroy, and
 * a single ad cooldown timer is held in adTimer and cancelled along with the view.
 */
package com.evrarel.coinfree.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.model.MessageEvent
import com.evrarel.coinfree.http.model.PagePosEvent
import com.evrarel.coinfree.http.model.response.ArticleEntity
import com.evrarel.coinfree.http.model.response.PointEntity
import com.evrarel.coinfree.ui.activity.DownLoadGoogleActivity
import com.evrarel.coinfree.ui.activity.GameInviteListActivity
import com.evrarel.coinfree.ui.activity.WebViewActivity
import com.evrarel.coinfree.ui.adapter.CheckTicketAdapter
import com.evrarel.coinfree.ui.contract.RewardContract
import com.evrarel.coinfree.ui.dialog.PointExDialog
import com.evrarel.coinfree.ui.dialog.PointsDialog
import com.evrarel.coinfree.ui.dialog.SignDialog
import com.evrarel.coinfree.ui.fragment.base.BaseFragment
import com.evrarel.coinfree.ui.presenter.RewardPresenter
import com.evrarel.coinfree.utils.AdManager
import com.evrarel.coinfree.utils.CommonUtils

import kotlinx.android.synthetic.main.ft_task_center.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TaskFragment : BaseFragment<RewardPresenter>(), RewardContract.View {

    override fun getLayout(): Int {
        return R.layout.ft_task_center
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initEventAndData() {
        // This registration is paired with the unregister in onDestroy, so the fragment receives
        // the reload events for its whole lifetime.
        EventBus.getDefault().register(this)
        // Only onGetPointStatus dismisses this loading dialog; the article-list callback leaves it
        // open.
        showLoadingDialog()
        mPresenter.getArticleList()
        mPresenter.getPointStatus()
        // Seven columns lay out the sign-in day cells that setStatus supplies through
        // CheckTicketAdapter.
        recycleView.layoutManager = GridLayoutManager(mContext, 7)
    }

    override fun onGetPointStatus(pointEntity: PointEntity) {
        dismisDialog()
        this.pointEntity = pointEntity
        setStatus(pointEntity)
    }

    @SuppressLint("SetTextI18n")
    private fun setStatus(points: PointEntity) {
        // Shows progress such as "(1/3)" when freeGameTimes is 1 and freeGameMinTimes is 3.
        tvFreeGameLeft.text =
            "(" + points.freeGameTimes + "/" + points.freeGameMinTimes + ")"
        // The adapter is rebuilt on every status render, so the day grid always follows the latest
        // continuous sign-in count.
        recycleView.adapter = CheckTicketAdapter(points.signInContinueDays)

        tvTicketBalance.text = points.ticketsBalance
        tvCheckDays.text = getString(R.string.t585, points.signInContinueDays.toString())
        if (points.isSignInToday) {
            tvCheck.isEnabled = false
            tvCheck.text = getString(R.string.t584)
        } else {
            tvCheck.isEnabled = true
            tvCheck.text = getString(R.string.t583)
        }
        // Exactly 2 views today closes the ad task. Any other count goes to the cooldown check,
        // and if there is no active cooldown the button keeps its previous state.
        if (points.watchADTodayCount == 2) {
            tvAd.isEnabled = false
            tvAd.text = getString(R.string.t459)
        } else {
            // The cached value must be a Long, because the next line casts it without a type
            // check.
            val lastTime = CacheDoubleStaticUtils.getSerializable("last_watch_ad_time")
            // the rewarded ad stays locked for two hours after the last watch
            if (lastTime != null && TimeUtils.getNowMills() < (lastTime as Long) + 2 * 60 * 60 * 1000) {
                tvAd.isEnabled = false
                // For example, a last watch at time T and a current time of T plus 30 minutes
                // leave 5,400,000 ms, which is 90 minutes.
                val millisInFuture = lastTime + 2 * 60 * 60 * 1000 - TimeUtils.getNowMills()
                // A status reload replaces the running countdown instead of adding one.
                adTimer?.cancel()
                // The timer ticks once a second; when it finishes, the ad button is enabled again
                // with its normal label.
                adTimer = object : CountDownTimer(millisInFuture, 1000) {
                    override fun onFinish() {
                        tvAd.isEnabled = true
                        tvAd.text = getString(R.string.t512)
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onTick(millisUntilFinished: Long) {
                        // Milliseconds are converted to whole seconds before formatting, so
                        // 5,400,000 becomes 5400.
                        val timeStr = CommonUtils.formatCountDownTime(millisUntilFinished / 1000)
                        // The timer is cancelled with the fragment's view, so the synthetic view
                        // is there while it ticks.
                        if (tvAd != null) {
                            // The text shrinks to 12dp while the countdown runs, and onFinish does
                            // not restore the size.
                            tvAd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                            tvAd.text =
                                getString(R.string.t518, timeStr)
                        }
                    }
                }.start()
            }
        }
        // Each task uses three states. 0 means not started, and the click leads to where the task
        // can be done. 1 means claimable, and the click asks the presenter for the reward. 2 means
        // done, and the button is disabled. Any other value leaves the button untouched.
        when (points.bindGoogleAuthStatus) {
            0 -> {
                tvGoogle.text = getString(R.string.t415)
                tvGoogle.isEnabled = true
                tvGoogle.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putBoolean("isPoint", true)
                    ActivityUtils.startActivity(bundle, DownLoadGoogleActivity::class.java)
                }
            }
            1 -> {
                tvGoogle.text = getString(R.string.t412)
                tvGoogle.isEnabled = true
                tvGoogle.setOnClickListener {
                    showLoadingDialog()
                    mPresenter.pointsInGoogle()
                }
            }
            2 -> {
                tvGoogle.text = getString(R.string.t459)
                tvGoogle.isEnabled = false
            }
        }

        // Same three-state pattern. State 0 posts page index 0 for whichever subscriber switches
        // pages.
        when (points.firstPlayGameStatus) {
            0 -> {
                tvFirstGame.isEnabled = true
                tvFirstGame.text = getString(R.string.t415)
                tvFirstGame.setOnClickListener {
                    EventBus.getDefault().post(PagePosEvent(0))
                }
            }
            1 -> {
                tvFirstGame.text = getString(R.string.t412)
                tvFirstGame.isEnabled = true
                tvFirstGame.setOnClickListener {
                    showLoadingDialog()
                    mPresenter.getFirstGameTicket()
                }
            }
            2 -> {
                tvFirstGame.text = getString(R.string.t459)
                tvFirstGame.isEnabled = false
            }
        }
        // Same three-state pattern. The unstarted box task posts page index 2.
        when (points.firstBuyBoxStatus) {
            0 -> {
                tvFirstBox.isEnabled = true
                tvFirstBox.text = getString(R.string.t415)
                tvFirstBox.setOnClickListener {
                    EventBus.getDefault().post(PagePosEvent(2))
                }
            }
            1 -> {
                tvFirstBox.text = getString(R.string.t412)
                tvFirstBox.isEnabled = true
                tvFirstBox.setOnClickListener {
                    showLoadingDialog()
                    mPresenter.getFirstBoxTicket()
                }
            }
            2 -> {
                tvFirstBox.text = getString(R.string.t459)
                tvFirstBox.isEnabled = false
            }
        }
        when (points.freeGameStatus) {
            0 -> {
                tvFreeGame.isEnabled = true
                tvFreeGame.text = getString(R.string.t415)
                tvFreeGame.setOnClickListener {
                    EventBus.getDefault().post(PagePosEvent(0))
                }
            }
            1 -> {
                tvFreeGame.text = getString(R.string.t412)
                tvFreeGame.isEnabled = true
                tvFreeGame.setOnClickListener {
                    showLoadingDialog()
                    mPresenter.freeGameTicket()
                }
            }
            2 -> {
                tvFreeGame.text = getString(R.string.t459)
                tvFreeGame.isEnabled = false
            }
        }
    }

    /**
     * The returned entity redraws every task button, but it is not stored in pointEntity, unlike
     * the status callback.
     */
    override fun onSignSuccess(pointEntity: PointEntity) {
        dismisDialog()
        setStatus(pointEntity)
        SignDialog(mContext, pointEntity).show()
    }

    /**
     * The MessageEvent(34) posted below also reaches this fragment's own subscriber, which reloads
     * the status and article list to show the new balance.
     */
    override fun onExSuccess(pointEntity: PointEntity) {
        dismissDialog()
        pointExDialog?.run {
            dismiss()
        }
        ToastUtils.showLong(getString(R.string.t426))
        EventBus.getDefault().post(MessageEvent(34))
    }

    /**
     * Holds at most one cooldown countdown; setStatus cancels the previous one and onDestroyView
     * cancels the current one.
     */
    private var adTimer: CountDownTimer? = null
    /**
     * Kept so that onExSuccess can close the exchange dialog once the exchange succeeds.
     */
    private var pointExDialog: PointExDialog? = null
    /**
     * Read by the tvRead click; while it is still null, that click only shows a toast.
     */
    private var articleEntity: ArticleEntity? = null
    private var pointEntity: PointEntity? = null
    @SuppressLint("SetTextI18n")
    override fun onGetArticleList(articleEntity: ArticleEntity) {
        this.articleEntity = articleEntity
        // Only the first article counts for the read task; no article leaves the button as it is.
        // The button is only ever disabled in this method, and an unread result leaves it unchanged.
        if (articleEntity.results?.firstOrNull()?.isRead == true) {
            tvRead.isEnabled = false
            tvRead.text = getString(R.string.t539)
        }
    }

    /**
     * Delivered on the main thread, so the presenter requests and the view updates that follow run
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == 17 || event.code == 34) {
            mPresenter.getPointStatus()
            mPresenter.getArticleList()
        }
    }

    @OnClick(
        R.id.tvAd,
        R.id.tvCheck,
        R.id.tvInvite,
        R.id.tvEx,
        R.id.tvRead,
        R.id.rlLucky
    )
    fun onClick(view: View) {
        when (view.id) {
            // Request code 17 is matched in onActivityResult, where a positive point result is
            // shown.
            R.id.rlLucky -> {
                val bundle = Bundle()
                bundle.putString("url", Constants.WEB_HOST + "/luckyWheels")
                bundle.putBoolean("isNeedResult", true)
                ActivityUtils.startActivityForResult(bundle, this, WebViewActivity::class.java, 17)
            }
            R.id.tvCheck -> {
                showLoadingDialog()
                mPresenter.todaySign(0)
            }
            R.id.tvRead -> {
                // Only a null article entity reaches the toast. Once a list has loaded, the
                // presenter is told about the read of the first article's url, passing tvRead,
                // before that url opens in the web view.
                articleEntity?.run {
                    val url = articleEntity?.results?.get(0)?.url ?: ""
                    mPresenter.readArticle(url, tvRead)
                    val bundle = Bundle()
                    bundle.putString("url", articleEntity?.results?.get(0)?.url ?: "")
                    ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
                } ?: ToastUtils.showLong(getString(R.string.t540))
            }
            R.id.tvEx -> {
                // The dialog hands back the entered text. Null or empty input shows a toast and
                // sends no request.
                pointExDialog = PointExDialog(mContext){
                    if (!it.isNullOrEmpty()) {
                        showLoadingDialog()
                        mPresenter.exPonit(it)
                    } else {
                        ToastUtils.showLong(getString(R.string.t433))
                    }
                }
                pointExDialog?.show()
            }
            R.id.tvInvite -> {
                ActivityUtils.startActivity(GameInviteListActivity::class.java)
            }
            R.id.tvAd -> {
                // The reward callback is moved onto the UI thread before it touches the dialog or
                // the presenter. Only the result code 1 leads to watchAd being called.
                AdManager.showRewardedVideo(activity!!) {
                    activity!!.runOnUiThread {
                        if (it == 1) {
                            showLoadingDialog()
                            mPresenter.watchAd()
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            // A missing extra becomes an empty string. "25" shows a dialog with 25, while "",
            // "null" and "0" show nothing. Non-numeric text makes toInt throw, and the catch below
            // ends the method without showing anything.
            val point = data?.getStringExtra("result") ?: ""
            try {
                if (point.isNotEmpty() && point != "null" && point.toInt() > 0) {
                    PointsDialog(mContext).show(point)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroyView() {
        // A new view reloads the status, which starts the countdown again.
        adTimer?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after super keeps the subscription active until the fragment itself is
        // destroyed, not just its view.
        EventBus.getDefault().unregister(this)
    }
}
