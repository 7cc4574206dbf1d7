/*
 * Lists game entries as images only, with one item_game row for each GameKindBean in games.
 * onBindViewHolder loads each icon from the server into the row's single ImageView.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.GameKindBean
import com.evrarel.coinfree.others.GlideEngine

class GameListAdapter(var games: MutableList<GameKindBean>) : RecyclerView.Adapter<GameListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int  = games.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean= games[position]
        // The icon path is joined to BASE_URL, and 0 is passed as a fourth argument, unlike the
        // three-argument call used by the other adapters.
        GlideEngine.getInstance().loadImage(holder.itemView.context,  RetrofitHelper.BASE_URL + bean.icon,holder.imageView, 0)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
    }
}
