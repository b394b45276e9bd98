/*
 * Exposes the lullaby selection, the catalogue and the favorites as LiveData. The catalogue is
 * loaded from the DAO on a background thread at construction and on each updateLullabies call.
 * Favorites are stored as a JSON string set in default SharedPreferences, read once at
 * construction and rewritten on every toggle.
 */
package com.evnovio.babymonitor.repositories.lullabies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.data.lullabies.ILullabiesDao
import com.evnovio.babymonitor.data.lullabies.Lullaby
import com.evnovio.babymonitor.utils.Constants
import java.lang.reflect.Type
import java.util.concurrent.Executors

class LullabiesRepository(private val lullabiesMetaDao: ILullabiesDao) :
    ILullabiesRepository {

    /**
     * A single worker thread runs reloads one at a time in submission order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val sp = PreferenceManager.getDefaultSharedPreferences(App.context)

    private val _currentLullaby = MutableLiveData<Lullaby>()
    override fun setCurrentLullaby(lullaby: Lullaby) {
        // setValue must be called on the main thread, and these setters do not switch threads.
        _currentLullaby.value = lullaby
    }

    override fun getCurrentLullaby(): LiveData<Lullaby> = _currentLullaby

    private val _currentLullabyPosition = MutableLiveData<Int>()
    override fun setCurrentLullabyPosition(position: Int) {
        _currentLullabyPosition.value = position
    }

    override fun getCurrentLullabyPosition(): LiveData<Int> = _currentLullabyPosition

    private val _lullabies = MutableLiveData<List<Lullaby>>()

    private fun updateAsync() {
        executor.execute {
            // Uses postValue because this runs on the executor thread. An intermediate list may be
            // dropped if two posts arrive before the main thread handles them.
            _lullabies.postValue(lullabiesMetaDao.loadAll())
        }
    }

    override val lullabies: LiveData<List<Lullaby>>
        get() = _lullabies

    override fun updateLullabies() {
        updateAsync()
    }

    private val favoriteLullabies = MutableLiveData<Set<String>>()
    override val favorites: LiveData<Set<String>>
        get() = favoriteLullabies

    /**
     * Runs after the fields above exist, since Kotlin initializes in declaration order. When no
     * string is stored, favorites keeps no value.
     */
    init {
        sp.getString(Constants.KEY_SP_LULLABIES_FAVORITE,"")
            ?.takeIf { it.isNotEmpty() }
            ?.let{
                val listType: Type = object :
                    TypeToken<Set<String>>() {}.type
                favoriteLullabies.value = Gson()
                    .fromJson(it, listType)
            }
        updateAsync()
    }

    override fun addFavorite(lullabyName: String): Boolean {
        // Toggles membership: a new name is added and true is returned, while an existing name is
        // removed and false is returned. Working on a copy leaves the published set unchanged
        // until reassignment.
        val container = favoriteLullabies.value?.toHashSet() ?: hashSetOf()
        val added = container.add(lullabyName)
        if (!added) container.remove(lullabyName)
        favoriteLullabies.value = container
        val json = Gson().toJson(container)
        sp.edit().putString(Constants.KEY_SP_LULLABIES_FAVORITE,json).apply()
        return added
    }
}
