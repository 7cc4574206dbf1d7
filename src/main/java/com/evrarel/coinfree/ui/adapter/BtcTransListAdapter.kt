/*
 * Renders transaction rows, each with an icon, a title naming the other party, a signed amount, a
 * timestamp and a confirmation status. Every part branches on transKeyInfo.direction, where "From"
 * rows get the send icon and a minus sign and "To" rows the receive icon and a plus sign. The
 * counterpart is looked up in order: a related account first, then a related contact, then the
 * info text or a shortened address. Amounts are formatted at 8 decimal places through CoinUtils.
 */
package com.evrarel.coinfree.ui.adapter

import android.graphics.Color
import android.text.TextUtils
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
import com.evrarel.coinfree.http.model.response.BTCTransListBean
import com.evrarel.coinfree.others.GlideEngine
import com.evrarel.coinfree.utils.BigDecimalUtil
import com.evrarel.coinfree.utils.CoinUtils

class BtcTransListAdapter(var datas: List<BTCTransListBean>) : RecyclerView.Adapter<BtcTransListAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trans, parent, false))
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas[position]

        //设置图标 /名称
        if (bean.relatedAccount != null) {
            //账户
            bean.relatedAccount?.let {
                // An account without a photo falls back to a direction icon; here any direction
                // other than "From" gets the receive icon, while the branches below test "To"
                // explicitly.
                if (TextUtils.isEmpty(it.photo)) {
                    if (bean.transKeyInfo.direction == "From") {
                        holder.ivCoin.setImageResource(R.mipmap.ico_coin_send)
                    } else {
                        holder.ivCoin.setImageResource(R.mipmap.ico_coin_receive)
                    }
                } else {
                    // The photo path is appended to RetrofitHelper.BASE_URL, so it must be
                    // relative to that base.
                    GlideEngine.getInstance().loadImage(holder.itemView.context, RetrofitHelper.BASE_URL + it.photo, holder.ivCoin)
                }
            }

            // t255 is used for "From" and t256 for "To"; for any other direction the title is not
            // set in this bind.
            if (bean.transKeyInfo.direction == "From") {
                holder.tvTitle.text = AppContext.getContext().getString(R.string.t255, bean.relatedAccount!!.name)
            } else if (bean.transKeyInfo.direction == "To") {
                holder.tvTitle.text = AppContext.getContext().getString(R.string.t256, bean.relatedAccount!!.name)
            }

        } else {
            // With no account, a contact's name is preferred; otherwise a "From" row shows the
            // shortened toAddr, and a "To" row shows info if it is non-empty, else the shortened
            // fromAddr.
            if (bean.transKeyInfo.direction == "From") {
                holder.ivCoin.setImageResource(R.mipmap.ico_coin_send)
                if (bean.relatedContact != null) {
                    holder.tvTitle.text = AppContext.getContext().getString(R.string.t255, bean.relatedContact!!.name)
                } else {
                    holder.tvTitle.text = AppContext.getContext().getString(R.string.t255, CoinUtils.formatAddr(bean.transKeyInfo.toAddr))
                }
            } else if (bean.transKeyInfo.direction == "To") {
                holder.ivCoin.setImageResource(R.mipmap.ico_coin_receive)
                if (bean.relatedContact != null) {
                    holder.tvTitle.text = AppContext.getContext().getString(R.string.t256, bean.relatedContact!!.name)
                } else {
                    if (bean.info.isNullOrEmpty()) {
                        holder.tvTitle.text = AppContext.getContext().getString(R.string.t256, CoinUtils.formatAddr(bean.transKeyInfo.fromAddr))
                    } else {
                        holder.tvTitle.text = AppContext.getContext().getString(R.string.t256, bean.info)
                    }
                }
            }
        }


        //设置金额
        if (bean.transKeyInfo.direction == "From") {
            //数量

            val amount = CoinUtils.getFormatUnit(bean.transKeyInfo.values, 8)
            //手续费
            val fee = CoinUtils.getFormatUnit(bean.fees, 8)
            // The shown debit is the amount plus the fee, added by BigDecimalUtil at scale 8, so a
            // "From" row displays both together rather than the bare transfer value.
            holder.tvAmount.text = "- " + BigDecimalUtil.add(amount, fee, 8).toString()
        } else if (bean.transKeyInfo.direction == "To") {
            //收到的比特币
            holder.tvAmount.text = "+ " + CoinUtils.getFormatUnit(bean.transKeyInfo.values, 8)
        }


        //设置时间
        val timeText = TimeUtils.millis2String(bean.time * 1000, "yyyy.MM.dd HH:mm:ss")

        // bean.time is in seconds and is scaled by 1000 because TimeUtils expects milliseconds.
        holder.tvTime.text = timeText

        //设置状态
        if (bean.transKeyInfo.confirmations > 1) {
            // Only more than one confirmation gives the t252 state with the grey color; zero or
            // exactly one confirmation gives t253 with the other color.
            holder.tvStatus.setTextColor(Color.parseColor("#A6ABB0"))
            holder.tvStatus.text = AppContext.getString_(R.string.t252)
        } else {
            holder.tvStatus.setTextColor(Color.parseColor("#8AD6BF"))
            holder.tvStatus.text = AppContext.getString_(R.string.t253)
        }


    }


    /**
     * Views are found once per holder and reused, so each bind has to overwrite the icon, title,
     * amount, time and status.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivCoin: ImageView = itemView.findViewById(R.id.ivCoin)
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        var tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
        var tvTime: TextView = itemView.findViewById(R.id.tvTime)
        var tvStatus: TextView = itemView.findViewById(R.id.tvStatus)

    }

}
