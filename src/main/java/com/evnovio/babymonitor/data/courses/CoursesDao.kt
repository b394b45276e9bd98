/*
 * Room access to the course table; both queries return LiveData that Room refreshes when the table
 * changes.
 */
package com.evnovio.babymonitor.data.courses

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CoursesDao {

    @Query("SELECT * FROM course")
    fun getCourses(): LiveData<List<Course>>

    /**
     * Emits null when no row has this id.
     */
    @Query("SELECT * FROM course WHERE id =:id")
    fun getCourseByID(id: Int): LiveData<Course>

    /**
     * REPLACE overwrites any row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourse(course: Course)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addCourses(courses: List<Course>)

}
