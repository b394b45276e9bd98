/*
 * Single-method callback that hands one value of type T to its implementer.
 */
package com.evnovio.babymonitor.engine.utils;

public interface UpdateListener<T> {
    void updated(T value);
}
