/*
 * Room row of the purchases table: a boolean stored under a unique name column.
 */
package com.evnovio.babymonitor.data.purchases

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "purchases")
data class PurchaseInfo (
        @PrimaryKey @ColumnInfo(name = "name") val key: String,
        val value: Boolean
)
