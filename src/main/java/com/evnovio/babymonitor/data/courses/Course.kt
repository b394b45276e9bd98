/*
 * Room entity for the course table, keyed by id and Serializable so a whole course can be passed
 * along; the getters below alias duration, completedSteps and courseMessages.
 */
package com.evnovio.babymonitor.data.courses

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "course")
data class Course(
        @PrimaryKey val id: Int,
        val name: String,
        val duration: Int,
        var completedSteps: Int,
        val courseMessages: List<CourseMessage>
) : Serializable {
        val totalSteps get() = duration
        /**
         * Writing currentStep changes completedSteps, the stored column.
         */
        var currentStep
                get() = completedSteps
                set(value) { completedSteps = value }
        val messages get() = courseMessages
}
