/*
 * Feeds a RecyclerView from two parallel arrays; the row count comes from currencies, and each
 * bound row reads both arrays at its position.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.coinfree.R

/**
 * One row per currency: its code and its symbol, taken at the same index of the two arrays.
 */
class CurrencyAdapter(private val currencies: Array<String>, private val symbols: Array<String>) :
    RecyclerView.Adapter<CurrencyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // With attachToRoot false the RecyclerView adds the row itself.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_currency, parent, false))
    }

    override fun getItemCount(): Int = currencies.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCurrency.text = currencies[position]
        // getOrElse covers a shorter symbols array: with 3 codes and 2 symbols, row 3 shows an
        // empty symbol, and surplus symbols are never shown.
        holder.tvSymbol.text = symbols.getOrElse(position) { "" }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCurrency: TextView = itemView.findViewById(R.id.tvCurrency)
        val tvSymbol: TextView = itemView.findViewById(R.id.tvCurrencySymbol)
    }
}
