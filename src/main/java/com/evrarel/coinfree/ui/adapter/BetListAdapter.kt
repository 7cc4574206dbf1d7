/*
 * Shows each GameKindBean in bets as one item_bet row whose only content is a rounded image loaded
 * from the server. The list is read on each bind, so after bets is replaced the adapter must be
 * notified before rows redraw.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.GameKindBean
import com.evrarel.coinfree.others.GlideEngine
import com.makeramen.roundedimageview.RoundedImageView

class BetListAdapter(var bets: List<GameKindBean>) : RecyclerView.Adapter<BetListAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bet, parent, false))
    }

    override fun getItemCount(): Int {
        return bets.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = bets[position]

        // The icon path is appended directly to RetrofitHelper.BASE_URL, so icon has to be a path
        // relative to that base.
        GlideEngine.getInstance().loadImage(holder.itemView.context, RetrofitHelper.BASE_URL + bean.icon, holder.imageView, 0)

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: RoundedImageView = itemView.findViewById(R.id.imageView)
    }




}
