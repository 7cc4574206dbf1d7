/*
 * Draws a sign-in calendar of 15 day cells followed by one footer cell. The constructor takes the
 * total number of signed days and keeps its remainder modulo 15 as signPos, the boundary of cells
 * shown as signed in the current 15-day cycle. getItemViewType marks the last position as the
 * footer, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only the day
 * cells, setting each one's label, points text, milestone animation and selected state.
 */
package com.evrarel.coinfree.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext

/**
 * day is the total signed-day count and is read only here in the constructor.
 */
class SignDayAdapter(day:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var signPos = -1 //用于记录是否签到的，签到日期小于此日期的item都要显示为被签到状态
    private var signDays = 0
    private val TYPE_NORMAL = 1
    private val TYPE_FOOTER = 2

    init {
        this.signDays = day
        // For example, 17 signed days gives signPos 2. A count of 15 or 30 gives 0, which
        // onBindViewHolder treats as a completed cycle.
        signPos = signDays % 15
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val animationView  = itemView.findViewById<LottieAnimationView>(R.id.animation_view)
        val tvDayCount = itemView.findViewById<TextView>(R.id.tvDayCount)
        val llBg = itemView.findViewById<View>(R.id.llBg)
        val tvPts = itemView.findViewById<TextView>(R.id.tvPts)
        val ivPts = itemView.findViewById<ImageView>(R.id.ivPts)
    }

    class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View
        return if (viewType == TYPE_NORMAL) {
            v = LayoutInflater.from(parent.context).inflate(R.layout.item_sign_day, parent, false)
            ViewHolder(v)
        } else {
            v = LayoutInflater.from(parent.context).inflate(R.layout.item_sign_day_last, parent, false)
            FootViewHolder(v)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The item count is fixed at 16, so only position 15 is the footer.
        return if (position == itemCount -1) TYPE_FOOTER else TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer is skipped here. The cast holds because every position below 15 was created
        // as TYPE_NORMAL.
        if (position < itemCount - 1) {
            val viewHolder = holder as ViewHolder
            // Positions 4, 9 and 14 are days 5, 10 and 15 and play their own Lottie animation.
            // Other cells set the view to INVISIBLE, which keeps its space and also clears an
            // animation left on a recycled holder.
            if (position == 4) {
                viewHolder.animationView.visibility = View.VISIBLE
                viewHolder.animationView.setAnimation(R.raw.btt5)
                viewHolder.animationView.playAnimation()
            } else if (position == 9) {
                viewHolder.animationView.visibility = View.VISIBLE
                viewHolder.animationView.setAnimation(R.raw.btt10)
                viewHolder.animationView.playAnimation()
            } else if (position == 14) {
                viewHolder.animationView.visibility = View.VISIBLE
                viewHolder.animationView.setAnimation(R.raw.btt15)
                viewHolder.animationView.playAnimation()
            } else {
                viewHolder.animationView.visibility = View.INVISIBLE
            }

            // In the first cycle, cells are labeled day 1 to 15. Points are (position+1)*10
            // through position 8 and are capped at +100 from there, so position 3 shows +40 and
            // position 9 shows +100.
            if (signDays <= 15){
                viewHolder.tvDayCount.text = AppContext.getContext().getString(R.string.t423, (position + 1).toString())
                if (position < 9){
                    viewHolder.tvPts.text = "+" + ((position+1)*10).toString()
                }else{
                    viewHolder.tvPts.text = "+" + "100"
                }
            }else{
                viewHolder.tvPts.text = "+" + "100"
                // Later cycles shift the labels by the finished cycles. With 17 days, count is 1,
                // so position 0 reads day 16. With 30 days, the remainder is 0, so count-1 is used
                // and the labels stay on days 16 to 30 for the cycle just completed.
                var remainder = signDays % 15
                var count = signDays / 15
                if(remainder == 0){
                    viewHolder.tvDayCount.text = AppContext.getContext().getString(R.string.t423, (position + (count-1)*15 + 1).toString())
                }else{
                    viewHolder.tvDayCount.text = AppContext.getContext().getString(R.string.t423, (position + count * 15 + 1).toString())
                }

            }

            if (signDays != 0) {
                // A signPos of 0 with nonzero days means an exact multiple of 15, so every day
                // cell is shown as signed.
                if (signPos == 0) {
                    viewHolder.llBg.isSelected = true
                    viewHolder.ivPts.isSelected = true
                    viewHolder.tvPts.isSelected = true
                } else {
                    // Otherwise the cells before signPos are signed. With signPos 2, positions 0
                    // and 1 are selected and the rest are cleared.
                    if (position < signPos) {
                        viewHolder.llBg.isSelected = true
                        viewHolder.ivPts.isSelected = true
                        viewHolder.tvPts.isSelected = true
                    } else {
                        viewHolder.llBg.isSelected = false
                        viewHolder.ivPts.isSelected = false
                        viewHolder.tvPts.isSelected = false
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The count is constant and does not depend on signDays.
        return 16
    }
}
