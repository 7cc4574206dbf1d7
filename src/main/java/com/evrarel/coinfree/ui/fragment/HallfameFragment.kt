/*
 * Shows a ranking from the presenter's getTopTotal call. The first three entries go into fixed
 * podium views through fillRank, and the rest go into a RecyclerView whose adapter shares datas.
 * initEventAndData starts the request, and the presenter answers with onGetTop, which dismisses
 * the loading dialog. The same setup colors the leading label of the note text and makes the join
 * button open an external link.
 */
package com.evrarel.coinfree.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.RecBean
import com.evrarel.coinfree.http.model.response.TopMonthEntity
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.ui.adapter.InviteTotalRankAdapter
import com.evrarel.coinfree.ui.contract.InviteLeagueContract
import com.evrarel.coinfree.ui.fragment.base.BaseFragment
import com.evrarel.coinfree.ui.presenter.InviteLeaguePresenter
import kotlinx.android.synthetic.main.ft_hall_fame.*

class HallfameFragment : BaseFragment<InviteLeaguePresenter>(), InviteLeagueContract.View {

    override fun getLayout(): Int {
        return R.layout.ft_hall_fame
    }

    private lateinit var mAdapter: InviteTotalRankAdapter
    private val datas = mutableListOf<RecBean>()

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initEventAndData() {
        recycleView.layoutManager = LinearLayoutManager(mContext)
        mAdapter = InviteTotalRankAdapter(datas)
        recycleView.adapter = mAdapter

        showLoadingDialog()
        mPresenter.getTopTotal()

        val noteStr = getString(R.string.t534)
        val noteBuilder = SpannableStringBuilder()
        noteBuilder.append(noteStr)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#3F86F1"))

        // Highlight the leading label of the note
        if (noteStr.startsWith("Note")) {
            // The range 0 to 5 covers the four letters of "Note" plus one character after them.
            noteBuilder.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        } else {
            // For any other note text, only the first two characters are colored.
            noteBuilder.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        tvNote.text = noteBuilder

        tvJoin.setOnClickListener {
            val intent = Intent()
            // A generic VIEW intent with the URI lets the system choose which app handles the
            // link.
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse("https://t.me/sample_channel")
            startActivity(intent)
        }
    }

    override fun onGetTop(data: TopMonthEntity) {
        dismisDialog()
        // The list is emptied before each result, even one with no entries.
        datas.clear()

        // This also guards against a null result list.
        if (!data.results.isNullOrEmpty()) {

            // A podium slot is filled only if its rank exists; with two results, slots 1 and 2 are
            // filled and slot 3 keeps whatever it showed before.
            if (data.results.size >= 1) {
                val bean = data.results[0]
                fillRank(bean, tvName1, tvRec1, ivAvator1)
            }
            if (data.results.size >= 2) {
                val bean = data.results[1]
                fillRank(bean, tvName2, tvRec2, ivAvator2)
            }
            if (data.results.size >= 3) {
                val bean = data.results[2]
                fillRank(bean, tvName3, tvRec3, ivAvator3)
            }

            // Entries from index 3 onward fill the list; for example, 10 results give 7 rows,
            // ranks 4 to 10.
            if (data.results.size > 3) {
                datas.addAll(data.results.subList(3, data.results.size))
                mAdapter.notifyDataSetChanged()
            }

        }
    }

    private fun fillRank(
        rankBean: RecBean,
        tvName: TextView,
        tvRecCount: TextView,
        ivAvator: ImageView
    ) {
        tvName.text = rankBean.accountName
        tvRecCount.text = rankBean.recCount
        // The account photo is a path that is appended to the API base URL to build the image
        // address.
        GlideEngine.getInstance()
            .loadImage(mContext, RetrofitHelper.BASE_URL + rankBean.accountPhoto, ivAvator)
    }
}
