/*
 * Draws a fixed seven-cell check-in strip from a count of days already signed. The constructor
 * stores that count and derives signPos as the position within the current week. onBindViewHolder
 * uses signDays to choose each cell's day label and points, and signPos to choose which cells are
 * marked selected.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext

class CheckTicketAdapter(day: Int) : RecyclerView.Adapter<CheckTicketAdapter.ViewHolder>() {

    private var signDays = day
    private var signPos = -1

    init {
        // signPos is the day count modulo 7, so 3 gives 3 and 7 or 14 give 0. Later code reads 0
        // as a fully signed week, unless the count itself is 0.
        signPos = day % 7

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_check, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Up to 7 days, cell n shows day n+1 and earns n+1 points; for example, the fourth cell
        // reads day 4 and +4.
        if (signDays <= 7) {
            //天数
            holder.tvDayCount.text = AppContext.getContext().getString(R.string.t423, (position + 1).toString())
            //积分
            holder.tvPts.text = "+${position + 1}"
        } else {

            //超过7天,每天+7
            holder.tvPts.text = "+7"

            // Past 7 days the labels show the current week: day 10 gives remainder 3 and count 1,
            // so cells read days 8 to 14; day 14 gives remainder 0, and count - 1 keeps days 8 to
            // 14 instead of 15 to 21.
            val remainder = signDays % 7
            val count = signDays / 7

            if (remainder == 0) {
                holder.tvDayCount.text = AppContext.getContext().getString(R.string.t423, (1 + position + ((count - 1) * 7)).toString())

            } else {
                holder.tvDayCount.text = AppContext.getContext().getString(R.string.t423, (1 + position + (count * 7)).toString())
            }
        }


        //以签到
        if (signDays != 0) {
            // With 7 days every cell is selected; with 10 days, signPos 3 selects the first three
            // cells and clears the rest. When the count is 0 this block is skipped, and the views
            // keep whatever selection state they already had.
            if (signPos == 0) {
                holder.llBg.isSelected = true
                holder.ivPts.isSelected = true
                holder.tvPts.isSelected = true
            } else {
                if (position < signPos) {
                    holder.llBg.isSelected = true
                    holder.ivPts.isSelected = true
                    holder.tvPts.isSelected = true
                } else {
                    holder.llBg.isSelected = false
                    holder.ivPts.isSelected = false
                    holder.tvPts.isSelected = false
                }
            }
        }
    }


    /**
     * The strip always has seven cells, whatever the day count.
     */
    override fun getItemCount(): Int {
        return 7
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llBg: View = itemView.findViewById(R.id.llBg)
        val tvPts: TextView = itemView.findViewById(R.id.tvPts)
        val ivPts: ImageView = itemView.findViewById(R.id.ivPts)
        val tvDayCount: TextView = itemView.findViewById(R.id.tvDayCount)

    }


}
