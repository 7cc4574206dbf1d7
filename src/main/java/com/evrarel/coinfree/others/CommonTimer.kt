package com.evrarel.coinfree.others

import android.os.CountDownTimer
import android.widget.TextView
import com.evrarel.coinfree.R

/**
 * Counts down on a send-code button: while running the button is disabled and shows the seconds
 * left, e.g. "59s"; when finished it is enabled again and offers to send again.
 */
class CommonTimer(millisInFuture: Long, countDownInterval: Long, private val view: TextView) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        view.isEnabled = false
        // Rounded up, so the first tick of a 60000 ms timer shows 60s rather than 59s.
        view.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        view.isEnabled = true
        view.text = view.context.getString(R.string.t191)
    }
}
