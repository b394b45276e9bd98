package com.evnovio.babymonitor.data.courses

import java.io.Serializable

/**
 * LibraryWorkManager builds messages as (courseId, step, isOpen); the chat reads them as
 * (id, textId, fromUser): textId is the step's index into the array course_text_<id>.
 */
data class CourseMessage(
        val courseId: Int,
        val step: Int,
        val isOpen: Boolean
) : Serializable {
        val id get() = courseId
        val textId get() = step
        val fromUser get() = isOpen
}
