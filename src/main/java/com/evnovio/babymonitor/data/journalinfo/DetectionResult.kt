package com.evnovio.babymonitor.data.journalinfo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per detection session; id 0 lets Room assign the key on insert.
 */
@Entity(tableName = "detection_results")
data class DetectionResult(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val startDetectionTime: Long,
    var cryTime: Long,
    var calmTime: Long,
    var cryPercentage: Float,
    var calmPercentage: Float
)
