/*
 * Builds an unstarted CountDownTimer that runs onFinish once the countdown ends; the caller must
 * call start().
 */
package ru.jalrolio.ecosystem.app.utils

import android.os.CountDownTimer

fun getTimer(
    millisInFuture: Long,
    onFinish: () -> Unit
): CountDownTimer {
    return object : CountDownTimer(
        millisInFuture,
        4000
    ) {
        /**
         * Ticks arrive every 4000 ms but are ignored.
         */
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            onFinish.invoke()
        }
    }
}
