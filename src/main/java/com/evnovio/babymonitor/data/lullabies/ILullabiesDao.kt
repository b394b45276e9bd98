/*
 * Source of the lullaby list, returned synchronously by loadAll.
 */
package com.evnovio.babymonitor.data.lullabies

interface ILullabiesDao {
    fun loadAll(): List<Lullaby>
}
