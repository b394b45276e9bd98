/*
 * Reports each app event to two analytics backends at once, YandexMetrica and Firebase Analytics.
 * The event name is the same in both and comes from the properties IAnalytics supplies with
 * default getters. Each of the 18 callbacks follows the same pattern: it reports the name to
 * YandexMetrica, then logs it to Firebase with no parameter bundle. Adding an event therefore
 * means declaring the callback and its name in IAnalytics and mirroring both calls here.
 */
package com.evnovio.babymonitor.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.evnovio.babymonitor.App
import com.yandex.metrica.YandexMetrica

/**
 * This is a singleton object, so callers invoke Analytics directly, and every event reaches both
 * backends in the same order.
 */
object Analytics: IAnalytics {

    /**
     * The event name is inherited from IAnalytics. The null bundle means Firebase records the
     * event with no extra parameters.
     */
    override fun onShowBanner(){
        YandexMetrica.reportEvent(showBanner)
        firebaseAnalytics.logEvent( showBanner,null)
    }

    override fun onPressButtonSubscribe(){
        YandexMetrica.reportEvent(pressButtonSubscribe)
        firebaseAnalytics.logEvent(pressButtonSubscribe, null)
    }

    override fun onShowStartDetectionScreen(){
        YandexMetrica.reportEvent(showStartDetectionScreen)
        firebaseAnalytics.logEvent(showStartDetectionScreen,null)
    }

    override fun onPressButtonStartDetection(){
        YandexMetrica.reportEvent(pressButtonStartDetection)
        firebaseAnalytics.logEvent(pressButtonStartDetection,null)
    }

    override fun onShowDetectionProcessScreen(){
        YandexMetrica.reportEvent(showDetectionProcessScreen)
        firebaseAnalytics.logEvent(showDetectionProcessScreen,null)
    }

    override fun onShowMemoriesScreen(){
        YandexMetrica.reportEvent(showMemoriesScreen)
        firebaseAnalytics.logEvent(showMemoriesScreen,null)
    }

    override fun onPressButtonCreateMemory(){
        YandexMetrica.reportEvent(pressButtonCreateMemory)
        firebaseAnalytics.logEvent(pressButtonCreateMemory,null)
    }

    override fun onShowScheduleScreen(){
        YandexMetrica.reportEvent(showScheduleScreen)
        firebaseAnalytics.logEvent(showScheduleScreen,null)
    }

    override fun onPressButtonCreateSchedule(){
        YandexMetrica.reportEvent(pressButtonCreateSchedule)
        firebaseAnalytics.logEvent(pressButtonCreateSchedule,null)
    }

    override fun onShowLullabiesScreen(){
        YandexMetrica.reportEvent(showLullabiesScreen)
        firebaseAnalytics.logEvent(showLullabiesScreen,null)
    }

    override fun onPressButtonStartLullaby(){
        YandexMetrica.reportEvent(pressButtonStartLullaby)
        firebaseAnalytics.logEvent(pressButtonStartLullaby,null)
    }

    override fun onShowMixerScreen(){
        YandexMetrica.reportEvent(showMixerScreen)
        firebaseAnalytics.logEvent(showMixerScreen,null)
    }

    override fun onShowMixerSoundsScreen(){
        YandexMetrica.reportEvent(showMixerSoundsScreen)
        firebaseAnalytics.logEvent(showMixerSoundsScreen,null)
    }

    /**
     * The name sent here is the literal from IAnalytics, which reads SHOW_CHOSW_ROLE_SCREEN, so
     * reports must filter on that exact string.
     */
    override fun onShowChoseRoleScreen(){
        YandexMetrica.reportEvent(showChoseRoleScreen)
        firebaseAnalytics.logEvent(showChoseRoleScreen,null)
    }

    override fun onPressButtonSelectParentRole(){
        YandexMetrica.reportEvent(pressButtonSelectParentRole)
        firebaseAnalytics.logEvent(pressButtonSelectParentRole,null)
    }

    override fun onPressButtonSelectBabyRole(){
        YandexMetrica.reportEvent(pressButtonSelectBabyRole)
        firebaseAnalytics.logEvent(pressButtonSelectBabyRole,null)
    }

    /**
     * This and the next callback mark device connections rather than screen views or button
     * presses.
     */
    override fun onParentPhoneIsConnected(){
        YandexMetrica.reportEvent(parentPhoneIsConnected)
        firebaseAnalytics.logEvent(parentPhoneIsConnected,null)
    }

    override fun onBabyPhoneIsConnected(){
        YandexMetrica.reportEvent(babyPhoneIsConnected)
        firebaseAnalytics.logEvent(babyPhoneIsConnected,null)
    }

    /**
     * The getter runs FirebaseAnalytics.getInstance on every access instead of caching a field.
     * App.context must therefore be initialised before the first event is logged.
     */
    private val firebaseAnalytics: FirebaseAnalytics
        get() {
            return FirebaseAnalytics.getInstance(App.context)
        }
}
