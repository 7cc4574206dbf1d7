/*
 * Feeds win announcements to a marquee view from the com.xj.marqueeview library, using
 * item_marquee for each AwardNewBean. CommonAdapter calls convert once for each item, and convert
 * fills the name, box name, prize and avatar through the holder's views.
 */
package com.evrarel.coinfree.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.evrarel.coinfree.R
import com.evrarel.coinfree.base.AppContext
import com.evrarel.coinfree.constants.Constants
import com.evrarel.coinfree.http.model.response.AwardNewBean
import com.evrarel.coinfree.others.GlideEngine
import com.xj.marqueeview.base.CommonAdapter
import com.xj.marqueeview.base.ViewHolder

class MarqueeAdapter(val context: Context, beans:List<AwardNewBean>):CommonAdapter<AwardNewBean>(context,R.layout.item_marquee,beans) {
    /**
     * viewHolder and item are force-unwrapped, so a null from the marquee throws
     * NullPointerException.
     */
    override fun convert(viewHolder: ViewHolder?, item: AwardNewBean?, position: Int) {

    val tvName = viewHolder!!.getView<TextView>(R.id.tvName)
    val ivHead = viewHolder.getView<ImageView>(R.id.ivHead)
    val tvBoxName = viewHolder.getView<TextView>(R.id.tvBoxName)
    val tvPrize = viewHolder.getView<TextView>(R.id.tvPrize)
     // A name longer than 7 characters is cut to 7 characters plus "...", so "abcdefghij" becomes
     // "abcdefg...". A trailing space separates it from the box name.
     tvName.text = (if (item!!.accountName.length > 7) (item.accountName.substring(0, 7) + "...") else item.accountName) + " "
    // boxType values 1 to 3 pick localized box names, and any other value leaves only the two
    // spaces.
    tvBoxName.text = " " + when (item.boxType) {
            1 -> AppContext.getString_(R.string.t436)
            2 -> AppContext.getString_(R.string.t437)
            3 -> AppContext.getString_(R.string.t438)
        else->""
        }+ " "

     tvPrize.text = " " + item.prizeName + "!"
        // The avatar uses Constants.PHOTO_HOST, whereas the other adapters use
        // RetrofitHelper.BASE_URL.
        GlideEngine.getInstance().loadImage(viewHolder.convertView.context,
        Constants.PHOTO_HOST + item.accountPhoto,  ivHead)
    }

}
