/*
 * Shows one memory picked in the activity-scoped MainViewModel, with a three-column grid of
 * memories of the same type below it, and lets the user edit its note, delete it or share its
 * media. The shared selection drives everything: its observer stores the memory in currentMemory
 * and redraws the views through setUIWithMemory, and tapping a grid item feeds the adapter
 * callback back into that selection. The fragment-scoped MemoriesViewModel supplies the list, the
 * audio session and the playback state, and performs insert, delete and playback. Media memories
 * get a persistable read grant on their URI before Glide or the player touches it.
 */
package com.evnovio.babymonitor.ui.journal

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.memories.Memory
import com.evnovio.babymonitor.databinding.FragmentMemoryBinding
import com.evnovio.babymonitor.engine.player.RecordsPlayer
import com.evnovio.babymonitor.ui.adapters.MemoriesAdapter
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.convertIntWeightIntoString
import com.evnovio.babymonitor.viewmodels.MainViewModel
import com.evnovio.babymonitor.viewmodels.MemoriesViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint(Fragment::class)
class MemoryFragment : Hilt_MemoryFragment() {

    /**
     * Scoped to this fragment, unlike the activity-level MainViewModel that holds the selection.
     */
    private lateinit var memoryViewModel: MemoriesViewModel

    private var _binding: FragmentMemoryBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Inflates without attaching to the container; the fragment manager adds the root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMemoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sharedViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        memoryViewModel = ViewModelProvider(this).get(MemoriesViewModel::class.java)

        // Captured by every click handler below and reassigned by the selection observer, so
        // actions always target the memory last shown.
        var currentMemory = sharedViewModel.selectedMemory.value
        // With nothing selected there is nothing to show, so the screen goes back.
        if (currentMemory == null)
            findNavController().popBackStack()


        binding.ivToolbarBack.setOnClickListener { findNavController().popBackStack() }

