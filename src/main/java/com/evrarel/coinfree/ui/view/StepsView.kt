/*
 * Draws a fixed number of bars whose fill depends on one stored level. setStep clamps the level,
 * keeps the colour and asks for a redraw, and onDraw works out the bar geometry again from the
 * current size and padding on each pass.
 */
package com.evrarel.coinfree.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The safety level as a row of equal bars: the first `step` bars are drawn in the level colour,
 * the rest in grey.
 */
class StepsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val STEP_COUNT = 3
        private const val GAP_DP = 4
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var step = 0
    private var stepColor = Color.parseColor("#3F86F1")

    fun setStep(step: Int, color: Int) {
        // Clamped, so a level of 5 fills all three bars and -1 fills none.
        this.step = step.coerceIn(0, STEP_COUNT)
        this.stepColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val gap = GAP_DP * resources.displayMetrics.density
        val contentWidth = width - paddingLeft - paddingRight
        // For example, at 300 px wide with no padding and density 2, the gap is 8 px and each bar
        // is (300 - 16) / 3 ≈ 94.7 px.
        val barWidth = (contentWidth - gap * (STEP_COUNT - 1)) / STEP_COUNT
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        for (i in 0 until STEP_COUNT) {
            val left = paddingLeft + i * (barWidth + gap)
            paint.color = if (i < step) stepColor else Color.parseColor("#E5E6EB")
            canvas.drawRect(left, top, left + barWidth, bottom, paint)
        }
    }
}
