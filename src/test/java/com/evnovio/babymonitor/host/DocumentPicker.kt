package com.evnovio.babymonitor.host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The system's document picker: answers the app's last ACTION_OPEN_DOCUMENT with the chosen document's URI. Its
 * provider, as the media documents one, lets apps read the document (and keep that), not write it.
 */
object DocumentPicker {

    fun pick(activity: Activity, document: Uri): Intent {
        val request = shadowOf(activity).nextStartedActivityForResult
        check(request.intent.action == Intent.ACTION_OPEN_DOCUMENT) { "no picker open: ${request.intent}" }
        val answer = Intent().setData(document).addFlags(request.intent.flags and
            (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, answer)
        return request.intent
    }

    /** The media framework can open the audio or video document at [document], [durationMs] long. */
    fun media(document: Uri, durationMs: Int) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), document), ShadowMediaPlayer.MediaInfo(durationMs, 0))
    }
}
