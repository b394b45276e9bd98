/*
 * Wraps a lambda as an androidx Observer that passes each changed value to it, with equality and
 * hashing taken from the wrapped function.
 */
package com.evnovio.babymonitor.ui.nightlight

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class NightLightsFragmentSamObserver(function: (t: Any?) -> Unit):
    Observer<Any?>,
    FunctionAdapter {
    private val functionDelegate = function

    override fun hashCode() = functionDelegate.hashCode()

    /**
     * Equal only to another Observer whose exposed function delegate equals this one.
     */
    override fun equals(other: Any?) = (other is Observer<*>) && (functionDelegate.equals((other as? FunctionAdapter)?.getFunctionDelegate()));

    override fun onChanged(o: Any?) = functionDelegate.invoke(o)

    override fun getFunctionDelegate() = functionDelegate
}
