package com.evrarel.coinfree.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

/**
 * A row of exclusive buttons, the RadioButtons the layout puts inside it. Tapping one checks it
 * and reports its index among the children (on the login screen 0 is 中文 and 1 is English).
 */
class SegmentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    fun setOnButtonItemClickListener(listener: (index: Int) -> Unit) {
        // Fires only when the checked button changes, so tapping the checked one reports nothing.
        setOnCheckedChangeListener { _, checkedId ->
            val index = indexOfChild(findViewById(checkedId))
            if (index >= 0) {
                listener(index)
            }
        }
    }
}
