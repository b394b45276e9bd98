/*
 * Countdown contract: time publishes remaining-time text while a timer set by setTimer runs.
 */
package com.evnovio.babymonitor.data.lullabies

import kotlinx.coroutines.flow.StateFlow

interface ILullabyTimeController {
    val time: StateFlow<String>

    fun setTimer(time: Long)

    fun cancelTimer()
}
