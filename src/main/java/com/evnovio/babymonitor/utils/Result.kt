/*
 * Callback whose default onFail rethrows the error wrapped in a RuntimeException unless an
 * implementer overrides it.
 */
package com.evnovio.babymonitor.utils

interface Result {
    fun onFail(err: Throwable){
        throw RuntimeException(err)
    }
    fun onSuccess()
}
