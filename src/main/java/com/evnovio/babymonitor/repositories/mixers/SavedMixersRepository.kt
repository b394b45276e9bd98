/*
 * Keeps two pieces of state. Saved mixers are loaded from the DAO on one background thread and
 * published as LiveData. Favorites are a set of mixer ids as strings, held in LiveData and stored
 * as JSON in the default shared preferences. Construction restores the favorites and starts the
 * first load, and a successful save or delete triggers a reload. Favorite edits and the
 * constructor set LiveData with setValue, so they must run on the main thread.
 */
package com.evnovio.babymonitor.repositories.mixers

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.data.mixers.FavoriteMixer
import com.evnovio.babymonitor.data.mixers.ISavedMixersDao
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.Result

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SavedMixersRepository(private val savedMixersDao: ISavedMixersDao) : ISavedMixersRepository {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val savedMixers: MutableLiveData<List<FavoriteMixer>> = MutableLiveData()
    private val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.context)
    private val favoriteMixers: MutableLiveData<Set<String>> = MutableLiveData()

    init {
        // An empty default means nothing is stored, and favoriteMixers stays null until the first
        // edit.
        val json = sp.getString(Constants.KEY_SP_MIXERS_FAVORITE, "")
        if (json != "") {
            val type = object : TypeToken<Set<String>>() {}.type
            favoriteMixers.value = Gson().fromJson(json, type)
        }
        updateAsync()
    }

    override fun saveMixer(favoriteMixer: FavoriteMixer){
        // The DAO save runs on the executor, and onSuccess queues a reload on that same executor.
        executor.execute {savedMixersDao.saveMixer(favoriteMixer, object: Result{
            override fun onSuccess() {
                updateAsync()
            }
        })}
    }

    override fun getMixer(): LiveData<List<FavoriteMixer>> {
        return savedMixers
    }

    override fun deleteMixer(favoriteMixer: FavoriteMixer) {
        // Unlike saveMixer, this DAO call runs on the calling thread; only the reload is sent to
        // the executor.
        savedMixersDao.deleteSavedMixer(favoriteMixer, object: Result{
            override fun onSuccess() {
                updateAsync()
            }
        })
    }

    override fun getFavorites(): LiveData<Set<String>>{
        return favoriteMixers
    }

    /**
     * Acts as a toggle. With favorites {"5"}, id 5 fails to add, so "5" is removed and false is
     * returned; with an empty set it is added and true is returned.
     */
    override fun addFavorite(id: Long): Boolean {
        // Copies the set so the one held by LiveData is never changed in place; a null value
        // starts an empty set.
        val favorites = favoriteMixers.value?.toHashSet() ?: HashSet()
        val added = favorites.add(id.toString())
        if (!added) favorites.remove(id.toString())
        favoriteMixers.value = favorites
        val json = Gson().toJson(favorites)
        // apply writes the preferences asynchronously, so the LiveData value is current before the
        // disk copy.
        sp.edit().putString(Constants.KEY_SP_MIXERS_FAVORITE, json).apply()
        return added
    }

    override fun deleteFavorite(id: Long) {
        val favorites = favoriteMixers.value?.toHashSet() ?: HashSet()
        // Removing an absent id leaves the set unchanged, but it is still re-published and saved.
        favorites.remove(id.toString())
        favoriteMixers.value = favorites
        val json = Gson().toJson(favorites)
        sp.edit().putString(Constants.KEY_SP_MIXERS_FAVORITE, json).apply()
    }

    private fun updateAsync() {
        executor.execute { savedMixers.postValue(savedMixersDao.loadSavedMixers()) }
    }
}