        // Whatever memory the adapter reports becomes the shared selection, which the observer
        // below then draws.
        val memoriesAdapter = MemoriesAdapter(sharedViewModel::setSelectedMemory)
        sharedViewModel.selectedMemory.observe(viewLifecycleOwner) {
            currentMemory = it
            setUIWithMemory(it ?: return@observe)
        }
        binding.rvSavedMemories.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = memoriesAdapter
        }

        binding.ivToolbarEdit.setOnClickListener { currentMemory?.run { editMemory(this) } }
        binding.btnDelete.setOnClickListener { currentMemory?.run { askPermissionForDeleteMemory(this) } }
        binding.btnShare.setOnClickListener { currentMemory?.run { shareMemory(this) } }
        binding.btnSaveMemory.setOnClickListener {
            with(currentMemory) {
                // Writes the edited text into the shown memory object itself before storing it;
                // with no current memory nothing happens and the panel stays open.
                this?.note = binding.etMemory.text.toString()
                this?.let { memory ->
                    memoryViewModel.insertMemory(memory)
                    // Re-posting the same memory makes the observers redraw it, so the new note
                    // appears in its text view.
                    sharedViewModel.setSelectedMemory(memory)
                    binding.layoutEdit.visibility = View.GONE
                }
            }
        }


        memoryViewModel.memories.observe(viewLifecycleOwner) {
            // The grid lists only memories of the same type as the one on screen, none while the
            // screen is leaving for want of one.
            memoriesAdapter.memories = it.filter { memory -> memory.type == currentMemory?.type }
        }

        memoryViewModel.audioSessionID.observe(viewLifecycleOwner) {
            // Detaches the visualiser from any earlier session before binding it to the new one.
            binding.recordAudioVisualiser.release()
            binding.recordAudioVisualiser.setPlayer(it)
        }

        memoryViewModel.playerState.observe(viewLifecycleOwner) {
            // Pause icon while playing, play icon in every other state.
            binding.ivPlayAudio.setImageResource(if (it == RecordsPlayer.OnRecordsPlayerListener.PlaybackState.PLAY) R.drawable.png_pause else R.drawable.png_play)
        }

        sharedViewModel.selectedMemory.observe(viewLifecycleOwner) { setUIWithMemory(it ?: return@observe) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not held past the view's lifetime.
        _binding = null
    }

    /**
     * Shows exactly one group of views per memory type and hides the others; a type matching none
     * of the constants hides them all and fills nothing.
     */
    private fun setUIWithMemory(memory: Memory) = with(binding) {

        val type = memory.type
        val cal = Calendar.getInstance()
        cal.timeInMillis = memory.date
        // Pads single-digit days, so day 7 becomes "07" and the label reads "07 <full month name>
        // <year>".
        var day = "${cal[Calendar.DAY_OF_MONTH]}"
        if (day.toInt() < 10) day = "0$day"
        // "MMMM" gives the full month name in the device locale.
        val month = SimpleDateFormat("MMMM", Locale.getDefault()).format(cal.time)
        memoryDate.text = "$day $month ${cal[Calendar.YEAR]}"

        svNoteMemory.visibility = if (type == Constants.MEMORY_TYPE_NOTE) View.VISIBLE else View.GONE
        tvHeight.visibility = if (type == Constants.MEMORY_TYPE_HEIGHT) View.VISIBLE else View.GONE
        tvHeightSm.visibility = if (type == Constants.MEMORY_TYPE_HEIGHT) View.VISIBLE else View.GONE
        tvWeight.visibility = if (type == Constants.MEMORY_TYPE_WEIGHT) View.VISIBLE else View.GONE
        tvWeightKg.visibility = if (type == Constants.MEMORY_TYPE_WEIGHT) View.VISIBLE else View.GONE
        ivPlayAudio.visibility = if (type == Constants.MEMORY_TYPE_AUDIO_RECORD) View.VISIBLE else View.GONE
        recordAudioVisualiser.visibility = if (type == Constants.MEMORY_TYPE_AUDIO_RECORD) View.VISIBLE else View.GONE
        svAudioNote.visibility = if (type == Constants.MEMORY_TYPE_AUDIO_RECORD) View.VISIBLE else View.GONE
        layoutVideoMemory.visibility = if (type == Constants.MEMORY_TYPE_VIDEO_RECORD) View.VISIBLE else View.GONE
        svVideoNote.visibility = if (type == Constants.MEMORY_TYPE_VIDEO_RECORD) View.VISIBLE else View.GONE
        ivPhotoMemory.visibility = if (type == Constants.MEMORY_TYPE_PHOTO) View.VISIBLE else View.GONE
        svPhotoNote.visibility = if (type == Constants.MEMORY_TYPE_PHOTO) View.VISIBLE else View.GONE

        when (memory.type) {
            Constants.MEMORY_TYPE_NOTE -> tvNoteMemory.text = memory.note
            Constants.MEMORY_TYPE_HEIGHT -> tvHeightSm.text = getString(R.string.memory_height_sm, memory.height)
            Constants.MEMORY_TYPE_WEIGHT -> tvWeightKg.text =
                getString(R.string.memory_weight_kg, convertIntWeightIntoString(memory.weight))
            Constants.MEMORY_TYPE_AUDIO_RECORD -> {
                // The read grant is taken before the URI is opened; pathAudioRecord must be
                // non-null here, or the !! throws.
                getRightsForMedia(memory.pathAudioRecord)
                // Queues the recording in the view model's player; the play button only asks it to
                // start.
                memoryViewModel.addTrack(memory.pathAudioRecord!!.toUri())
                tvAudioNote.text = memory.note
                ivPlayAudio.setOnClickListener { memoryViewModel.playRecord() }
            }
            Constants.MEMORY_TYPE_VIDEO_RECORD -> {
                getRightsForMedia(memory.pathVideoRecord)
                tvVideoNote.text = memory.note
                // Glide loads the video URI as a bitmap for the preview image.
                Glide.with(this@MemoryFragment)
                    .asBitmap()
                    .load(memory.pathVideoRecord)
                    .into(ivVideoMemory)
                layoutVideoMemory.setOnClickListener {
                    // The player reads the document through this app's grant.
                    val intent = Intent(Intent.ACTION_VIEW, memory.pathVideoRecord!!.toUri())
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Without an app that can view the video, a short toast is shown instead of
                    // crashing.
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(requireActivity(), getString(R.string.unable_to_open_app), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            Constants.MEMORY_TYPE_PHOTO -> {
                getRightsForMedia(memory.pathPhoto)
                // Bound to the application context, so the load is not tied to this fragment's
                // lifecycle.
                Glide.with(App.context).asBitmap().load(memory.pathPhoto?.toUri()).into(ivPhotoMemory)
                tvPhotoNote.text = memory.note
            }
        }
    }

    /**
     * Asks the content resolver to keep read access to the document URI across restarts; a null
     * uri throws on the !!.
     */
    private fun getRightsForMedia(uri: String?) {
        App.context.contentResolver.takePersistableUriPermission(
            uri!!.toUri(),
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
    }


    /**
     * Each tap toggles the edit panel and refreshes the share button and the text field for the
     * memory's type.
     */
    private fun editMemory(memory: Memory) {
        with(binding) {
            layoutEdit.visibility = if (layoutEdit.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            val type = memory.type
            // Only photo, audio and video memories have a file to share.
            btnShare.isEnabled = type == Constants.MEMORY_TYPE_PHOTO || type == Constants.MEMORY_TYPE_AUDIO_RECORD || type == Constants.MEMORY_TYPE_VIDEO_RECORD
            // меняем вид и текст в зависимости от типа записи
            etMemory.visibility = if (type == Constants.MEMORY_TYPE_HEIGHT || type == Constants.MEMORY_TYPE_WEIGHT) View.INVISIBLE else View.VISIBLE
            // Picks the text view that currently shows the note; height and weight have none, so
            // the method returns and the field keeps whatever text it had.
            val noteView = when (type) {
                Constants.MEMORY_TYPE_NOTE -> tvNoteMemory
                Constants.MEMORY_TYPE_AUDIO_RECORD -> tvAudioNote
                Constants.MEMORY_TYPE_VIDEO_RECORD -> tvVideoNote
                Constants.MEMORY_TYPE_PHOTO -> tvPhotoNote
                else -> null
            } ?: return
            etMemory.setText(noteView.text)
        }
    }

    /**
     * Asks for confirmation before removing the memory.
     */
    private fun askPermissionForDeleteMemory(memory: Memory) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.delete_memory_question)
        builder.setPositiveButton(getString(R.string.delete_memory)) { dialog, _ ->
            dialog?.cancel()
            memoryViewModel.deleteMemory(memory)
            // The memory is gone, so the screen showing it is left.
            findNavController().popBackStack()
        }

        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog.cancel()
        }
        // The buttons exist only once the dialog is shown, so they are tinted after show().
        val dialog = builder.create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_accent))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_accent))
    }


    /**
     * Shares the media file behind a photo, audio or video memory with a matching wildcard MIME
     * type.
     */
    private fun shareMemory(memory: Memory) {
        val type = memory.type
        val path: String?
        val mimeType: String

        when(type) {
            Constants.MEMORY_TYPE_PHOTO -> {
                path = memory.pathPhoto
                mimeType = "image/*"
            }
            Constants.MEMORY_TYPE_AUDIO_RECORD -> {
                path = memory.pathAudioRecord
                mimeType = "audio/*"
            }
            Constants.MEMORY_TYPE_VIDEO_RECORD -> {
                path = memory.pathVideoRecord
                mimeType = "video/*"
            }
            else -> {
                path = ""
                mimeType = ""
            }
        }

        // Without a path or a MIME type no intent is built.
        if (path.isNullOrBlank() or mimeType.isBlank()) return

        val uri = path!!.toUri()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = mimeType
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        try {
            // The chooser lets the user pick a target app each time; a toast reports when no
            // activity can take it.
            startActivity(Intent.createChooser(shareIntent, ""))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.failed_to_share_memory),
                Toast.LENGTH_LONG
            )
                .show()
        }
    }
}
