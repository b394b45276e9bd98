/*
 * Builds the lullaby list from files in the app's lullabies directory, and asks SoundsDownloader
 * to fetch the file at the lullabies_url resource when that directory is missing or yields
 * nothing. loadAll reads numeric file names as ids, sorts them and maps each id to a picture and a
 * name from resource arrays.
 */
package com.evnovio.babymonitor.data.lullabies

import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.downloader.SoundsDownloader

import java.io.File

class LullabiesMetaDao : ILullabiesDao {

    private val soundsDownloader = SoundsDownloader(App.context)

    override fun loadAll(): List<Lullaby> {
        val file = File(App.INSTANCE.filesDir, LULLABIES_DIR)
        return if (file.exists()) {
            val lullabies = loadFromLocalStorage()
            if (lullabies.isEmpty()) {
                downloadFromServer()
            }
            lullabies
        } else {
            downloadFromServer()
            // Returns empty even after the download call, so files are read only on a later
            // loadAll.
            listOf()
        }
    }

    private fun downloadFromServer() {
        val url = App.INSTANCE.getString(R.string.lullabies_url)
        // Takes the last URL path segment as the file name, e.g. .../x/3.mp3 gives 3.mp3.
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        soundsDownloader.downloadFile(url, LULLABIES_DIR, fileName)
    }

    private fun loadFromLocalStorage(): MutableList<Lullaby> {
        val result: MutableList<Lullaby> = mutableListOf()
        val files = getLullabiesDir(LULLABIES_DIR).listFiles()
        val ids: MutableList<Int> = ArrayList()
        if (files != null) {
            for (file in files) {
                // Only files named by a numeric id are lullabies
                try {
                    ids.add(getFileName(file).toInt())
                } catch (_: NumberFormatException) {
                }
            }
        }
        // Numeric sort, e.g. files 10, 2 and 1 give ids 1, 2, 10.
        for (num in ids.sorted()) {
            val pictureId = getPicture(num)
            val lullabyName = getLullabyName(num)
            result.add(
                Lullaby(num.toString(), lullabyName, pictureId)
            )
        }
        return result
    }

    private fun getLullabiesDir(dirName: String): File {
        val file = File(App.INSTANCE.filesDir, dirName)
        file.mkdir()
        return file
    }

    private fun getFileName(file: File): String {
        // Keeps text before the first dot, so 3.mp3 and 3.old.mp3 both give 3 and yield duplicate
        // entries.
        return file.name.split(".")[0]
    }

    private fun getPicture(id: Int): Int {
        val typedArray =
            App.context.resources.obtainTypedArray(R.array.lullabies_array)
        val resId = typedArray.getResourceId(id, 0)
        // The TypedArray must not be used after recycle.
        typedArray.recycle()
        return resId
    }

    private fun getLullabyName(id: Int): String {
        val array =
            App.context.resources.getStringArray(R.array.lullabies_names)
        // Names are read at id - 1, so id 1 gives the first name, and id 0 or an id past the array
        // throws.
        return array[id - 1]
    }

    companion object {
        const val LULLABIES_DIR = "lullabies"
    }
}
