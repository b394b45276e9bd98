/*
 * Immutable value holding a day label, a date label and a float cry value.
 */
package com.evnovio.babymonitor.ui.custom

data class DetectionResultEntry(val day: String, val date: String, val cry: Float)
