/*
 * Holds a baby's name, birthday and gender as strings, each empty by default.
 */
package com.evnovio.babymonitor.data.babyinfo

data class BabyInfo(
    val name: String = "",
    val birthDay: String = "",
    val gender: String = ""
)
