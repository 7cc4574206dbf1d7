/*
 * Shows a list of saved addresses, one row per AddrListBean, each with a name, the address text
 * and an icon chosen from the chain type. RecyclerView inflates rows in onCreateViewHolder, takes
 * the count from data, and refills each recycled ViewHolder in onBindViewHolder.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.AddrListBean

class AddressListAdapter(var data: List<AddrListBean>) :
    RecyclerView.Adapter<AddressListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false)
        return ViewHolder(itemView)

    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val addrListBean = data[position]


        holder.tvName.text = addrListBean.name
        holder.tvAddr.text = addrListBean.addr
        // Only BTC, ETH and TRON set an icon. Any other chain type leaves the image untouched, so
        // a recycled row keeps whatever icon it showed last.
        when (addrListBean.chainType) {
            "BTC"->holder.ivType.setImageResource(R.mipmap.ico_btc)
            "ETH"->holder.ivType.setImageResource(R.mipmap.ico_eth)
            "TRON"->holder.ivType.setImageResource(R.mipmap.ico_trx)
        }


    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivType: ImageView = itemView.findViewById(R.id.iv_type)
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvAddr: TextView = itemView.findViewById(R.id.tv_addr)

    }
}
