/*
 * Forwards course reads and inserts to the repository: courses re-reads the repository property on
 * each access, getCourseByID returns LiveData for one id, and insertCourse must be called from a
 * coroutine.
 */
package com.evnovio.babymonitor.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.evnovio.babymonitor.data.courses.Course
import com.evnovio.babymonitor.repositories.courses.ICoursesRepository
import javax.inject.Inject

class CoursesViewModel @Inject constructor(
    private val coursesRepository: ICoursesRepository
) : ViewModel() {
    val courses: LiveData<List<Course>>
        get() = coursesRepository.courses

    fun getCourseByID(id: Int): LiveData<Course> = coursesRepository.getCourseByID(id)

    suspend fun insertCourse(course: Course) {
        coursesRepository.insertCourse(course)
    }
}
