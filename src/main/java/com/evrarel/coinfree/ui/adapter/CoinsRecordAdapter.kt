package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.http.model.response.TransferListBean
import com.evrarel.coinfree.utils.CoinUtils

/**
 * One row per withdrawal: coin, amount in whole coins, target address, time and state.
 */
class CoinsRecordAdapter(private val data: MutableList<TransferListBean>) : RecyclerView.Adapter<CoinsRecordAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_coin_record, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        // Amounts are in the coin's minimal unit. BTC has 8 decimals, the Tron coins 6, as in
        // PocketPresenter, which tests BTC first.
        val coinName = when {
            bean.coinType.contains("BTC") -> "BTC"
            bean.coinType.contains("USDT") -> "USDT"
            bean.coinType.contains("TRX") -> "TRX"
            bean.coinType.contains("BTT") -> "BTT"
            else -> bean.coinType
        }
        val decimals = if (coinName == "BTC") 8 else 6
        holder.tvCoin.text = coinName
        holder.tvAmount.text = "-" + CoinUtils.getFormatUnit(bean.amount, decimals)
        holder.tvAddr.text = CoinUtils.formatAddr(bean.toAddr)
        // Times are in seconds; millis2String expects milliseconds.
        holder.tvTime.text = TimeUtils.millis2String(bean.createTime * 1000, "yyyy/MM/dd  HH:mm")
        // The state follows the times the server filled in: a fail time means failed, a complete
        // time done, neither still pending.
        holder.tvStatus.text = AppContext.getString_(
            when {
                bean.failTime > 0 -> R.string.record_status_failed
                bean.completeTime > 0 -> R.string.record_status_done
                else -> R.string.record_status_pending
            }
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCoin: TextView = itemView.findViewById(R.id.tvRecordCoin)
        val tvAmount: TextView = itemView.findViewById(R.id.tvRecordAmount)
        val tvAddr: TextView = itemView.findViewById(R.id.tvRecordAddr)
        val tvTime: TextView = itemView.findViewById(R.id.tvRecordTime)
        val tvStatus: TextView = itemView.findViewById(R.id.tvRecordStatus)
    }
}
