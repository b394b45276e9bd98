/*
 * A process-wide singleton holding WebRTC data: JSON strings are parsed with Gson and posted to
 * LiveData, and clear posts an empty value.
 */
package com.evnovio.babymonitor.repositories.wbrtc_data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.evnovio.babymonitor.data.webrtc_data.WebRTCData
import com.evnovio.babymonitor.utils.getEmptyWebRTCData

object WebRTCDataRepo:IWebRTCDataRepo{
    private var mData = MutableLiveData<WebRTCData>()
    private val gson = Gson()

    override fun setData(data: String) {
        // postValue delivers on the main thread later, so this can be called from any thread.
        mData.postValue(gson.fromJson(data, WebRTCData::class.java))
    }

    override val data: LiveData<WebRTCData>
        get() = mData

    override fun clear() {
        mData.postValue(getEmptyWebRTCData())
    }
}
