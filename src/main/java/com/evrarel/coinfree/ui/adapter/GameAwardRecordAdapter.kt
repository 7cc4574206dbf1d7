/*
 * Shows a list of award records, one item_award_record row for each AwardListBean in datas.
 * RecyclerView calls onCreateViewHolder to inflate a row and look up its views once, then calls
 * onBindViewHolder to fill a row for a position. Binding formats the timestamp, splits prizeName
 * into a name and an amount, and picks the label and icon. The constructor value pos only chooses
 * the label text, and it is the same for every row.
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
import com.evrarel.coinfree.http.model.response.AwardListBean

class GameAwardRecordAdapter(var datas: MutableList<AwardListBean>,val pos:Int) : RecyclerView.Adapter<GameAwardRecordAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBox = itemView.findViewById<ImageView>(R.id.ivBox)
        val tvInfo = itemView.findViewById<TextView>(R.id.tvInfo)        //信息
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)        //日期
        val tvPrize = itemView.findViewById<TextView>(R.id.tvPrize)        // 抽中的物品
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_award_record, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas[position]
        // createTime is multiplied by 1000, so it is read as seconds: 1600000000 becomes
        // 1600000000000 ms before formatting.
        holder.tvTime.text = TimeUtils.millis2String(bean.createTime * 1000, "yyyy/MM/dd  HH:mm")
        // Spaces are removed before splitting on "*", so "BTC * 0.5" gives ["BTC", "0.5"];
        // prizeName must contain a "*", or list[1] throws IndexOutOfBoundsException.
        val list = bean.prizeName.replace(" ", "").split("*")
        // The amount comes before the name, for example "+0.5 BTC".
        holder.tvPrize.text = "+"+list[1]+" "+list[0]
        // A pos of 0 labels every row SLOT, and any other value labels it Lucky Spin.
        if (pos==0) {
            holder.tvInfo.text = "SLOT"
        }else  {
            holder.tvInfo.text = "Lucky Spin"
        }
        // The icon is matched by exact, case-sensitive name, and an unknown name falls back to the
        // points icon.
        when(list[0]){
            "Points"->holder.ivBox.setImageResource(R.mipmap.ico_points)
            "BTC"->holder.ivBox.setImageResource(R.mipmap.ico_btc)
            "BTT"->holder.ivBox.setImageResource(R.mipmap.ico_btt)
            "TRX"->holder.ivBox.setImageResource(R.mipmap.ico_trx)
            else->holder.ivBox.setImageResource(R.mipmap.ico_points)
        }

    }
}
