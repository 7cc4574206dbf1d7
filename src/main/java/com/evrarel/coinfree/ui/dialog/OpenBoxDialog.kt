/*
 * Shows a prize popup for an opened box that only the close icon can dismiss. It anchors the
 * window near the bottom of the screen and loads the prize icon from the server base URL plus the
 * record's icon path. It labels the prize name with a leading "+ " and slides the prize row up
 * into view.
 */
package com.evrarel.coinfree.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.evrarel.coinfree.R
import com.evrarel.coinfree.http.RetrofitHelper
import com.evrarel.coinfree.http.model.response.BoxOpenEntity
import com.evrarel.coinfree.others.GlideEngine

class OpenBoxDialog(context: Context, entity: BoxOpenEntity): BaseDialog(context) {


    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_open_box, null)
        dialog = MyDialog(context, R.style.my_dialog_style, rootView)
        // With both cancel paths off, back presses and outside taps do nothing, so ivClose is the
        // only way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        rootView.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        val window = dialog.window
        val wl = window?.attributes

        // Under BOTTOM gravity the y offset is measured up from the bottom edge, so the window
        // floats 135dp above it, converted to pixels for the device density.
        val margin = ConvertUtils.dp2px(135F)
        wl?.y = margin
        window?.attributes = wl
        window?.setGravity(Gravity.BOTTOM)

        GlideEngine.getInstance().loadImage(context, RetrofitHelper.BASE_URL + entity.boxOpenRecord.prizeIcon, rootView.findViewById(R.id.icon))
        rootView.findViewById<TextView>(R.id.tvPrize).text = "+ ${entity.boxOpenRecord.prizeName}"

        // The prize row starts 80dp below its final spot and rises to it over 300ms.
        val mAnim = TranslateAnimation(0F, 0F,
            ConvertUtils.dp2px(80F).toFloat(), 0F)
        mAnim.duration = 300
        mAnim.fillAfter = true
        rootView.findViewById<LinearLayout>(R.id.llPrize).startAnimation(mAnim)

    }


}
