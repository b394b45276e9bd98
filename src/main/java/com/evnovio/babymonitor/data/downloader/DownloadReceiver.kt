/*
 * Handles DownloadManager completion broadcasts for the lullaby or mixer archive whose download id
 * SoundsDownloader stored in default shared preferences. On success it queues UnzipWorker with the
 * archive and its own folder as the destination. On failure it queues DeleteFileWorker for the
 * file and clears the stored id so a new download can start. Broadcasts for unrelated ids are
 * ignored.
 */
package com.evnovio.babymonitor.data.downloader

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.getDownloadedFileDir
import java.io.File

class DownloadReceiver : BroadcastReceiver() {

    /**
     * Read lazily from the app context; holds the per-kind ids and file names written by
     * SoundsDownloader.
     */
    val sp: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(App.context) }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) return

        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            // Both stored ids also default to -1, so a broadcast without an id, when nothing is
            // stored, still ends at the -1 check below.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            val lullabyId = sp.getLong(Constants.SP_DOWNLOADING_LULLABY_ID, -1L)
            val mixerId = sp.getLong(Constants.SP_DOWNLOADING_MIXER_ID, -1L)
            // Example: stored lullaby id 42 and mixer id 57; a broadcast for 57 yields 57 and is
            // treated as a mixer, one for 99 yields -1.
            val matchedId = when (downloadId) {
                lullabyId -> lullabyId
                mixerId -> mixerId
                else -> -1L
            }
            if (matchedId == -1L) return

            val isLullaby = matchedId == lullabyId
            val fileName = if (isLullaby) {
                sp.getString(Constants.SP_DOWNLOADING_LULLABY, null)
            } else {
                sp.getString(Constants.SP_DOWNLOADING_MIXER, null)
            }

            fileName?.let {
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val query = DownloadManager.Query().setFilterById(downloadId)
                // use closes the cursor; if the query returns no row, nothing happens.
                downloadManager.query(query).use { cursor ->
                    if (cursor.moveToFirst()) {
                        val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        if (statusIndex >= 0) {
                            when (cursor.getInt(statusIndex)) {
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    // The file is looked up under getDownloadedFileDir for
                                    // "lullabies" or "sounds", so a mixer archive is found only if
                                    // it was saved under "sounds".
                                    val downloadedFileDir =
                                        getDownloadedFileDir(context, if (isLullaby) "lullabies" else "sounds")
                                    val file = File(downloadedFileDir, it)
                                    if (file.exists()) {
                                        val destDirectory = file.parentFile

                                        // The parent folder is passed as destination; UnzipWorker
                                        // picks lullaby or mixer from that folder's name.
                                        val data = Data.Builder()
                                            .putString("zipFilePath", file.absolutePath)
                                            .putString("destDirectory", destDirectory?.absolutePath)
                                            .build()

                                        val unzipWorkRequest = OneTimeWorkRequestBuilder<UnzipWorker>().setInputData(data).build()
                                        WorkManager.getInstance(context).enqueue(unzipWorkRequest)
                                    }
                                }
                                DownloadManager.STATUS_FAILED -> {
                                    val downloadedFileDir =
                                        getDownloadedFileDir(context, if (isLullaby) "lullabies" else "sounds")
                                    val file = File(downloadedFileDir, fileName)

                                    val data = Data.Builder()
                                        .putString("filePath", file.absolutePath)
                                        .build()

                                    val deleteWorkRequest = OneTimeWorkRequestBuilder<DeleteFileWorker>()
                                        .setInputData(data)
                                        .build()

                                    WorkManager.getInstance(context).enqueue(deleteWorkRequest)
                                    // Only the id is removed, which lets SoundsDownloader enqueue
                                    // again; the stored file name stays.
                                    sp.edit().remove(if (isLullaby) Constants.SP_DOWNLOADING_LULLABY_ID else Constants.SP_DOWNLOADING_MIXER_ID).apply()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
