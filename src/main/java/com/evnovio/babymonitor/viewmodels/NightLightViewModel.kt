/*
 * Holds screen state for night lights and passes storage calls to an injected
 * INightLightController. The caller pushes a full list in through setFilteredNightLights, which
 * keeps it as the unfiltered source. The favorite toggle and that list together decide what
 * filteredNightLights emits. Either setter recomputes the result, so they can be called in any
 * order. The nightLights flow and the three suspend methods pass straight through to the
 * controller.
 */
package com.evnovio.babymonitor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.repositories.nightlight.INightLightController
import com.evnovio.babymonitor.utils.getEmptyNightLight
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NightLightViewModel @Inject constructor(private val nightLightController: INightLightController) :
    ViewModel() {

    private val _currentNightLight = MutableStateFlow(getEmptyNightLight())
    val currentNightLight = _currentNightLight.asStateFlow()
    fun setCurrentNightLight(nightLight: NightLight) {
        // The stored copy always has isFavorite set to true, whatever the argument held.
        _currentNightLight.value = nightLight.copy(isFavorite = true)
    }

    private val _nightLightBottomMenu = MutableLiveData<Int>(0)
    val nightLightBottomMenu: LiveData<Int> = _nightLightBottomMenu
    /**
     * Assigning LiveData.value must happen on the main thread, and the same applies to
     * setFavorite.
     */
    fun setNightLightBottomMenu(menu: Int) {
        _nightLightBottomMenu.value = menu
    }

    /**
     * Holds the last list given to setFilteredNightLights, so setFavorite can filter again without
     * needing a new list.
     */
    private val currentNightLights = MutableStateFlow<List<NightLight>>(emptyList())

    private val _isFavorite = MutableLiveData(false)
    val isFavorite: LiveData<Boolean> = _isFavorite

    private val _filteredNightLights = MutableStateFlow<List<NightLight>>(emptyList())
    val filteredNightLights = _filteredNightLights.asStateFlow()

    val nightLights: Flow<List<NightLight>> = nightLightController.nightLights

    fun setFavorite(isFavorite: Boolean) {
        _isFavorite.value = isFavorite
        if (isFavorite) {
            _filteredNightLights.value = currentNightLights.value.filter { it.isFavorite }
        } else {
            _filteredNightLights.value = currentNightLights.value
        }
    }

    fun setFilteredNightLights(nightLights: List<NightLight>) {
        currentNightLights.value = nightLights
        // A null LiveData value is treated as false, so the full list is shown.
        if (isFavorite.value == true) {
            _filteredNightLights.value = nightLights.filter { it.isFavorite }
        } else {
            _filteredNightLights.value = nightLights
        }
    }

    suspend fun setNightLight(nightLight: NightLight) {
        nightLightController.setNightLight(nightLight)
    }

    suspend fun getNightLight(id: Int): NightLight? {
        return nightLightController.getNightLight(id)
    }

    suspend fun deleteNightLight(nightLight: NightLight) {
        nightLightController.deleteNightLight(nightLight)
    }
}
