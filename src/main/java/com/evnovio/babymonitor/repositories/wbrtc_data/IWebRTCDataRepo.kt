/*
 * Holds observable WebRTC data that can be set from a string or cleared.
 */
package com.evnovio.babymonitor.repositories.wbrtc_data

import androidx.lifecycle.LiveData
import com.evnovio.babymonitor.data.webrtc_data.WebRTCData

interface IWebRTCDataRepo {
    val data: LiveData<WebRTCData>
    fun setData(data: String)
    fun clear()
}
