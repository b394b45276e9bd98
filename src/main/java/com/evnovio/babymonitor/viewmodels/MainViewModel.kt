/*
 * Holds UI state shared across screens: the selected memory, course id, selected courses, the
 * schedule being edited, a formatted current date, and a loading flag for the launch screen. On
 * construction it reads the first-start preference. Only on a first start does it clear
 * appIsLoading, after a 4-second delay; otherwise nothing in this class changes the flag. The date
 * string is computed once at construction, so it does not change at midnight while the view model
 * lives. Phones are saved through the shared PhonesRepository instance.
 */
package com.evnovio.babymonitor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.data.courses.Course
import com.evnovio.babymonitor.data.memories.Memory
import com.evnovio.babymonitor.data.phones.Phone
import com.evnovio.babymonitor.data.schedule.Schedule
import com.evnovio.babymonitor.repositories.nightlight.INightLightController
import com.evnovio.babymonitor.repositories.phones.PhonesRepository
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val nightLightController: INightLightController
) : ViewModel() {


    private val phonesRepository = PhonesRepository.INSTANCE

    var distancesList: MutableList<Int> = ArrayList()

    private val _currentDate = MutableLiveData<String>()
    val currentDate: LiveData<String> = _currentDate

    private val _appIsLoading = MutableStateFlow(true)
    val appIsLoading = _appIsLoading.asStateFlow()

    private val _selectedMemory = MutableLiveData<Memory>()
    val selectedMemory: LiveData<Memory?> = _selectedMemory

    /**
     * Starts at -1 until setCourseId is called.
     */
    private val _courseId = MutableLiveData<Int?>(-1)
    val courseId: LiveData<Int?> = _courseId

    private val _selectedCourses = MutableLiveData<List<Course>?>()
    val selectedCourses: LiveData<List<Course>?> = _selectedCourses

    private val _scheduleForEdit = MutableLiveData<Schedule?>()
    val scheduleForEdit: LiveData<Schedule?> = _scheduleForEdit

    init {
        val sp = PreferenceManager.getDefaultSharedPreferences(App.context)
        // A missing preference counts as a first start.
        val isFirstStart = sp.getBoolean("key_first_start", true)
        if (isFirstStart) {
            viewModelScope.launch {
                // 4000 ms; the delay is cancelled with viewModelScope if the view model is cleared
                // first.
                delay(4000)
                _appIsLoading.value = false
            }
        }
        initializeDate()
    }

    fun setCourseId(id: Int) {
        _courseId.value = id
    }

    fun setSelectedCourses(courses: List<Course>) {
        _selectedCourses.value = courses
    }

    fun setScheduleForEdit(schedule: Schedule) {
        _scheduleForEdit.value = schedule
    }

    fun setSelectedMemory(memory: Memory) {
        _selectedMemory.value = memory
    }

    fun savePhone(id: String, name: String) {
        val phone = Phone(id, name)
        phonesRepository.savePhone(phone)
    }

    /**
     * The pattern gives the short weekday name and the day of the month without padding. In an
     * English locale, a Tuesday that is the 5th gives "Tue, 5".
     */
    private fun initializeDate() {
        // Get the current date
        val currentDate = LocalDate.now()

        // Define the formatter for the desired date format
        val formatter = DateTimeFormatter.ofPattern("EEE, d", Locale.getDefault())

        // Format the current date
        val formattedDate = currentDate.format(formatter)
        // setValue is safe here because the constructor calls this method on the thread that
        // creates the view model, normally the main thread.
        _currentDate.value = formattedDate
    }

}
