/*
 * Binds the all-time invite ranking into item_hall rows, one for each RecBean, starting at rank 4.
 * Unlike the monthly adapter, it shows no time and no bonus, and it sets no rank background in
 * code.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.RecBean
import com.evrarel.coinfree.others.GlideEngine

/**
 * InviteTotalRankAdapter
 */
class InviteTotalRankAdapter(var datas: MutableList<RecBean>) : RecyclerView.Adapter<InviteTotalRankAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRank = itemView.findViewById<TextView>(R.id.tvRank)        //排名  数字
        val ivAvator = itemView.findViewById<ImageView>(R.id.ivAvator)        // 头像
        val tvName = itemView.findViewById<TextView>(R.id.tvName)        //姓名
        val tvScope = itemView.findViewById<TextView>(R.id.tvScope)        //分数
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hall, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The rank comes from position + 4, so datas must be sorted and must start at the fourth
        // entry; position 0 shows 4.
        holder.tvRank.text = "${position + 4}"
        val bean = datas[position]
        // tvScope shows recCount, the same count the monthly list shows.
        holder.tvScope.text = bean.recCount
        // The avatar path is relative and is prefixed with RetrofitHelper.BASE_URL.
        GlideEngine.getInstance().loadImage(holder.itemView.context,  RetrofitHelper.BASE_URL + bean.accountPhoto, holder.ivAvator)
        holder.tvName.text = bean.accountName

    }
}
