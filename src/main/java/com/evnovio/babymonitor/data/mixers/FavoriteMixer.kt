package com.evnovio.babymonitor.data.mixers

/**
 * A saved mix. All parameters have defaults, so Gson can build it; id 0 means not saved yet and
 * SavedMixersDao assigns the next free id.
 */
data class FavoriteMixer(
    val mixerSounds: List<MixerSound> = listOf(),
    val favoriteMixerName: String = "",
    val id: Long = 0
)
