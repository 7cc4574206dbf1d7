/*
 * Shows prize records with one row per AwardListBean. Each row has a prize icon loaded from the
 * server, a message built from the box type's string, the creation time, and the prize name with a
 * leading plus sign. Every string is read through AppContext's context, not the row's view
 * context.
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
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.AwardListBean
import com.evrarel.coinfree.others.GlideEngine

class AwardAdapter(
    var datas:List<AwardListBean>
):RecyclerView.Adapter<AwardAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_award_record, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount()=datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val awardListBean = datas[position]

        // boxType values 1 to 6 each map to a string resource. Any other value gives an empty
        // name, which is still inserted into the t439 format.
        val name=when(awardListBean.boxType){
           1->AppContext.getContext().getString(R.string.t436)
           2->AppContext.getContext().getString(R.string.t437)
           3->AppContext.getContext().getString(R.string.t438)
           4->AppContext.getContext().getString(R.string.t563)
           5->AppContext.getContext().getString(R.string.t588)
           6->AppContext.getContext().getString(R.string.t562)
            else -> ""
        }

        GlideEngine.getInstance().loadImage(holder.itemView.context, RetrofitHelper.BASE_URL+awardListBean.prizeIcon,holder.ivBox)
        holder.tvInfo.text= AppContext.getContext().getString(R.string.t439,name)
        // createTime is in seconds and is multiplied by 1000 for millis2String, which formats it
        // as year/month/day hours:minutes.
        holder.tvTime.text=TimeUtils.millis2String(awardListBean.createTime*1000,"yyyy/MM/dd  HH:mm")
        // The prize name gets a leading plus, so 10 ABC shows as +10 ABC.
        holder.tvPrize.text="+"+awardListBean.prizeName
    }


    class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val ivBox:ImageView=itemView.findViewById(R.id.ivBox)
        val tvInfo:TextView=itemView.findViewById(R.id.tvInfo)
        val tvTime:TextView=itemView.findViewById(R.id.tvTime)
        val tvPrize:TextView=itemView.findViewById(R.id.tvPrize)

    }
}
