/*
 * Robolectric tests of the memories journal: adding memories of several types through a types
 * sheet and a form, how the grid shows, sorts and filters them, and viewing, editing, deleting,
 * playing and sharing one. Setup grants RECORD_AUDIO, starts MainActivity and opens
 * memories_fragment. stored reads the MemoriesViewModel from the store of whichever fragment
 * main.shown() returns. newMemory and save chain the add button, the types sheet and the form, and
 * settle waits on the shown fragment and on the stored count. Media types receive their document
 * through DocumentPicker.pick, and one test holds the database's disk executor to check that
 * writes land after the screen has closed.
 */
package com.evnovio.babymonitor.ui

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evnovio.babymonitor.MainActivity
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.memories.Memory
import com.evnovio.babymonitor.engine.player.RecordsPlayer.OnRecordsPlayerListener.PlaybackState
import com.evnovio.babymonitor.host.DocumentPicker
import com.evnovio.babymonitor.ui.journal.MemoriesFragment
import com.evnovio.babymonitor.ui.journal.MemoriesTypesFragment
import com.evnovio.babymonitor.ui.journal.MemoryFragment
import com.evnovio.babymonitor.ui.journal.NewMemoryFragment
import com.evnovio.babymonitor.viewmodels.MemoriesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MemoriesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var main: MainActivity

    @Before
    fun memoriesScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main = startMain()
        main.open(R.id.memories_fragment)
    }

    /**
     * memories.value may be null before the first load, and orEmpty turns that into an empty list.
     */
    private fun stored(): List<Memory> = ViewModelProvider(main.shown())[MemoriesViewModel::class.java].memories.value.orEmpty()
    private fun grid() = main.findViewById<RecyclerView>(R.id.rv_saved_memories)
    /**
     * Only attached children are listed, that is the cells laid out, not every adapter item; the
     * tests keep few enough memories for all of them to be attached.
     */
    private fun cells() = grid().let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * A hidden TextView yields "", so a cell that hides a field still contributes one entry, as
     * with the height memory's empty note.
     */
    private fun View.shownText(id: Int) = findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString().orEmpty()

    /** Add -> the types sheet -> [button]; a media type's picker answers with [document]. */
    private fun newMemory(button: Int, document: Uri? = null): View {
        main.findViewById<View>(R.id.btn_add_memory).performClick()
        settle { main.shown() is MemoriesTypesFragment }
        // The type button is looked up in the types sheet once it is the shown fragment.
        main.shown().requireView().findViewById<View>(button).performClick()
        // The picker's answer is delivered after the type button is pressed and before the form is
        // awaited.
        if (document != null) DocumentPicker.pick(main, document)
        settle { main.shown() is NewMemoryFragment }
        return main.shown().requireView()
    }

    private fun save(form: View) {
        // The count is taken before the click, so the wait ends only when the list screen is back
        // and a new row is stored; waiting on the screen alone could end before the write.
        val count = stored().size
        form.findViewById<View>(R.id.btn_save_memory).performClick()
        settle { main.shown() is MemoriesFragment && stored().size > count }
    }

    @Test
    fun photoPickedThroughTheSystemPickerIsSaved() {
        val photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A42")
        val form = newMemory(R.id.btn_memory_photo, photo)
        // Picking the third background stores backgroundColor 3; a photo memory is stored with
        // type 6.
        form.findViewById<View>(R.id.iv_memory_back_3).performClick()
        form.findViewById<EditText>(R.id.et_memory_note_photo).setText("First smile")
        save(form)
        val memory = stored().single()
        assertEquals(listOf(6, 3), listOf(memory.type, memory.backgroundColor))
        // The note and the picked URI's string are stored unchanged.
        assertEquals("First smile" to photo.toString(), memory.note to memory.pathPhoto)
        assertEquals(View.VISIBLE, cells().single().findViewById<View>(R.id.iv_photo).visibility)
        // The app keeps only the read access the picker granted.
        assertTrue(app.contentResolver.persistedUriPermissions.single().run { uri == photo && isReadPermission && !isWritePermission })
    }

    @Test
    fun videoMemoryOpensInAPlayerThatMayReadIt() {
        val video = Uri.parse("content://com.android.providers.media.documents/document/video%3A9")
        save(newMemory(R.id.btn_memory_video_record, video))
        cells().single().findViewById<View>(R.id.item_memory).performClick()
        settle { main.shown() is MemoryFragment }
        // No player on the phone: the app says so.
        shadowOf(app).checkActivities(true)
        main.findViewById<View>(R.id.layout_video_memory).performClick()
        assertEquals(app.getString(R.string.unable_to_open_app), ShadowToast.getTextOfLatestToast())
        // With checking off, the start is recorded. The view intent carries the video URI and
        // FLAG_GRANT_READ_URI_PERMISSION so the player can read it.
        shadowOf(app).checkActivities(false)
        main.findViewById<View>(R.id.layout_video_memory).performClick()
        val view = shadowOf(main).nextStartedActivity
        assertEquals(video, view.data)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun weightAndHeightAreStoredAsPicked() {
        var form = newMemory(R.id.btn_memory_weight)
        form.findViewById<NumberPicker>(R.id.np_weight_kg).turn(3)
        val grams = form.findViewById<NumberPicker>(R.id.np_weight_gr)
        grams.turn(45)
        // The grams picker shows displayedValues, so position 45 reads "450"; with 3 kg this gives
        // 3450 g.
        assertEquals("450", grams.displayedValues[grams.value])
        save(form)
        form = newMemory(R.id.btn_memory_height)
        form.findViewById<NumberPicker>(R.id.np_height).turn(52)
        save(form)
        // A weight memory keeps height 0 and a height memory keeps weight 0.
        assertEquals(listOf(3450 to 0, 0 to 52), stored().map { it.weight to it.height })
        // Each cell shows only one of the two labels, so the concatenation gives one string per
        // cell; 3450 g is shown with one decimal as "3.4 kg".
        assertEquals(listOf("3.4 kg", "52 cm"), cells().map { it.shownText(R.id.tv_weight_kg) + it.shownText(R.id.tv_height_sm) })
    }

    @Test
    fun gridFiltersByTypeAndSortsByDate() {
        // With no memories, the empty group is visible.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.group_empty).visibility)
        val vm = ViewModelProvider(main.shown())[MemoriesViewModel::class.java]
        // Rows are inserted straight through the view model with dates 1000, 2000 and 3000,
        // bypassing the form.
        vm.insertMemory(Memory(type = 1, date = 1_000, backgroundColor = 1, note = "old"))
        vm.insertMemory(Memory(type = 2, date = 2_000, backgroundColor = 2, height = 50))
        vm.insertMemory(Memory(type = 1, date = 3_000, backgroundColor = 4, note = "new"))
        settle { cells().size == 3 }
        assertEquals(View.GONE, main.findViewById<View>(R.id.group_empty).visibility)
        // Cells start in ascending date order, and the height memory's note is hidden, so it reads
        // "".
        assertEquals(listOf("old", "", "new"), cells().map { it.shownText(R.id.tv_note) })
        // One tap on sort reverses the order.
        main.findViewById<View>(R.id.memories_sort).performClick()
        settle()
        assertEquals(listOf("new", "", "old"), cells().map { it.shownText(R.id.tv_note) })
        main.findViewById<View>(R.id.memories_filter).performClick()
        // The filter opens a popup window; choosing memories_height leaves only the height memory.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.memories_height).performClick()
        settle()
        assertEquals(listOf("50 cm"), cells().map { it.text(R.id.tv_height_sm) })
    }

    @Test
    fun chosenNoteIsShownEditedAndDeletedAfterAsking() {
        val form = newMemory(R.id.btn_memory_note)
        form.findViewById<EditText>(R.id.et_memory_note).setText("Slept all night")
        save(form)
        cells().single().findViewById<View>(R.id.item_memory).performClick()
        settle { main.shown() is MemoryFragment }
        assertEquals("Slept all night", main.findViewById<TextView>(R.id.tv_note_memory).text.toString())
        // Editing happens in place on the memory screen, and the wait ends once the store holds
        // the new note.
        main.findViewById<View>(R.id.iv_toolbar_edit).performClick()
        main.findViewById<EditText>(R.id.et_memory).setText("Slept till six")
        main.findViewById<View>(R.id.btn_save_memory).performClick()
        settle { stored().singleOrNull()?.note == "Slept till six" }
        assertEquals("Slept till six", main.findViewById<TextView>(R.id.tv_note_memory).text.toString())
        main.findViewById<View>(R.id.btn_delete).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        // The negative button keeps the memory and leaves the screen open; only the positive one
        // deletes it and returns to the list.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        settle()
        assertTrue(main.shown() is MemoryFragment)
        main.findViewById<View>(R.id.btn_delete).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { main.shown() is MemoriesFragment && stored().isEmpty() }
    }

    @Test
    fun aSaveAndADeleteLandThoughTheScreenClosesBeforeTheDatabaseWrites() {
        // The database's disk executor holds its work until released.
        val held = mutableListOf<Runnable>()
        // While held, every runnable given to executeOnDiskIO is queued instead of run, so the
        // screen can close before the write.
        fun hold() = ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) { synchronized(held) { held += runnable } }
        })
        // Restores the default delegate, then copies and clears the queue under the lock and runs
        // the copies outside it.
        fun release() {
            ArchTaskExecutor.getInstance().setDelegate(null)
            synchronized(held) { held.toList().also { held.clear() } }.forEach { ArchTaskExecutor.getInstance().executeOnDiskIO(it) }
        }
        val form = newMemory(R.id.btn_memory_note)
        form.findViewById<EditText>(R.id.et_memory_note).setText("First steps")
        // Holding starts only after the form is filled, so only the save's own write is delayed.
        hold()
        form.findViewById<View>(R.id.btn_save_memory).performClick()
        // The list screen is back while the write is still pending; once released, the memory
        // appears.
        settle { main.shown() is MemoriesFragment }
        release()
        settle { stored().size == 1 }

        cells().single().findViewById<View>(R.id.item_memory).performClick()
        settle { main.shown() is MemoryFragment }
        main.findViewById<View>(R.id.btn_delete).performClick()
        // The delete is held the same way, from the positive button until after the memory screen
        // has closed.
        hold()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { main.shown() is MemoriesFragment }
        release()
        settle { stored().isEmpty() }
    }

    @Test
    fun audioMemoryPlaysAndItsRecordIsShared() {
        val audio = Uri.parse("content://com.android.providers.media.documents/document/audio%3A7")
        // The audio URI is given to DocumentPicker.media before the memory is created.
        DocumentPicker.media(audio, 3_000)
        save(newMemory(R.id.btn_memory_audio_record, audio))
        cells().single().findViewById<View>(R.id.item_memory).performClick()
        settle { main.shown() is MemoryFragment }
        val vm = ViewModelProvider(main.shown())[MemoriesViewModel::class.java]
        // Play is pressed only once the player state has reached PAUSE; a single tap then switches
        // it to PLAY.
        settle { vm.playerState.value == PlaybackState.PAUSE }
        main.findViewById<View>(R.id.iv_play_audio).performClick()
        assertEquals(PlaybackState.PLAY, vm.playerState.value)
        // Share starts a chooser whose wrapped EXTRA_INTENT carries the audio URI as EXTRA_STREAM.
        main.findViewById<View>(R.id.btn_share).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(audio, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }
}
