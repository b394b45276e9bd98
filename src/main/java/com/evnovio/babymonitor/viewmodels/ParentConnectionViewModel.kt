/*
 * Runs the parent side of the monitor. startViewModel marks the device as not the child, starts
 * Wi-Fi registration and discovery, and connects the WebRTC controller to the signal server with
 * this object as its listener. Phones found on Wi-Fi are saved to the repository. When the server
 * reports active room ids, stored phones whose room id matches are flagged active and posted to
 * accessiblePhones, while an empty report queries again two seconds later. deInit, also run from
 * onCleared, shuts down both Wi-Fi helpers and detaches the listener.
 */
package com.evnovio.babymonitor.viewmodels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnovio.babymonitor.BabyMonitorController
import com.evnovio.babymonitor.data.phones.Phone
import com.evnovio.babymonitor.engine.apprtc.client.WebRTCController
import com.evnovio.babymonitor.engine.wifi.WiFiPhonesCatcher
import com.evnovio.babymonitor.engine.wifi.WiFiRegistrar
import com.evnovio.babymonitor.repositories.phones.PhonesRepository

class ParentConnectionViewModel : ViewModel(), WebRTCController.OnWebControllerListener,
    WiFiPhonesCatcher.IMicScannerListener {
    companion object {
        const val TAG = "ParentConnectionViewModel"
    }

    private var wiFiPhonesCatcher: WiFiPhonesCatcher? = null
    private var wiFiRegistrar: WiFiRegistrar? = null
    private val babyMonitorController = BabyMonitorController
    private var webRTCController = WebRTCController.INSTANCE
    private val phonesRepository = PhonesRepository.INSTANCE
    private val handler = Handler(Looper.getMainLooper())

    private val _accessiblePhones = MutableLiveData<Array<Phone>>()
    val accessiblePhones: LiveData<Array<Phone>> get() = _accessiblePhones

    private val activeIds = mutableListOf<String>()

    private fun getPhonesFromStorage(): LiveData<Array<Phone>?> {
        return phonesRepository.phonesFromStorage
    }

    fun startViewModel() {
        babyMonitorController.isChild = false
        wiFiRegistrar = WiFiRegistrar().also { it.init() }
        webRTCController.setWebControllerListener(this)
        webRTCController.init()
        wiFiPhonesCatcher = WiFiPhonesCatcher().also { it.init(this) }
        webRTCController.createFactory()
        webRTCController.connectToSignalServer()
    }

    fun stopConnection() {
        webRTCController.stopConnection()
    }

    override fun getActiveIdsFromServer(ids: Array<String>) {
        // No active rooms reported yet: ask the server again for the stored phones
        if (ids.isEmpty())
            // Needs the stored-phones LiveData to already hold a value, since the !! throws on
            // null.
            checkActiveRoomIds(getPhonesFromStorage().value!!)
        else {
            activeIds.addAll(ids)
            setActivePhones(ids)
            // Drops any delayed query still pending, so a retry queued earlier does not fire after
            // ids have arrived.
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun micFound(phone: Phone) {
        phonesRepository.savePhone(phone)
    }

    override fun serviceLost(phoneName: String) {
        val phones: MutableList<Phone> = accessiblePhones.value?.toMutableList() ?: mutableListOf()
        // Walks backwards so removals do not shift the indices still to visit; every phone with
        // that name goes.
        for (i in phones.indices.reversed()) {
            if (phoneName == phones[i].name)
                phones.remove(phones[i])
        }
        // postValue lets this run off the main thread, and the update reaches observers later on
        // it.
        _accessiblePhones.postValue(phones.toTypedArray())
    }

    private fun setActivePhones(ids: Array<String>) {
        // The stored array is changed in place and posted. With ids ["a"], each phone whose
        // getRoomID() equals "a" becomes active, and the others keep their current flag.
        val activePhones = getPhonesFromStorage().value!!
        activePhones.forEach { phone ->
            ids.forEach { id ->
                if (phone.getRoomID().equals(id))
                    phone.active = true
            }
        }
        _accessiblePhones.postValue(activePhones)
    }

    private fun checkActiveRoomIds(phones: Array<Phone>) {
        // Runs on the main looper after 2000 ms.
        handler.postDelayed({
            webRTCController.checkActiveRoomIds(phones)
        }, 2000)
    }

    override fun onCleared() {
        super.onCleared()
        deInit()
    }

    fun deInit() {
        wiFiPhonesCatcher?.deInit()
        wiFiRegistrar?.deInit()
        webRTCController.setWebControllerListener(null)
    }
}
