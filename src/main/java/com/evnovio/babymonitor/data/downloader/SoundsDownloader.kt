/*
 * Starts DownloadManager downloads of lullaby or mixer archives into the app's download folder. A
 * request is skipped while the same kind is still pending, running or being unzipped. After
 * enqueueing, it stores the file name and new id in default shared preferences, where
 * DownloadReceiver matches the completion broadcast to a kind and a file.
 */
package com.evnovio.babymonitor.data.downloader

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.preference.PreferenceManager
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.getDownloadedFileDir
import java.io.File

class SoundsDownloader(private val context: Context) {

    private val downloadManager = context.getSystemService(DownloadManager::class.java)
    private val sp = PreferenceManager.getDefaultSharedPreferences(context)

    fun downloadFile(url: String, dirName: String, fileName: String) {
        // Any dirName other than exactly "lullabies" is treated as a mixer download.
        val isLullaby = dirName == "lullabies"
        // -1 means no download has been recorded for this kind.
        val downloadId = sp.getLong(if (isLullaby) Constants.SP_DOWNLOADING_LULLABY_ID else Constants.SP_DOWNLOADING_MIXER_ID, -1L)
        val isUnzipping = sp.getBoolean(if (isLullaby) Constants.SP_LULLABY_IS_UNZIPPING else Constants.SP_MIXER_IS_UNZIPPING, false)

        // An unzipping flag set by UnzipWorker blocks a new download even when no id is stored; a
        // finished, failed or unknown id lets a new one start.
        if ((downloadId != -1L && isDownloadInProgress(downloadId)) || isUnzipping) {
            return
        }

        val directory = getDownloadedFileDir(context, dirName)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, fileName)

        val title = if (isLullaby)
            context.getString(R.string.notification_lullabies_upload)
        else context.getString(R.string.notification_mixers_upload)

        // Wi-Fi and mobile data are both allowed, and the notification stays visible after
        // completion.
        val request = DownloadManager.Request(Uri.parse(url))
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle(title)
            .setDescription(context.getString(R.string.wait_downloaded))
            .setDestinationUri(Uri.fromFile(file))

        val newDownloadId = downloadManager.enqueue(request)
        // Name and id are stored per kind so DownloadReceiver can find the file and tell lullaby
        // from mixer.
        sp.edit().putString(if (isLullaby) Constants.SP_DOWNLOADING_LULLABY else Constants.SP_DOWNLOADING_MIXER, fileName).apply()
        sp.edit().putLong(
            if (isLullaby) Constants.SP_DOWNLOADING_LULLABY_ID else Constants.SP_DOWNLOADING_MIXER_ID, newDownloadId
        ).apply()
    }

    /**
     * True only for PENDING or RUNNING; an unknown id, a missing status column or any other
     * status, such as PAUSED, gives false.
     */
    private fun isDownloadInProgress(downloadId: Long): Boolean {
        val query = DownloadManager.Query().setFilterById(downloadId)
        downloadManager.query(query).use { cursor ->
            if (cursor.moveToFirst()) {
                val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                if (statusIndex >= 0) {
                    val status = cursor.getInt(statusIndex)
                    return status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING
                }
            }
        }
        return false
    }
}
