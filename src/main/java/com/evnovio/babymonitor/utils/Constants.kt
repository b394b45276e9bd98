/*
 * Gathers the app's shared compile-time values in a companion object, so they read as
 * Constants.NAME without an instance. Integer codes cover service commands, received-data message
 * types, memory types and request codes. Strings serve as keys for intent arguments, shared
 * preferences, notification channels, product SKUs and the database file. Nothing here holds state
 * or runs logic.
 */
package com.evnovio.babymonitor.utils

 class Constants {
    companion object{
    /**
     * Service command codes run from 201 to 207, with 204 unused. They all sit above the
     * RECEIVED_DATA codes (0 and 100 to 109), so one integer cannot be read as both kinds.
     */
    const val SERVICE_COMMAND_SET_ALARM = 201
    const val SERVICE_COMMAND_START_LULLABY = 202
    const val SERVICE_COMMAND_START_MIXER = 203
    const val SERVICE_COMMAND_DOWNLOAD_LULLABY = 205
    const val SERVICE_COMMAND_DOWNLOAD_MIXERS = 206
    const val SERVICE_COMMAND_ALARM = 207
    const val ARG_NIGHT_LIGHT_ID = "key_night_light_id"
    const val ARG_OPEN_FROM_SERVICE = "key_open_from_service"
    const val ARG_ROOM_ID = "room_id"
    const val KEY_SP_BABY_ICON = "key_sp_baby_icon"
    const val ARG_FIRST_START = "key_first_start"
    /**
     * ARG_KEY_SP_COURSE_ID and KEY_SP_COURSE_ID hold the same string, so a value stored under one
     * is read back under the other.
     */
    const val ARG_KEY_SP_COURSE_ID = "key_sp_course_id"
    const val KEY_SP_COURSE_ID = "key_sp_course_id"
    const val KEY_SP_INIT_COURSES = "key_sp_init_courses"
    const val FROM_SERVICE = "from_service_l"
    const val KEY_SP_INFO = "key_sp_info"
    const val ARG_APP_ALREADY_RUN = "key_sp_opened"
    const val ARG_FROM_DETECTION_PROCESS = "key_from_detect_proc"
    const val KEY_SP_LULLABIES_FAVORITE = "l_favorite"
    const val KEY_SP_MIXERS_FAVORITE = "m_favorite"
    const val KEY_SP_LULLABIES_DOWNLOADED = "l_downloaded"
    const val KEY_SP_MIXERS_DOWNLOADED = "m_downloaded"
    const val KEY_SP_BABY_AGE = "key_sp_bagy_age"
    const val KEY_NIGHT_MODE = "key_night_mode"
    const val ARG_MEMORY_TYPE = "memory_type"
    /**
     * Memory types run from 0 to 6, where 0 stands for all kinds rather than for one kind.
     */
    const val MEMORY_TYPE_ALL = 0
    const val MEMORY_TYPE_NOTE = 1
    const val MEMORY_TYPE_HEIGHT = 2
    const val MEMORY_TYPE_WEIGHT = 3
    const val MEMORY_TYPE_AUDIO_RECORD = 4
    const val MEMORY_TYPE_VIDEO_RECORD = 5
    const val MEMORY_TYPE_PHOTO = 6
    const val ARG_PHONE_NAME = "phone_name"
    /**
     * Written in DNS-SD service type form: an underscore-prefixed name, then the protocol, then a
     * trailing dot.
     */
    const val SERVICE_TYPE = "_probonjore._tcp."
    const val FIREBASE_APP_UPDATE = "AppAndroidUpdate"
    const val SERVICE_KEY_ID = "service_key_id"
    const val PARENT = "parent"
    const val POST_NOTIFICATION_PERMISSION_CODE=1112


    //for service request
    const val SERVICE_COMMAND = "service_command"

    const val ALARM_NOTIFICATION_INTENT_EXTRA = "alarm_notification_text"

    //for running service
    const val NOTIFICATION_CHANNEL_ID = "baby_monitor_notification_id"
    const val NOTIFICATION_CHANNEL_NAME = "baby_monitor_notification_name"

    //data detect activity
    const val RECEIVED_DATA_EMPTY = 0
    const val RECEIVED_DATA_START_STOP_DETECT = 100
    const val RECEIVED_DATA_NIGHT_LIGHT_OPEN_CLOSE = 101
    const val RECEIVED_DATA_SET_LULLABY = 102
    const val RECEIVED_DATA_PLAY_PAUSE_LULLABY = 103
    const val RECEIVED_DATA_SET_MIXERS = 104
    const val RECEIVED_DATA_PLAY_PAUSE_MIXERS = 105
    const val RECEIVED_DATA_JOURNAL_INFO = 106
    const val RECEIVED_DATA_AUDIO_ENABLED = 107
    const val RECEIVED_DATA_VIDEO_ENABLED = 108
    const val RECEIVED_DATA_SET_NIGHT_LIGHT_2_0 = 109

    /**
     * These values 1 and 2 equal MEMORY_TYPE_NOTE and MEMORY_TYPE_HEIGHT, so they only tell cases
     * apart where the context already fixes which set is meant.
     */
    const val ARG_OPEN_LULLABY = 1
    const val ARG_OPEN_MIXER = 2
    const val RESULT_CODE_INVITE = 13
    const val SP_MIXER_IS_UNZIPPING = "sp_mixer_is_unzipping"
    const val SP_LULLABY_IS_UNZIPPING = "sp_lullaby_is_unzipping"
    const val SP_DOWNLOADING_MIXER = "sp_downloading_mixer"
    const val SP_DOWNLOADING_MIXER_ID = "sp_downloading_mixer_id"
    const val SP_DOWNLOADING_LULLABY = "sp_downloading_lullaby"
    const val SP_DOWNLOADING_LULLABY_ID = "sp_downloading_lullaby_id"

    const val SKU_WEEKLY = "babymonitor_access_weekly"
    const val SKU_MONTHLY = "babymonitor_access_monthly"
    const val SP_SHOW_REVIEW_AFTER_DETECTION = "sp_show_review_after_detection"

    /**
     * The three rate-app keys share the SP_RA_ prefix and are written in upper case, unlike most
     * keys here.
     */
    const val SP_RATE_APP_NEED_TO_RATE = "SP_RA_NEED"
    const val SP_RATE_APP_SHOWN_COUNT = "SP_RA_COUNT_SHOWN"
    const val SP_RATE_APP_LAST_SHOW_TIME = "SP_RA_LAST_SHOWN"

    const val SP_BATTERY_EXCEPTION_NEED = "sp_buttery_exception"

    const val SP_DETECTION_COUNT = "SP_DETECTION_COUNT"

    const val DB_NAME = "bm_db.db"
    const val FIREBASE_SHOW_REVIEW = "ReviewMode"
    const val FIREBASE_SHOW_RATE = "ShowRate"
    const val ARG_URI_STRING = "uri_string"
    }



}
