package com.evnovio.babymonitor.data.courses

data class Course(
        val id: Int,
        val name: String,
        val totalSteps: Int,
        var currentStep: Int,
        val messages: List<CourseMessage>
)
