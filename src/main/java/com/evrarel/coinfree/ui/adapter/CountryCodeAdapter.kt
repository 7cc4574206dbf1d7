/*
 * Feeds a RecyclerView from a fixed list: getItemCount reports the list size, onCreateViewHolder
 * inflates a row and looks up its two TextViews once, and onBindViewHolder copies the entry at the
 * position into them.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.model.response.CountryCodeEntity

/**
 * One row per country: its name and its dialling code, shown with a leading "+".
 */
class CountryCodeAdapter(private val codes: List<CountryCodeEntity>) : RecyclerView.Adapter<CountryCodeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false applies its layout params while leaving the
        // RecyclerView to add the row.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_country_code, parent, false))
    }

    override fun getItemCount(): Int = codes.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = codes[position]
        holder.tvName.text = entity.name
        // A code of 44 is shown as +44.
        holder.tvCode.text = "+" + entity.code
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvCountryName)
        val tvCode: TextView = itemView.findViewById(R.id.tvDialCode)
    }
}
