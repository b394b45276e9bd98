package com.evnovio.babymonitor.data.courses

import androidx.annotation.StringRes

data class CourseMessage(
        val id: Int,
        @StringRes val textId: Int,
        val fromUser: Boolean
)
