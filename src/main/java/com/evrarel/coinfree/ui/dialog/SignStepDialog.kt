/*
 * Renders a seven-slot sign-in streak dialog from a day count passed as a string. The constructor
 * gathers three rows of seven views (top labels, icons, bottom labels), then picks one of three
 * layouts. Exactly 7 fills the whole bar. Fewer than 7 fills the slots up to the current day. More
 * than 7 shows a window of dates with today in the fourth slot. Each branch also sets the points
 * shown for today.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.utils.BigDecimalUtil

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar

class SignStepDialog(
    context: Context,
    day: String
) :
    BaseDialog(context) {
    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_sign, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        rootView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        val tvs = arrayOf(
            rootView.findViewById<TextView>(R.id.tvTop1),
            rootView.findViewById<TextView>(R.id.tvTop2),
            rootView.findViewById<TextView>(R.id.tvTop3),
            rootView.findViewById<TextView>(R.id.tvTop4),
            rootView.findViewById<TextView>(R.id.tvTop5),
            rootView.findViewById<TextView>(R.id.tvTop6),
            rootView.findViewById<TextView>(R.id.tvTop7)
        )
        val ivs = arrayOf(
            rootView.findViewById<ImageView>(R.id.iv1),
            rootView.findViewById<ImageView>(R.id.iv2),
            rootView.findViewById<ImageView>(R.id.iv3),
            rootView.findViewById<ImageView>(R.id.iv4),
            rootView.findViewById<ImageView>(R.id.iv5),
            rootView.findViewById<ImageView>(R.id.iv6),
            rootView.findViewById<ImageView>(R.id.iv7)
        )
        val tvBtms = arrayOf(
            rootView.findViewById<TextView>(R.id.tvBtm1),
            rootView.findViewById<TextView>(R.id.tvBtm2),
            rootView.findViewById<TextView>(R.id.tvBtm3),
            rootView.findViewById<TextView>(R.id.tvBtm4),
            rootView.findViewById<TextView>(R.id.tvBtm5),
            rootView.findViewById<TextView>(R.id.tvBtm6),
            rootView.findViewById<TextView>(R.id.tvBtm7)
        )
        // day must parse as an integer; a non-numeric string makes toInt throw
        // NumberFormatException, so the dialog is never built.
        val days=day.toInt()
        rootView.findViewById<TextView>(R.id.tvSignDay).text=AppContext.getContext().getString(R.string.t423,day)
        // Default top labels are t423 formatted with the slot numbers 1 to 7; the more-than-7
        // branch later overwrites them with dates.
        for (index in tvs.withIndex()) {
            index.value.text= AppContext.getContext().getString(R.string.t423,(index.index+1).toString())
        }
        if(days == 7){
            rootView.findViewById<ZzHorizontalProgressBar>(R.id.pb).progress=100
            for (index in ivs.withIndex()){
                index.value.isSelected = true
            }
            rootView.findViewById<TextView>(R.id.tvAddPoint).text="+70"
        }else if(days < 7) {
            //计算进度条
            val progress=
                BigDecimalUtil.mul(BigDecimalUtil.div(day,"7",2),"100",0).toInt()-if(days<=4) 10 else 0
            // Progress is day divided by 7 at two decimal places, scaled to a whole percent, then
            // lowered by 10 when days is 4 or less, so days 1 to 4 sit 10 points below the plain
            // ratio.
            rootView.findViewById<ZzHorizontalProgressBar>(R.id.pb).progress=progress
            //设置选中签到
            for(index in ivs.withIndex()){
                // Slots before the current day are marked selected, while the slot at index days-1
                // gets the ico_now_sign image instead; with days 0 no slot changes.
                if(index.index<days) {
                    if(index.index == days-1){
                        index.value.setImageResource(R.mipmap.ico_now_sign)
                    }else{
                        index.value.isSelected = true
                    }
                }
            }
            //计算今日加多少积分
            val addPoint=(days%7)*10
            // Here days % 7 equals days for 1 to 6, so day 3 shows +30 and day 6 shows +60.
            rootView.findViewById<TextView>(R.id.tvAddPoint).text="+${addPoint}"
        }else{
            rootView.findViewById<TextView>(R.id.tvAddPoint).text="+70"
            // Past day 7, the fourth and seventh icons swap to selector_7 and selector_sign_step,
            // the first four slots (today and the three days before it) are selected, and the bar
            // stays at 50.
            rootView.findViewById<ImageView>(R.id.iv4).setImageResource(R.drawable.selector_7)
            rootView.findViewById<ImageView>(R.id.iv7).setImageResource(R.drawable.selector_sign_step)
            for(index in ivs.withIndex()){
                if(index.index<4) {
                    index.value.isSelected = true
                }
            }
            rootView.findViewById<ZzHorizontalProgressBar>(R.id.pb).progress=50
            //上部时间
            for(index in tvs.withIndex()){
                if(index.index<=3) {
                    // Slots 0 to 3 show dates 3, 2, 1 and 0 days back, so slot 3 is today; the Int
                    // product peaks at 3 * 86,400,000 = 259,200,000 ms, within Int range, before
                    // it is subtracted from the Long timestamp.
                    index.value.text = TimeUtils.millis2String(TimeUtils.getNowMills() - (3-index.index) * 24 * 60 * 60 * 1000, "MM.dd")
                }
            }
            for(index in tvs.withIndex()){
                if(index.index>3) {
                    // Slots 4 to 6 show dates 1 to 3 days ahead.
                    index.value.text = TimeUtils.millis2String(TimeUtils.getNowMills() + (index.index-3) * 24 * 60 * 60 * 1000, "MM.dd")
                }
            }
            // Every bottom label starts at 70. Day 8 lowers the first two to 50 and 60, day 9
            // lowers the first to 60, and any later day keeps all seven at 70.
            for (index in 0 until 7) {
                tvBtms[index].text = "70"
            }
            if(days == 8){
                rootView.findViewById<TextView>(R.id.tvBtm1).text = "50"
                rootView.findViewById<TextView>(R.id.tvBtm2).text = "60"
            }else if(days == 9) rootView.findViewById<TextView>(R.id.tvBtm1).text = "60"
        }
    }
    override fun show() {
        super.show()
        setScaleWidth(0.82)
    }
}
