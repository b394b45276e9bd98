/*
 * Each call reads the whole list, changes it in memory and writes it all back. The methods share
 * one lock so that one instance's read and write steps do not interleave, and result.onSuccess
 * follows every save or delete.
 */
package com.evnovio.babymonitor.data.mixers

import androidx.preference.PreferenceManager
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.utils.Result
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Keeps the saved mixes as one JSON array in default SharedPreferences.
 */
class SavedMixersDao : ISavedMixersDao {

    private val sp = PreferenceManager.getDefaultSharedPreferences(App.context)
    private val gson = Gson()

    @Synchronized
    override fun loadSavedMixers(): List<FavoriteMixer> {
        // Before the first save there is no entry, so an empty list is returned.
        val json = sp.getString(KEY_SP_SAVED_MIXERS, null) ?: return listOf()
        val type = object : TypeToken<List<FavoriteMixer>>() {}.type
        return gson.fromJson(json, type)
    }

    @Synchronized
    override fun saveMixer(mixer: FavoriteMixer, result: Result) {
        val mixers = loadSavedMixers().toMutableList()
        // A new mix gets one more than the highest saved id.
        val id = if (mixer.id != 0L) mixer.id else (mixers.maxOfOrNull { it.id } ?: 0L) + 1
        // Drops the stored copy of an edited mix so its id stays unique; with saved ids 1 and 3, a
        // new mix gets id 4 and nothing is removed.
        mixers.removeAll { it.id == id }
        mixers.add(mixer.copy(id = id))
        sp.edit().putString(KEY_SP_SAVED_MIXERS, gson.toJson(mixers)).apply()
        result.onSuccess()
    }

    @Synchronized
    override fun deleteSavedMixer(favoriteMixer: FavoriteMixer, result: Result) {
        val mixers = loadSavedMixers().filter { it.id != favoriteMixer.id }
        sp.edit().putString(KEY_SP_SAVED_MIXERS, gson.toJson(mixers)).apply()
        result.onSuccess()
    }
}

private const val KEY_SP_SAVED_MIXERS = "key_sp_saved_mixers"
