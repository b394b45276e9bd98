/*
 * Wraps a plain Kotlin function as an androidx.lifecycle Observer through the SAM constructor.
 */
package com.evnovio.babymonitor.ui.monitor

import androidx.lifecycle.Observer

private fun <T> ((T) -> Unit).asObserver(): Observer<T> = Observer(this)
