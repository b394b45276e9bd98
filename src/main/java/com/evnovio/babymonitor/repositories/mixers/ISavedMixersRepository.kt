/*
 * Declares how mixers are saved, deleted and observed, along with an observable set of favorite
 * mixer ids held as strings.
 */
package com.evnovio.babymonitor.repositories.mixers

import androidx.lifecycle.LiveData

import com.evnovio.babymonitor.data.mixers.FavoriteMixer

interface ISavedMixersRepository {
    fun saveMixer(favoriteMixer: FavoriteMixer)
    fun deleteMixer(favoriteMixer: FavoriteMixer)
    fun addFavorite(id: Long): Boolean
    fun deleteFavorite(id: Long)
    fun getMixer(): LiveData<List<FavoriteMixer>>
    fun getFavorites(): LiveData<Set<String>>
}
