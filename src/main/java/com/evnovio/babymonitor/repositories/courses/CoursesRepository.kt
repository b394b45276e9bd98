/*
 * Every member forwards straight to the injected CoursesDao. It adds no caching, threading or
 * transformation, so the suspend writes run on whatever context the caller and DAO choose.
 */
package com.evnovio.babymonitor.repositories.courses

import com.evnovio.babymonitor.data.courses.Course
import com.evnovio.babymonitor.data.courses.CoursesDao

class CoursesRepository
constructor(private val coursesDao: CoursesDao) :
    ICoursesRepository {

    override val courses
    get() = coursesDao.getCourses()

    override fun getCourseByID(id: Int) = coursesDao.getCourseByID(id)

    override suspend fun insertCourse(course: Course) {
        coursesDao.insertCourse(course)
    }

    override suspend fun addCourses(courses: List<Course>) {
        coursesDao.addCourses(courses)
    }
}
