/*
 * Declares one callback for each tracked screen view, button press or phone connection. Each event
 * name is a property with a default getter returning an upper-snake-case literal, so implementers
 * inherit the names and only implement the callbacks. Because the names live here, every backend
 * fed by an implementation records the same strings.
 */
package com.evnovio.babymonitor.analytics

interface IAnalytics {

    fun onShowBanner()

    fun onPressButtonSubscribe()

    fun onShowStartDetectionScreen()

    fun onPressButtonStartDetection()

    fun onShowDetectionProcessScreen()

    fun onShowMemoriesScreen()

    fun onPressButtonCreateMemory()

    fun onShowScheduleScreen()

    fun onPressButtonCreateSchedule()

    fun onShowLullabiesScreen()

    fun onPressButtonStartLullaby()

    fun onShowMixerScreen()

    fun onShowMixerSoundsScreen()

    fun onShowChoseRoleScreen()

    fun onPressButtonSelectParentRole()

    fun onPressButtonSelectBabyRole()

    fun onParentPhoneIsConnected()

    fun onBabyPhoneIsConnected()

    /**
     * These default getters return the same literal on each call, and overriding one would change
     * the name sent for that event.
     */
    val showBanner:String
    get() = "SHOW_BANNER"

    val pressButtonSubscribe:String
        get() = "PRESS_BUTTON_SUBSCRIBE"

    val showStartDetectionScreen:String
        get() = "SHOW_START_DETECTION_SCREEN"

    val pressButtonStartDetection:String
        get() = "PRESS_BUTTON_START_DETECTION"

    val showDetectionProcessScreen:String
        get() = "SHOW_DETECTION_PROCESS_SCREEN"

    val showMemoriesScreen:String
        get() = "SHOW_MEMORIES_SCREEN"

    val pressButtonCreateMemory:String
        get() = "PRESS_BUTTON_CREATE_MEMORY"

    val showScheduleScreen:String
        get() = "SHOW_SCHEDULE_SCREEN"

    val pressButtonCreateSchedule:String
        get() = "PRESS_BUTTON_CREATE_SCHEDULE"

    val showLullabiesScreen:String
        get() = "SHOW_LULLABIES_SCREEN"

    val pressButtonStartLullaby:String
        get() = "PRESS_BUTTON_START_LULLABY"

    val showMixerScreen:String
        get() = "SHOW_MIXER_SCREEN"

    val showMixerSoundsScreen:String
        get() = "SHOW_MIXER_SOUNDS_SCREEN"

    /**
     * The returned string is not derived from the property name, and it is what backends store,
     * spelling included.
     */
    val showChoseRoleScreen:String
        get() = "SHOW_CHOSW_ROLE_SCREEN"

    val pressButtonSelectParentRole:String
        get() = "PRESS_BUTTON_SELECT_PARENT_ROLE"

    val pressButtonSelectBabyRole:String
        get() = "PRESS_BUTTON_SELECT_BABY_ROLE"

    /**
     * These two names pair with the connection callbacks, one for each role's phone.
     */
    val parentPhoneIsConnected:String
        get() = "PARENT_PHONE_IS_CONNECTED"

    val babyPhoneIsConnected:String
        get() = "BABY_PHONE_IS_CONNECTED"
}
