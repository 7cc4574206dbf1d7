/*
 * Shows ranking entries as rows built from item_rank, each with a display rank, score, avatar,
 * name, formatted time and prize text. RecyclerView calls onCreateViewHolder to inflate a row and
 * cache its child views in ViewHolder, then onBindViewHolder fills that row from the entry in
 * datas at the same position. getItemCount reads datas on each call, so the row count follows
 * whatever list datas currently holds.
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
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.model.response.RankBean
import com.evrarel.coinfree.others.GlideEngine

class RankAdapter(var datas: List<RankBean>, val gameSign:String) : RecyclerView.Adapter<RankAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRank: TextView = itemView.findViewById<TextView>(R.id.tvRank)
        val ivAvator: ImageView = itemView.findViewById<ImageView>(R.id.ivAvator)
        val tvName: TextView = itemView.findViewById<TextView>(R.id.tvName)
        val tvScope: TextView = itemView.findViewById<TextView>(R.id.tvScope)
        val tvTime: TextView = itemView.findViewById<TextView>(R.id.tvTime)
        val tvPrize: TextView = itemView.findViewById<TextView>(R.id.tvPrize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_rank, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The first three ranks are shown outside this list, so numbering starts at 4
        holder.tvRank.text = (position+4).toString()
        // Positions 0 to 2 (displayed ranks 4 to 6) get the shape_rank_bg_3 background and every
        // later row gets shape_rank_bg_4. Setting it in both branches matters because a recycled
        // row keeps its old background.
        if (position < 3){
            holder.tvRank.setBackgroundResource(R.drawable.shape_rank_bg_3)
        }else{
            holder.tvRank.setBackgroundResource(R.drawable.shape_rank_bg_4)
        }

        val rankBean = datas[position]
        holder.tvScope.text = rankBean.gameScore
        GlideEngine.getInstance()
            .loadImage(holder.itemView.context, Constants.PHOTO_HOST + rankBean.accountPhoto, holder.ivAvator)
        holder.tvName.text = rankBean.accountName
        // createTime is multiplied by 1000, so it is taken as seconds and turned into milliseconds
        // (for example 5 becomes 5000) before formatting.
        val date = TimeUtils.millis2String(rankBean.createTime * 1000, "yyyy/MM/dd  HH:mm:ss")
        holder.tvTime.text = date
        holder.tvPrize.text = rankBean.bonusText
    }

}
