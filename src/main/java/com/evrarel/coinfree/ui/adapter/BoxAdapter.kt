/*
 * Lists box records as rows that each show a box image, a line with the quantity and box name, and
 * the creation time. onBindViewHolder reads everything from each bean's relatedRecord. boxType
 * selects the mipmap image and localized name, boxQuantity and that name fill the t537 template,
 * and createTime becomes a formatted date.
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
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.http.model.response.BoxListBean

class BoxAdapter(var datas: List<BoxListBean>) : RecyclerView.Adapter<BoxAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_box_record, parent, false))
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemBean = datas[position]

        var boxName = ""
        val type = itemBean.relatedRecord.boxType
        // Only box types 1 to 6 set an image and label; any other type leaves boxName empty and
        // keeps the image a recycled holder showed before.
        when (type) {
            1 -> {
                holder.ivBox.setImageResource(R.mipmap.ico_bronze_box)
                boxName = AppContext.getContext().getString(R.string.t436)
            }
            2 -> {
                holder.ivBox.setImageResource(R.mipmap.ico_silver_box)
                boxName = AppContext.getContext().getString(R.string.t437)
            }
            3 -> {
                holder.ivBox.setImageResource(R.mipmap.ico_gold_box)
                boxName = AppContext.getContext().getString(R.string.t438)
            }
            4 -> {
                holder.ivBox.setImageResource(R.mipmap.ico_platinum_box)
                boxName = AppContext.getContext().getString(R.string.t563)
            }
            5 -> {
                holder.ivBox.setImageResource(R.mipmap.ico_diamond_box)
                boxName = AppContext.getContext().getString(R.string.t588)
            }
            6 -> {
                holder.ivBox.setImageResource(R.mipmap.legend_box)
                boxName = AppContext.getContext().getString(R.string.t562)
            }
        }


        // boxQuantity and boxName are the first and second format arguments of t537; for an
        // unlisted type the name argument is the empty string set above.
        holder.tvInfo.text = AppContext.getContext().getString(R.string.t537, itemBean.relatedRecord.boxQuantity, boxName)
        // createTime is in seconds and is multiplied by 1000 for TimeUtils, which takes
        // milliseconds, e.g. 1700000000 becomes 1700000000000; the pattern puts two spaces between
        // date and time.
        holder.tvTime.text = TimeUtils.millis2String(itemBean.relatedRecord.createTime * 1000, "yyyy/MM/dd  HH:mm")


    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused across binds, so every bind must set each
         * view it shows.
         */
        val ivBox: ImageView = itemView.findViewById(R.id.ivBox)
        val tvInfo: TextView = itemView.findViewById(R.id.tvInfo)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)

    }


}
