/*
 * Room queries on the purchases table, keyed by name: a 0/1 status check, an upsert, and an RxJava
 * flag stream.
 */
package com.evnovio.babymonitor.data.purchases

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Observable

@Dao
interface PurchaseDao {
    /**
     * Gives 1 only when this key's row has value 1. A missing row or a value of 0 gives 0.
     */
    @Query("select case when (select count(*) from purchases where name = :key and value = 1) = 1 then 1 else 0 end as status")
    fun get(key: String): Int

    @Query("insert or replace into purchases (name, value) values(:key, :value)")
    fun put(key: String, value: Boolean)

    @Query("select value from purchases where name = :key")
    fun observe(key: String): Observable<Boolean>

}
