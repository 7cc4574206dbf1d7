package com.evrarel.coinfree.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A stepper: minus, the count, plus. Each step reports the unit price and box type it was set up
 * with, and the new count; the count never goes below 0.
 */
class CountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface CountChangeInterface {
        /**
         * direction is 1 for a step up and -1 for a step down; boxCount is the count after it.
         */
        fun onChange(direction: Int, price: String, boxType: Int, boxCount: Int)
    }

    private val tvMinus = stepButton("−")
    private val tvCount = TextView(context)
    private val tvPlus = stepButton("+")

    private var listener: CountChangeInterface? = null
    private var unitPrice = "0"
    private var boxType = 0
    private var count = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        tvCount.gravity = Gravity.CENTER
        tvCount.setTextColor(Color.parseColor("#1F2329"))
        tvCount.textSize = 15f
        addView(tvMinus, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(tvCount, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(tvPlus, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        tvMinus.setOnClickListener {
            if (count > 0) {
                setCount(count - 1)
                listener?.onChange(-1, unitPrice, boxType, count)
            }
        }
        tvPlus.setOnClickListener {
            setCount(count + 1)
            listener?.onChange(1, unitPrice, boxType, count)
        }
        setCount(0)
    }

    fun setCountChangeInterface(l: CountChangeInterface, unitPrice: String, boxType: Int) {
        this.listener = l
        this.unitPrice = unitPrice
        this.boxType = boxType
    }

    /**
     * Back to 0 without reporting a change.
     */
    fun reset() {
        setCount(0)
    }

    private fun setCount(count: Int) {
        this.count = count
        tvCount.text = count.toString()
        // Minus is greyed out at 0, where it does nothing.
        tvMinus.isEnabled = count > 0
    }

    private fun stepButton(sign: String): TextView {
        val button = TextView(context)
        button.text = sign
        button.gravity = Gravity.CENTER
        button.textSize = 18f
        button.setTextColor(Color.WHITE)
        button.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(Color.parseColor("#C3C9D5"), Color.parseColor("#3F86F1"))
            ))
        }
        return button
    }
}
