/*
 * Room entity for one row of the memory table; the date property is stored in the timestamp
 * column, which MemoriesDao sorts by.
 */
package com.evnovio.babymonitor.data.memories

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "memory")
data class Memory(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo(name = "type")
    val type: Int,

    @ColumnInfo(name = "timestamp")
    val date: Long,

    @ColumnInfo(name = "background_color_res")
    val backgroundColor: Int,

    @ColumnInfo(name = "note")
    var note: String? = null,

    @ColumnInfo(name = "height")
    val height: Int = 0,

    @ColumnInfo(name = "weight")
    val weight: Int = 0,

    @ColumnInfo(name = "audio_path")
    val pathAudioRecord: String? = null,

    @ColumnInfo(name = "video_path")
    val pathVideoRecord: String? = null,

    @ColumnInfo(name = "photo_path")
    val pathPhoto: String? = null,
)
