/*
 * Shows the user's coin assets as rows built from item_coin_list, each with an icon, a coin name
 * and a balance taken from one AssetsStatus. Rows are inflated in onCreateViewHolder and filled by
 * position in onBindViewHolder, and the row count is the current size of data.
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

class SelectCoinListAdapter(var data: List<AssetsStatus>) : RecyclerView.Adapter<SelectCoinListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById<TextView>(R.id.tvName)
        val tvBalance: TextView = itemView.findViewById<TextView>(R.id.tvBalance)
        val ivCoin: ImageView = itemView.findViewById<ImageView>(R.id.ivCoin)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val assetsStatus = data[position]
        // coinResId is passed straight in as a drawable resource id, so it must name an existing
        // drawable.
        holder.ivCoin.setImageResource(assetsStatus.coinResId)
        holder.tvName.text = assetsStatus.coinName
        holder.tvBalance.text = assetsStatus.balance
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_coin_list, parent,false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
