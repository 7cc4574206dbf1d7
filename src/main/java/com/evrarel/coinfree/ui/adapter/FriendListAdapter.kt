/*
 * Turns a list of FriendListBean into RecyclerView rows: onCreateViewHolder inflates item_friend
 * and looks up its two views once per holder, and onBindViewHolder fills them from the bean at the
 * bound position. The adapter keeps the list it was given rather than a copy, so a caller that
 * changes that list must notify the adapter itself.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.coinfree.R
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.model.response.FriendListBean
import com.evrarel.coinfree.others.GlideEngine

/**
 * One row per friend: avatar and name. Rows are tapped through the WrapRecyclerView.
 */
class FriendListAdapter(private val data: MutableList<FriendListBean>) : RecyclerView.Adapter<FriendListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_friend, parent, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position comes from RecyclerView and stays below getItemCount, so the lookup is in range
        // while the list is unchanged.
        val bean = data[position]
        // Photo is a path under PHOTO_HOST, as for the user's own avatar.
        GlideEngine.getInstance().loadImage(holder.itemView.context, Constants.PHOTO_HOST + bean.photo, holder.ivAvatar, R.mipmap.ico_avator)
        holder.tvName.text = bean.name
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, so binding a recycled row does no view search.
         */
        val ivAvatar: ImageView = itemView.findViewById(R.id.ivFriendAvatar)
        val tvName: TextView = itemView.findViewById(R.id.tvFriendName)
    }
}
