package com.evrarel.coinfree.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.evrarel.coinfree.R

/**
 * One bottom tab of the main screen: a round icon above the layout's android:text. The selected
 * tab shows icon and label in the accent colour, the others in grey.
 */
class MainTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val icon = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        val size = (22 * resources.displayMetrics.density).toInt()
        setSize(size, size)
    }

    init {
        compoundDrawablePadding = (2 * resources.displayMetrics.density).toInt()
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        unSelected()
    }

    fun selected() {
        setLook(true)
    }

    fun unSelected() {
        setLook(false)
    }

    private fun setLook(selected: Boolean) {
        isSelected = selected
        val color = ContextCompat.getColor(context, if (selected) R.color.color2 else R.color.text_grey)
        setTextColor(color)
        icon.setColor(color)
    }
}
