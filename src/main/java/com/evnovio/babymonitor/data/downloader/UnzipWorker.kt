/*
 * Moves a downloaded archive into a "lullabies" or "sounds" folder under the app's internal files
 * directory and extracts it there. The kind comes from the name of the destDirectory input:
 * exactly "lullabies" means lullabies, and anything else means mixers. A per-kind unzipping flag
 * in default preferences is set for the whole run, and SoundsDownloader reads it to refuse new
 * downloads. The flag is cleared on success or on any exception. Each progress update replaces a
 * single low-priority notification.
 */
package com.evnovio.babymonitor.data.downloader

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evnovio.babymonitor.BabyMonitorController
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.utils.Constants
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

class UnzipWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {
        private const val TAG = "UnzipWorkerTAG"
    }

    private val sp = PreferenceManager.getDefaultSharedPreferences(context)
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun doWork(): Result {
        val zipFilePath = inputData.getString("zipFilePath") ?: return Result.failure()
        val extractTo = inputData.getString("destDirectory") ?: return Result.failure()
        // Only the folder name matters; extraction goes to filesDir, not to this path.
        val destDirName = File(extractTo).name

        val isLullaby = destDirName == "lullabies"
        sp.edit().putBoolean(if(isLullaby) Constants.SP_LULLABY_IS_UNZIPPING else Constants.SP_MIXER_IS_UNZIPPING, true).apply()
        showNotification(context.getString(R.string.unpacking_started), context.getString(R.string.file_unpacking))

        return try {
            val dirName = if(isLullaby) "lullabies" else "sounds"
            val targetDir = File(context.filesDir, dirName)

            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }
            // The archive is copied over any same-named file and the original is removed, so
            // extraction reads the internal copy.
            val file = File(zipFilePath)
            val movedArchive = File(targetDir, file.name)
            file.copyTo(movedArchive, true)
            file.delete()
            unzip(movedArchive.absolutePath, targetDir.absolutePath)

            // Reached only after unzip returns; the internal copy is then removed.
            if (movedArchive.exists()){
                movedArchive.delete()
            }
            sp.edit().putBoolean(if(isLullaby) Constants.SP_LULLABY_IS_UNZIPPING else Constants.SP_MIXER_IS_UNZIPPING, false).apply()
            // The kind is marked downloaded in the controller only after a full extraction.
            if (isLullaby) BabyMonitorController.setLullabiesIsDownLoaded(true)
            else BabyMonitorController.setMixersIsDownLoaded(true)

            showNotification(context.getString(R.string.unpacking_completed), context.getString(R.string.file_unpacked))
            Result.success()
        } catch (e: Exception) {
            sp.edit().putBoolean(if(isLullaby) Constants.SP_LULLABY_IS_UNZIPPING else Constants.SP_MIXER_IS_UNZIPPING, false).apply()
            showNotification(context.getString(R.string.unpacking_error), context.getString(R.string.failed_to_unpack))
            Result.failure()
        }
    }

    /**
     * Streams the entries in order into destDirectory and rejects any entry whose resolved path
     * leaves that directory. It returns the first entry's directory, or the parent of a first file
     * entry, and destDirectory for an empty archive.
     */
    private fun unzip(zipFilePath: String, destDirectory: String): File {
        val destDir = File(destDirectory)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }

        val buffer = ByteArray(1024)
        ZipInputStream(FileInputStream(zipFilePath)).use { zipIn ->
            var zipEntry = zipIn.nextEntry
            var firstExtractedEntry: File? = null

            while (zipEntry != null) {
                val newFile = File(destDir, zipEntry.name)
                // Example: an entry "../x.mp3" resolves outside destDir, so extraction aborts with
                // an IOException.
                if (!isValidZipPath(newFile, destDir)) {
                    throw IOException("Entry is outside of the target dir: ${zipEntry.name}")
                }

                if (firstExtractedEntry == null) {
                    firstExtractedEntry = if (zipEntry.isDirectory) newFile else newFile.parentFile
                }

                if (zipEntry.isDirectory) {
                    newFile.mkdirs()
                } else {
                    val parent = newFile.parentFile
                    // Parents are created because an archive may list a file before its directory
                    // entry, or without one.
                    if (parent != null && !parent.isDirectory) {
                        if (!parent.mkdirs()) {
                            throw IOException("Не удалось создать директорию $parent")
                        }
                    }
                    FileOutputStream(newFile).use { fos ->
                        var len: Int
                        // Copies up to 1024 bytes at a time until read returns -1 at the end of
                        // the current entry.
                        while (zipIn.read(buffer).also { len = it } > 0) {
                            fos.write(buffer, 0, len)
                        }
                    }
                }
                zipEntry = zipIn.nextEntry
            }
            zipIn.closeEntry()
            return firstExtractedEntry ?: destDir
        }
    }

    private fun isValidZipPath(file: File, targetDir: File): Boolean {
        // Canonical paths resolve ".." and symbolic links. The separator suffix stops a sibling
        // such as "sounds2" from matching "sounds" and also rejects the target itself.
        val destCanonicalPath = file.canonicalPath
        val targetCanonicalPath = targetDir.canonicalPath
        return destCanonicalPath.startsWith(targetCanonicalPath + File.separator)
    }

    private fun showNotification(title: String, message: String) {
        val notification = NotificationCompat.Builder(applicationContext, Constants.NOTIFICATION_CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_small_notification_icon)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // The fixed id 1 makes every call replace the previous unpacking notification.
        notificationManager.notify(1, notification)
    }
}
