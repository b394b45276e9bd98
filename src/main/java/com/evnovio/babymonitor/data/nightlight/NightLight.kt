/*
 * Room entity for one night-light preset in night_lights; a new instance with id 0 gets a
 * generated key, and animationFrequency defaults to 2.
 */
package com.evnovio.babymonitor.data.nightlight

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "night_lights")
data class NightLight(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String = "",
    var state: Boolean = false,
    var screenState: Int = 0,
    var character: Int = 0,
    var background: Int = 0,
    var form: Int = 0,
    var power: Int = 0,
    var color: Int = 0,
    var animationFrequency: Int = 2,
    var isFavorite: Boolean = false,
)
