/*
 * Gson converters that let Room store a List<CourseMessage> as one JSON string column and read it
 * back.
 */
package com.evnovio.babymonitor.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evnovio.babymonitor.data.courses.CourseMessage

class Converters {

    @TypeConverter
    fun fromStringToCourseMessages(json: String): List<CourseMessage> {
        // TypeToken keeps the generic element type, so Gson builds CourseMessage objects rather
        // than maps.
        val listType = object : TypeToken<List<CourseMessage>>() {}.type
        return Gson().fromJson(json, listType)
    }

    @TypeConverter
    fun fromCourseMessagesListToString(messages: List<CourseMessage>): String {
        val type = object : TypeToken<List<CourseMessage>>() {}.type
        return Gson().toJson(messages, type)
    }
}
