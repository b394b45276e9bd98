/*
 * Contract for course storage: observable LiveData reads of all courses or one by id, plus suspend
 * writes.
 */
package com.evnovio.babymonitor.repositories.courses

import androidx.lifecycle.LiveData
import com.evnovio.babymonitor.data.courses.Course

interface ICoursesRepository {

    val courses: LiveData<List<Course>>

    fun getCourseByID(id: Int): LiveData<Course>

    suspend fun insertCourse(course: Course)

    suspend fun addCourses(courses: List<Course>)
}
