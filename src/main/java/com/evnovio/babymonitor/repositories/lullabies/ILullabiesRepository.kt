/*
 * Contract for lullaby playback: the current lullaby and its list position as LiveData, a
 * reloadable lullaby list, and a favorites set toggled by name.
 */
package com.evnovio.babymonitor.repositories.lullabies

import androidx.lifecycle.LiveData
import com.evnovio.babymonitor.data.lullabies.Lullaby

interface ILullabiesRepository {

    fun setCurrentLullaby(lullaby: Lullaby)

    fun getCurrentLullaby(): LiveData<Lullaby>

    val lullabies: LiveData<List<Lullaby>>

    fun updateLullabies()

    val favorites: LiveData<Set<String>>

    fun addFavorite(lullabyName: String): Boolean

    fun setCurrentLullabyPosition(position: Int)

    fun getCurrentLullabyPosition(): LiveData<Int>
}
