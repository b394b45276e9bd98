/*
 * Lists the mixer sound samples found in local storage, and requests a download of the sample
 * archive when there are none. loadAll checks the sounds root directory and reads integer file
 * names from sounds/Sounds. It then pairs each id, in sorted order, with a drawable taken from a
 * resource array at that index.
 */
package com.evnovio.babymonitor.data.mixers

import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.downloader.SoundsDownloader
import java.io.File

/**
 * Реализация доступа к наборам сэмплов редактора смешиваний звуков.
 */
class MixerSoundsDao : IMixerSoundsDao {

    companion object {
        const val MIX_SOUNDS_DIR = "sounds/Sounds"
        const val MIX_SOUNDS_ROOT_DIR = "sounds"
    }

    private val soundsDownloader = SoundsDownloader(App.context)


    override fun loadAll(): List<MixerSound> {
        var mixerSounds = listOf<MixerSound>()

        if (File(App.INSTANCE.filesDir, MIX_SOUNDS_ROOT_DIR).exists()) {
            // Считываем список файлов из локального хранилища
            mixerSounds =  loadFromLocalStorage()
            if (mixerSounds.isEmpty()) {
                // Список файлов пуст
                // Скачиваем набор сэмплов смешиваний с сервера
                downloadFromServer()
            }
        } else {

            // Директория с файлами не существует, скачиваем набор сэмплов смешиваний с сервера
            downloadFromServer()
        }

        // This list is read before any download is requested, so it is empty in both download
        // branches.
        return mixerSounds
    }

    /** Скачивание архива редактора смешивания звуков с сервера. */
    private fun downloadFromServer() {
        val url = App.INSTANCE.getString(R.string.mixers_url)
        // Takes the text after the last slash, so a URL ending in /mixers.zip gives mixers.zip;
        // with no slash, lastIndexOf gives -1 and the whole URL is used.
        val fileName = url.substring(url.lastIndexOf('/') + 1)
        soundsDownloader.downloadFile(url, MIX_SOUNDS_ROOT_DIR, fileName)
    }

    /** Загружает наборы сэмплов из локального хранилища.
     * @return список сэмплов.
     */
    private fun loadFromLocalStorage(): List<MixerSound> {
        val soundsDir = getSoundsMixDir(MIX_SOUNDS_DIR)
        val soundsFileList = soundsDir.listFiles()
        val idList = mutableListOf<Int>()
        val mixerSounds = mutableListOf<MixerSound>()

        // The id is the name before the first dot, so 3.mp3 gives 3; names that are not integers
        // are skipped.
        soundsFileList?.forEach  {
            try {
                val id = getFileName(it).toInt()
                idList.add(id)
            } catch (e: NumberFormatException) { }
        }

        // Ids are sorted as numbers, so 10 comes after 2.
        idList.sorted().forEach { id ->
            val picture = getPicture(id)
            val sound = id.toString()

            mixerSounds.add(MixerSound(sound, picture))
        }

        return mixerSounds
    }

    private fun getSoundsMixDir(path: String): File {
        val soundsDir = File(App.context.filesDir, path)
        // mkdir creates only the last directory, which works here because loadAll reaches this
        // only after the sounds parent exists.
        soundsDir.mkdir()

        return soundsDir
    }

    private fun getFileName(file: File): String {
        return file.name.split(".")[0]
    }

    private fun getPicture(id: Int): Int {
        val arrayResources = App.context.resources.obtainTypedArray(R.array.mixer_sounds_array)
        // The sample id is the array index; an entry without a resource yields 0.
        val imgDrawableId = arrayResources.getResourceId(id, 0)

        // The TypedArray is released only after the id has been read from it.
        arrayResources.recycle()

        return imgDrawableId
    }
}
