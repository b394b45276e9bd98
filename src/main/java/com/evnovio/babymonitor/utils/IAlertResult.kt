/*
 * Two-way callback: onPositive receives a value of type T, and onNegative receives nothing.
 */
package com.evnovio.babymonitor.utils

interface IAlertResult<T> {
    fun onPositive(data: T)
    fun onNegative()
}
