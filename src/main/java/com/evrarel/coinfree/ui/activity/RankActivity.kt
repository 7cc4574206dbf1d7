/*
 * Shows one game's leaderboard. The first three results fill fixed podium views, later ranks go
 * into a RecyclerView, and a separate panel holds the user's own best score and avatar.
 * initEventAndData asks the presenter for the list, and onGetRankList renders each reply. Every
 * reply starts a new countdown, and when it ends the list is requested again. Only one timer is
 * kept: it is cancelled before being replaced and again in onDestroy.
 */
package com.evrarel.coinfree.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.TimeUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.model.response.RankBean
import com.evrarel.coinfree.http.model.response.RankEntity
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.ui.activity.base.BaseActivity
import com.evrarel.coinfree.ui.adapter.RankAdapter
import com.evrarel.coinfree.ui.contract.RankContract
import com.evrarel.coinfree.ui.presenter.RankPresenter
import com.evrarel.coinfree.utils.CommonUtils
import com.evrarel.coinfree.utils.UserUtils
import kotlinx.android.synthetic.main.act_rank_new.*

/**
 * 排行榜
 */
class RankActivity : BaseActivity<RankPresenter>(), RankContract.View {

    override fun getLayout(): Int {
        return R.layout.act_rank_new
    }

    // The adapter holds this same list instance, so only clearing or adding here and then
    // notifying changes the rows. It holds ranks from fourth place onward.
    private val datas = mutableListOf<RankBean>()
    private var gameSign = ""
    private lateinit var mAdapter : RankAdapter

    override fun initTitle() {
        super.initTitle()
        // replace swaps the word for a space, so the default "Game-Skyscraper" shows as "
        // -Skyscraper" after the title text.
        tv_title.text = getString(R.string.t441)+gameSign.replace("Game"," ")
        iv_back.setOnClickListener { finishActivity() }
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        // The default sign is used when the launching intent has no "gameSign" extra.
        gameSign = intent.extras?.getString("gameSign") ?: "Game-Skyscraper"

        recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = RankAdapter(datas, gameSign)
        recycleView.adapter = mAdapter
        showLoadingDialog()
        mPresenter.getRankList(gameSign)

        // Note :
        val content = getString(R.string.t497)
        val spannable = SpannableStringBuilder()
        spannable.append(content)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#9E4EFA"))
        // Colors the first five characters when the text starts with "Note", and otherwise only
        // the first two.
        if(content.startsWith("Note")){
            spannable.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }else{
            spannable.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        tvNote.text = spannable
    }

    override fun onGetRankList(data: RankEntity) {
        dismisDialog()
        // The list is emptied before the early return, so old rows disappear even when a reply has
        // no results.
        datas.clear()
        mAdapter.notifyDataSetChanged()
        if(data.results.isNullOrEmpty()) return
        if(data.results.size >= 1){
            val rankBean = data.results[0]
            fillRank(rankBean,tvName1,tvScore1,tvRankTime1,tvPrizeCount1,tvPrizeName1,ivAvator1)
        }
        if(data.results.size >= 2){
            val rankBean = data.results[1]
            fillRank(rankBean,tvName2,tvScore2,tvRankTime2,tvPrizeCount2,tvPrizeName2,ivAvator2)
        }
        if(data.results.size >= 3){
            val rankBean = data.results[2]
            fillRank(rankBean,tvName3,tvScore3,tvRankTime3,tvPrizeCount3,tvPrizeName3,ivAvator3)
        }
        // For example, 10 results put indices 3 to 9, seven rows, into the list.
        if(data.results.size > 3){
            val subList = data.results.subList(3, data.results.size)
            datas.addAll(subList)
            mAdapter.notifyDataSetChanged()
        }

        // Top in the Ranking list...
        tvTopin.text = if(data.myHighScore !=null && data.myHighScore!!.isInTop){
            getString(R.string.t496)
        }else{
            getString(R.string.t495)
        }

        // 倒计时结束后刷新排行榜
        timer?.cancel()
        // The server gives seconds, so 90 becomes 90000 ms, ticking once a second. onFinish
        // fetches again, and that reply restarts the timer through this method.
        timer = object : CountDownTimer(data.topLeftSeconds.toLong() * 1000, 1000) {
            override fun onFinish() {
                showLoadingDialog()
                mPresenter.getRankList(gameSign)
            }
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the remaining milliseconds before formatting.
                tvTimer.text = CommonUtils.formatCountDownTime(millisUntilFinished / 1000)
            }
        }.start()

        // 头像
        if(data.myHighScore != null){
            val myHighScore = data.myHighScore!!
            tvHightScore.text = myHighScore.gameScore
            GlideEngine.getInstance().loadImage(mContext,
                Constants.PHOTO_HOST + myHighScore.accountPhoto, ivMyAvator)
        }else{
            // With no high score, the panel shows "0" and the logged-in account's photo.
            tvHightScore.text = "0"
            GlideEngine.getInstance().loadImage(mContext,
                Constants.PHOTO_HOST + UserUtils.getAccountInfo()?.photo, ivMyAvator)
        }
    }

    private var timer: CountDownTimer? = null

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    private fun fillRank(rankBean: RankBean, tvName: TextView, tvScore: TextView, tvRankTime: TextView, tvPrizeCount: TextView, tvPrizeName: TextView,ivAvator:ImageView) {
        tvName.text = rankBean.accountName
        tvScore.text = rankBean.gameScore
        // createTime is in seconds and is converted to milliseconds for formatting.
        tvRankTime.text = TimeUtils.millis2String(rankBean.createTime * 1000,"yyyy/MM/dd  HH:mm:ss")
        val bonusText = rankBean.bonusText
        // The prize views are set only when bonusText has exactly two space-separated parts, so
        // "100 Coins" becomes "100" and " Coins". Any other shape leaves whatever text they
        // already held.
        val split = bonusText.split(" ")
        if(split.size == 2){
            tvPrizeCount.text = split[0]
            tvPrizeName.text = " "+split[1]
        }
        GlideEngine.getInstance().loadImage(mContext, Constants.PHOTO_HOST + rankBean.accountPhoto, ivAvator)
    }
}
