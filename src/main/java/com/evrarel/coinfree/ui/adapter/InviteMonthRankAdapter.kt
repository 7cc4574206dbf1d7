/*
 * Binds the monthly invite ranking from fourth place down, one item_rank_month row for each
 * RecBean. The displayed rank comes from the adapter position and not from the bean, so datas must
 * already be sorted and must begin with the fourth-ranked entry. Each bind fills the rank, avatar,
 * name, invite count, time and bonus text.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.RecBean
import com.evrarel.coinfree.others.GlideEngine

class InviteMonthRankAdapter(var datas: MutableList<RecBean>) : RecyclerView.Adapter<InviteMonthRankAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRank = itemView.findViewById<TextView>(R.id.tvRank)        //排名  数字
        val ivAvator = itemView.findViewById<ImageView>(R.id.ivAvator)        // 头像
        val tvName = itemView.findViewById<TextView>(R.id.tvName)        //姓名
        val tvScope = itemView.findViewById<TextView>(R.id.tvScope)        // 推广人数
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)        //时间
        val tvPrize = itemView.findViewById<TextView>(R.id.tvPrize)        //奖励
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rank_month, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 0 shows rank 4, and position 5 shows rank 9.
        holder.tvRank.text = "${position + 4}"
        // Positions 0 to 2 (ranks 4 to 6) get shape_rank_bg_5, and all later positions get
        // shape_rank_bg_4.
        if (position<3){
            holder.tvRank.setBackgroundResource(R.drawable.shape_rank_bg_5)
        }else{
            holder.tvRank.setBackgroundResource(R.drawable.shape_rank_bg_4)
        }
        val bean = datas[position]
        // recCount is assigned to text directly, so it already holds text rather than a number.
        holder.tvScope.text = bean.recCount
        GlideEngine.getInstance().loadImage(holder.itemView.context,  RetrofitHelper.BASE_URL + bean.accountPhoto, holder.ivAvator)
        holder.tvName.text = bean.accountName
        // createTime is in seconds and is scaled to milliseconds. Unlike the award record list,
        // this pattern also shows seconds.
        holder.tvTime.text = TimeUtils.millis2String(bean.createTime * 1000, "yyyy/MM/dd  HH:mm:ss")
        holder.tvPrize.text = bean.bonusText
    }
}
