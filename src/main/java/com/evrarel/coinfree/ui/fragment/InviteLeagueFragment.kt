/*
 * Shows the monthly invite ranking. Setup binds an adapter to a shared list and asks the presenter
 * for the month's top entries, which arrive later in onGetTop. That callback fills three fixed
 * podium slots through fillRank, hands the rest to the list, and shows the user's own record.
 */
package com.evrarel.coinfree.ui.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.TimeUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.RecBean
import com.evrarel.coinfree.http.model.response.TopMonthEntity
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.ui.adapter.InviteMonthRankAdapter
import com.evrarel.coinfree.ui.contract.InviteLeagueContract
import com.evrarel.coinfree.ui.fragment.base.BaseFragment
import com.evrarel.coinfree.ui.presenter.InviteLeaguePresenter
import com.evrarel.coinfree.utils.UserUtils

import kotlinx.android.synthetic.main.ft_invite_month.*

class InviteLeagueFragment : BaseFragment<InviteLeaguePresenter>(), InviteLeagueContract.View {

    private lateinit var mAdapter: InviteMonthRankAdapter
    // Shared with the adapter by reference, so it is changed in place and never reassigned. It
    // holds only ranks from the fourth onward.
    private val datas: MutableList<RecBean> = ArrayList()

    override fun initEventAndData() {
        recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = InviteMonthRankAdapter(datas)
        recycleView.adapter = mAdapter

        // Dismissed in onGetTop when the response arrives.
        showLoadingDialog()
        mPresenter.getTopMonth()

        val note = getString(R.string.t530)
        val ssb = SpannableStringBuilder()
        ssb.append(note)

        // 创建 ForegroundColorSpan
        val colorSpan = ForegroundColorSpan(Color.parseColor("#3F86F1"))

        // With the "Note" prefix the first five characters are coloured, otherwise only the first
        // two. EXCLUSIVE_INCLUSIVE means text inserted at the span's end also takes the colour.
        if (note.startsWith("Note")) {
            ssb.setSpan(colorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            ssb.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        tvNote.text = ssb
    }

    override fun onGetTop(data: TopMonthEntity) {
        dismisDialog()
        // Cleared on every response so repeated loads do not stack entries.
        datas.clear()
        tvTimer.text = getString(R.string.t526, data.topMonthLeftDays)
        // On null or empty results nothing below runs, including the user's own row, so those
        // views keep their previous contents.
        if (!data.results.isNullOrEmpty()) {
            if (data.results.size >= 1) {
                val rankBean = data.results[0]
                fillRank(rankBean, tvName1, tvScore1, tvRankTime1, tvPrizeCount1, tvPrizeName1, ivAvator1)
            }
            if (data.results.size >= 2) {
                val rankBean = data.results[1]
                fillRank(rankBean, tvName2, tvScore2, tvRankTime2, tvPrizeCount2, tvPrizeName2, ivAvator2)
            }
            if (data.results.size >= 3) {
                val rankBean = data.results[2]
                fillRank(rankBean, tvName3, tvScore3, tvRankTime3, tvPrizeCount3, tvPrizeName3, ivAvator3)
            }
            // Example: with 5 results, indexes 0-2 fill the podium and subList(3, 5) adds the last
            // 2 to the list.
            if(data.results.size > 3){
                datas.addAll(data.results.subList(3, data.results.size))
                mAdapter.notifyDataSetChanged()
            }

            tvTopin.text = if(data.myRec?.isInTop == true) getString(R.string.t496) else getString(R.string.t495)
            val rankBean = data.myRec
            // Without a record of their own, the user sees a score of "0" and the avatar from the
            // stored account info.
            if (rankBean != null) {
                tvHightScore.text = rankBean.recCount
                GlideEngine.getInstance().loadImage(
                    mContext,
                    RetrofitHelper.BASE_URL + rankBean.accountPhoto,
                    ivMyAvator
                )
            } else {
                tvHightScore.text = "0"
                GlideEngine.getInstance().loadImage(
                    mContext,
                    RetrofitHelper.BASE_URL + UserUtils.getAccountInfo()?.photo,
                    ivMyAvator
                )
            }
        }
    }

    private fun fillRank(rankBean: RecBean, tvName: TextView, tvScore: TextView, tvRankTime: TextView, tvPrizeCount: TextView, tvPrizeName: TextView, ivAvator: ImageView) {
        tvName.text = rankBean.accountName
        tvScore.text = rankBean.recCount
        // createTime is read as seconds and scaled to milliseconds, e.g. 1000 becomes 1000000.
        tvRankTime.text = TimeUtils.millis2String(rankBean.createTime * 1000, "yyyy/MM/dd  HH:mm:ss")
        val bonusParts = rankBean.bonusText.split(" ")
        // bonusText is used only when splitting on single spaces gives exactly two parts, amount
        // then name, as "5 coins" gives "5" and " coins". Any other shape leaves the prize views
        // unchanged.
        if (bonusParts.size == 2) {
            tvPrizeCount.text = bonusParts[0]
            tvPrizeName.text = " ${bonusParts[1]}"
        }
        GlideEngine.getInstance().loadImage(mContext, RetrofitHelper.BASE_URL+rankBean.accountPhoto, ivAvator)
    }


    override fun getLayout(): Int = R.layout.ft_invite_month

    override fun initInject() {
        fragmentComponent.inject(this)
    }
}
