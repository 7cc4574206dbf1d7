/*
 * Shows invited users' avatars, one item_game_invite row for each InviteListBean in datas. Binding
 * only loads an image, and this adapter sets no text and no click handling.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.InviteListBean
import com.evrarel.coinfree.others.GlideEngine

class GameInviteAdapter(var datas: MutableList<InviteListBean>) : RecyclerView.Adapter<GameInviteAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivHead = itemView.findViewById<ImageView>(R.id.ivHead)        // 头像
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game_invite, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = datas[position]
        // accountPhoto is appended to RetrofitHelper.BASE_URL, so it must be a path relative to
        // that host. GlideEngine loads it into the recycled ImageView for this position.
        GlideEngine.getInstance().loadImage(holder.itemView.context, RetrofitHelper.BASE_URL + bean.accountPhoto, holder.ivHead)
    }
}
