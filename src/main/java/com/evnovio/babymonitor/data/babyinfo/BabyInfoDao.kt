/*
 * Keeps one BabyInfo as JSON in default shared preferences and mirrors it in a LiveData that is
 * loaded once at construction and replaced on each insert.
 */
package com.evnovio.babymonitor.data.babyinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.evnovio.babymonitor.App

class BabyInfoDao : IBabyInfoDao {

    private val sp = PreferenceManager.getDefaultSharedPreferences(App.context)
    private val gson = Gson()

    private val babyInfo = MutableLiveData<BabyInfo>().apply {
        // With nothing stored the string is null, Gson returns null, and observers first see null.
        value = gson.fromJson(sp.getString(KEY_SP_INFO, null), BabyInfo::class.java)
    }

    override fun getBabyInfo(): LiveData<BabyInfo> {
        return babyInfo
    }

    override fun insertBabyInfo(babyInfo: BabyInfo) {
        sp.edit().putString(KEY_SP_INFO, gson.toJson(babyInfo)).apply()
        // The value is re-read from preferences and parsed back, then set directly, so this must
        // run on the main thread.
        this.babyInfo.value = gson.fromJson(sp.getString(KEY_SP_INFO, null), BabyInfo::class.java)
    }

}

private const val KEY_SP_INFO = "key_sp_info"
