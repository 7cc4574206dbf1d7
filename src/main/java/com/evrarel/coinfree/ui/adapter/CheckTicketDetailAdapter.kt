package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext

/**
 * The whole sign-in streak as day cells, 5 to a row: every day signed so far, then the days to
 * come up to at least day 7 and the end of the row. Day n awards +n up to day 7 and +7 after, as
 * CheckTicketAdapter shows it week by week; signed days are selected.
 */
class CheckTicketDetailAdapter(private val checkDay: Int) : RecyclerView.Adapter<CheckTicketDetailAdapter.ViewHolder>() {

    private val columns = 5

    // Today's cell (checkDay + 1) is always shown, e.g. checkDay 0 gives 10 cells, 12 gives 15.
    private val dayCount = maxOf(checkDay + 1, 7).let { (it + columns - 1) / columns * columns }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_check, parent, false))
    }

    override fun getItemCount(): Int = dayCount

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = position + 1
        holder.tvDayCount.text = AppContext.getContext().getString(R.string.t423, day.toString())
        holder.tvPts.text = "+${minOf(day, 7)}"
        val signed = day <= checkDay
        holder.llBg.isSelected = signed
        holder.ivPts.isSelected = signed
        holder.tvPts.isSelected = signed
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llBg: View = itemView.findViewById(R.id.llBg)
        val tvPts: TextView = itemView.findViewById(R.id.tvPts)
        val ivPts: ImageView = itemView.findViewById(R.id.ivPts)
        val tvDayCount: TextView = itemView.findViewById(R.id.tvDayCount)
    }
}
