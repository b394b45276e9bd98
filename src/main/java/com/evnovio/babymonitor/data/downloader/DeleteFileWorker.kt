/*
 * Background job that deletes the file at the "filePath" input path and reports failure when that
 * input is absent.
 */
package com.evnovio.babymonitor.data.downloader

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import java.io.File

class DeleteFileWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val filePath = inputData.getString("filePath") ?: return Result.failure()
        val file = File(filePath)
        // A file that is already gone also yields failure, so success means a file was actually
        // removed.
        return if (file.exists() && file.delete()) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
