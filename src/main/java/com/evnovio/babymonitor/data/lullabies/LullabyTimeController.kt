/*
 * Runs a lullaby countdown, publishing the remaining time as text each second through a StateFlow
 * and pausing the shared LullabyPlayer when it ends.
 */
package com.evnovio.babymonitor.data.lullabies

import android.os.CountDownTimer

import com.evnovio.babymonitor.engine.player.LullabyPlayer
import com.evnovio.babymonitor.utils.getStringFromTime

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LullabyTimeController : ILullabyTimeController {

    private var countDownTimer: CountDownTimer? = null

    private val _time = MutableStateFlow("")
    override val time: StateFlow<String> = _time.asStateFlow()

    private val player = LullabyPlayer.INSTANCE

    override fun setTimer(time: Long) {
        // Zero starts nothing and leaves any running countdown untouched.
        if (time == 0L) return

        // Cancelling before replacing keeps only one countdown able to pause the player.
        countDownTimer?.cancel()
        countDownTimer =
            object : CountDownTimer(time, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Truncates, e.g. 4999 ms shows 4 seconds.
                    val secLeft = (millisUntilFinished / 1000).toInt()
                    _time.value = getStringFromTime(secLeft)
                }

                override fun onFinish() {
                    player.pause()
                }
            }
        countDownTimer!!.start()
    }

    override fun cancelTimer() {
        countDownTimer?.cancel()
        _time.value = ""
    }
}
