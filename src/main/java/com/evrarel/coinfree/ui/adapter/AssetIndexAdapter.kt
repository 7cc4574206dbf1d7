/*
 * Fills the asset home list with one row per AssetsStatus, showing a coin icon, the coin name and
 * the balance text. The icon comes straight from a resource id held in the bean, so binding does
 * no lookup or network load. Rows are inflated in onCreateViewHolder and refilled in
 * onBindViewHolder as RecyclerView recycles them.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.AssetsStatus

/**
 * 资产首页 列表
 */
class AssetIndexAdapter(var datas: List<AssetsStatus>) :
    RecyclerView.Adapter<AssetIndexAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_coins, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount() = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val assetsStatus = datas[position]
        // coinResId is passed to setImageResource unchecked, so it must be a valid drawable
        // resource id.
        holder.ivCoin.setImageResource(assetsStatus.coinResId)
        holder.coinName.text = assetsStatus.coinName
        holder.tvBalance.text = assetsStatus.balance
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCoin: ImageView = itemView.findViewById(R.id.ivCoin)
        val coinName: TextView = itemView.findViewById(R.id.coinName)
        val tvBalance: TextView = itemView.findViewById(R.id.tvBalance)
        val tvWithDraw: TextView = itemView.findViewById(R.id.tvWithDraw)

    }


}
