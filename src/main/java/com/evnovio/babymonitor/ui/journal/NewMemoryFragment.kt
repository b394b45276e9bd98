/*
 * Builds a screen for composing one journal memory whose kind (note, height, weight, audio, photo
 * or video) arrives as a navigation argument, along with a media URI for the media kinds.
 * onViewCreated reads the arguments, previews the media and calls setUIWithType so that only the
 * inputs for that kind are shown. It then wires the pickers, the background buttons and audio
 * playback. Picker values and the chosen background live in local variables captured by the
 * listeners, and the save button turns them into a Memory for MemoriesViewModel before popping
 * back. The background choice makes a round trip through the view model's LiveData, which redraws
 * the six swatches and updates the value used at save time.
 */
package com.evnovio.babymonitor.ui.journal

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.memories.Memory
import com.evnovio.babymonitor.databinding.FragmentNewMemoryBinding
import com.evnovio.babymonitor.engine.player.RecordsPlayer
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.viewmodels.MemoriesViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Hilt injects dependencies into this fragment through the base class it extends.
 */
@AndroidEntryPoint(Fragment::class)
class NewMemoryFragment : Hilt_NewMemoryFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws a NullPointerException
     * if it is read outside that window, for example from a callback that runs after the view is
     * gone.
     */
    private var _binding: FragmentNewMemoryBinding? = null
    private val binding get() = _binding!!

    /**
     * The chosen kind of memory selects both which inputs setUIWithType shows and which branch of
     * the save handler builds the Memory.
     */
    private var memoryType: Int = Constants.MEMORY_TYPE_NOTE
    private lateinit var memoryViewModel: MemoriesViewModel
    /**
     * Each holds the string form of the URI passed in. Only the one matching memoryType is set,
     * and the others stay null.
     */
    private var audioPath: String? = null
    private var photoPath: String? = null
    private var videoPath: String? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentNewMemoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is the owner, so the view model and its player state belong to this screen
        // rather than to the activity.
        memoryViewModel = ViewModelProvider(this).get(MemoriesViewModel::class.java)

        binding.ivToolbarBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Bundle.getInt yields 0 when the key is absent, so the note fallback applies only when
        // there are no arguments at all.
        memoryType = arguments?.getInt("memory_type") ?: Constants.MEMORY_TYPE_NOTE

        // Memory types: 1 note, 2 height, 3 weight, 4 audio, 5 video, 6 photo
        if (memoryType == Constants.MEMORY_TYPE_PHOTO) {
            // Photo and video read the same uri_string argument, and Glide draws the image, or a
            // single frame for video, into the same ImageView.
            val photo = Uri.parse(arguments?.getString("uri_string"))
            photoPath = photo?.toString()
            Glide.with(this)
                    .load(photo)
                    .into(binding.ivPhotoMemory)
        } else if (memoryType == Constants.MEMORY_TYPE_VIDEO_RECORD) {
            val video = Uri.parse(arguments?.getString("uri_string"))
            videoPath = video?.toString()
            if (video != null) {
                Glide.with(this)
                        .asBitmap() // Use this to ensure only the thumbnail is loaded.
                        .load(video)
                        .into(binding.ivPhotoMemory)
            }
        } else if (memoryType == Constants.MEMORY_TYPE_AUDIO_RECORD) {
            // The audio URI is handed to the view model as its track so that the play button and
            // the visualiser can use it later.
            val audioUri = Uri.parse(arguments?.getString("uri_string"))

            audioUri?.let {
                memoryViewModel.addTrack(it)
                audioPath = it.toString()
            }
        }

        // Must run after memoryType is set, since it hides every input that does not belong to
        // that kind.
        setUIWithType(memoryType)

        // These locals are captured by the listeners below. If the user never moves a picker its
        // value stays 0, and memoryBackground stays 1 until the view model reports a choice.
        var height: Int = 0
        var weightKg: Int = 0
        var weightGr: Int = 0
        var memoryBackground: Int = 1

        // The date is taken once, when the view is created, so a memory saved later still carries
        // the moment the screen opened.
        val calendar = Calendar.getInstance()

        val date = calendar.timeInMillis

        // Pads single-digit days with a leading zero, so 7 becomes "07" while 15 stays 15; the Any
        // type lets the branch yield either an Int or a String.
        val dayOfMonth: Any =
                if (calendar.get(Calendar.DAY_OF_MONTH) >= 10)
                    calendar.get(Calendar.DAY_OF_MONTH) else "0" + calendar.get(Calendar.DAY_OF_MONTH)

        // "MMMM" gives the full month name in the device locale, for example March in English.
        val monthName: String = SimpleDateFormat("MMMM", Locale.getDefault()).format(calendar.time)

        val year: Int = calendar.get(Calendar.YEAR)

        binding.tvDay.text = dayOfMonth.toString()
        binding.tvMonth.text = monthName
        binding.tvYear.text = year.toString()

        // Each button only asks the view model to change the background; the visual update comes
        // back through the observer below.
        binding.ivMemoryBack1.setOnClickListener {
            memoryViewModel.setMemoryBackground(1)
        }

        binding.ivMemoryBack2.setOnClickListener {
            memoryViewModel.setMemoryBackground(2)
        }

        binding.ivMemoryBack3.setOnClickListener {
            memoryViewModel.setMemoryBackground(3)
        }

        binding.ivMemoryBack4.setOnClickListener {
            memoryViewModel.setMemoryBackground(4)
        }

        binding.ivMemoryBack5.setOnClickListener {
            memoryViewModel.setMemoryBackground(5)
        }

        binding.ivMemoryBack6.setOnClickListener {
            memoryViewModel.setMemoryBackground(6)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Null values
        // are skipped, so neither the swatches nor the saved background change.
        memoryViewModel.checkedMemoryBackground.observe(viewLifecycleOwner) { value ->
            if (value == null) return@observe
            setMemoryBackgroundUI(value)
            memoryBackground = value
        }

        binding.btnSaveMemory.setOnClickListener {
            // Every branch sets type, date and background. Height and weight add only their
            // number, while audio, photo and video pair a note with their path. Any other type,
            // note included, stores just the text of etMemoryNote.
            val memory: Memory = when (memoryType) {
                Constants.MEMORY_TYPE_HEIGHT -> Memory(
                        type = memoryType,
                        date = date,
                        backgroundColor = memoryBackground,
                        height = height
                )
                // Weight is stored as a total in grams: 3 on the kilogram picker (3000) plus 45 on
                // the gram picker (450) gives 3450.
                Constants.MEMORY_TYPE_WEIGHT -> Memory(
                        type = memoryType,
                        date = date,
                        backgroundColor = memoryBackground,
                        weight = weightKg + weightGr
                )
                Constants.MEMORY_TYPE_AUDIO_RECORD -> Memory(
                        type = memoryType,
                        date = date,
                        backgroundColor = memoryBackground,
                        note = binding.etMemoryNoteAudio.text.toString(),
                        pathAudioRecord = audioPath
                )
                Constants.MEMORY_TYPE_PHOTO -> Memory(
                        type = memoryType,
                        date = date,
                        backgroundColor = memoryBackground,
                        note = binding.etMemoryNotePhoto.text.toString(),
                        pathPhoto = photoPath
                )
                // Video reads its note from etMemoryNotePhoto because setUIWithType shows that
                // field for both photo and video.
                Constants.MEMORY_TYPE_VIDEO_RECORD -> Memory(
                        type = memoryType,
                        date = date,
                        backgroundColor = memoryBackground,
                        note = binding.etMemoryNotePhoto.text.toString(),
                        pathVideoRecord = videoPath
                )
                else -> Memory(
                        type = memoryType,
                        date = date,
                        backgroundColor = memoryBackground,
                        note = binding.etMemoryNote.text.toString()
                )
            }

            // The screen pops right after handing the memory to the view model and does not wait
            // for the insert.
            memoryViewModel.insertMemory(memory)

            findNavController().popBackStack()

        }

        // The height picker covers 0 to 200, and its raw value is stored unchanged next to the
        // tvCm label.
        binding.npHeight.minValue = 0
        binding.npHeight.maxValue = 200
        binding.npHeight.setOnValueChangedListener { picker, oldVal, newVal ->
            height = newVal

        }

        binding.npWeightKg.minValue = 0
        binding.npWeightKg.maxValue = 100
        // Converts whole kilograms to grams so they can be summed with the gram picker's value.
        binding.npWeightKg.setOnValueChangedListener { picker, oldVal, newVal ->
            weightKg = (1000 * newVal)
        }

        // Label i reads i times 10, so index 0 shows "0" and index 100 shows "1000".
        val descriptionsGR = arrayOfNulls<String>(binding.npHeight.maxValue - binding.npHeight.minValue + 1)
        for (i in descriptionsGR.indices) {
            descriptionsGR[i] = ((binding.npHeight.minValue + i) * 10).toString()
        }

        binding.npWeightGr.minValue = 0
        binding.npWeightGr.maxValue = 100
        binding.npWeightGr.displayedValues = descriptionsGR
        // newVal is the picker index (0 to 100); its label shows ten times as many grams.
        binding.npWeightGr.setOnValueChangedListener { picker, oldVal, newVal ->
            weightGr = newVal * 10
        }

        binding.ivPlayAudio.setOnClickListener {
            memoryViewModel.playRecord()
        }

        // Each new audio session id is passed to the visualiser so it follows the current
        // playback.
        memoryViewModel.audioSessionID.observe(viewLifecycleOwner) {
            binding.recordAudioVisualiser.setPlayer(it)
        }

        // Only PLAY shows the pause icon and every other state shows the play icon, so the one
        // button acts as a toggle.
        memoryViewModel.playerState.observe(viewLifecycleOwner) {
            if (it == RecordsPlayer.OnRecordsPlayerListener.PlaybackState.PLAY) {
                binding.ivPlayAudio.setImageResource(R.drawable.png_pause)
            } else {
                binding.ivPlayAudio.setImageResource(R.drawable.png_play)
            }
        }
    }

    /**
     * Marks the selected one of the six background choices as checked.
     * @param value [Int] Number of the selected background, 1 to 6.
     */
    private fun setMemoryBackgroundUI(value: Int) {
        // All six views are set on every call, so the previously checked swatch reverts to its
        // plain drawable; a value outside 1 to 6 leaves all six unchecked.
        binding.ivMemoryBack1.setImageResource(if (value == 1) R.drawable.ic_svg_memory_back_checked_1
        else R.drawable.ic_svg_memory_back_1)
        binding.ivMemoryBack2.setImageResource(if (value == 2) R.drawable.ic_svg_memory_back_checked_2
        else R.drawable.ic_svg_memory_back_2)
        binding.ivMemoryBack3.setImageResource(if (value == 3) R.drawable.ic_svg_memory_back_checked_3
        else R.drawable.ic_svg_memory_back_3)
        binding.ivMemoryBack4.setImageResource(if (value == 4) R.drawable.ic_svg_memory_back_checked_4
        else R.drawable.ic_svg_memory_back_4)
        binding.ivMemoryBack5.setImageResource(if (value == 5) R.drawable.ic_svg_memory_back_checked_5
        else R.drawable.ic_svg_memory_back_5)
        binding.ivMemoryBack6.setImageResource(if (value == 6) R.drawable.ic_svg_memory_back_checked_6
        else R.drawable.ic_svg_memory_back_6)
    }

    /**
     * Depending on the memory type, switching the edit option.
     * @param type [Int] Type of the memory being created.
     */
    private fun setUIWithType(type: Int) {
        // Every input is set to VISIBLE or GONE on each call, so only the group for the given type
        // takes space in the layout, and a type outside the known constants hides all of them.
        binding.etMemoryNote.visibility =
                if (type == Constants.MEMORY_TYPE_NOTE) View.VISIBLE else View.GONE
        binding.tvChooseHeight.visibility =
                if (type == Constants.MEMORY_TYPE_HEIGHT) View.VISIBLE else View.GONE
        binding.npHeight.visibility = if (type == Constants.MEMORY_TYPE_HEIGHT) View.VISIBLE else View.GONE
        binding.tvCm.visibility = if (type == Constants.MEMORY_TYPE_HEIGHT) View.VISIBLE else View.GONE
        binding.tvChooseWeight.visibility =
                if (type == Constants.MEMORY_TYPE_WEIGHT) View.VISIBLE else View.GONE
        binding.npWeightKg.visibility = if (type == Constants.MEMORY_TYPE_WEIGHT) View.VISIBLE else View.GONE
        binding.npWeightGr.visibility = if (type == Constants.MEMORY_TYPE_WEIGHT) View.VISIBLE else View.GONE
        binding.tvKg.visibility = if (type == Constants.MEMORY_TYPE_WEIGHT) View.VISIBLE else View.GONE
        binding.tvGr.visibility = if (type == Constants.MEMORY_TYPE_WEIGHT) View.VISIBLE else View.GONE

        binding.ivPlayAudio.visibility =
                if (type == Constants.MEMORY_TYPE_AUDIO_RECORD) View.VISIBLE else View.GONE
        binding.etMemoryNoteAudio.visibility =
                if (type == Constants.MEMORY_TYPE_AUDIO_RECORD) View.VISIBLE else View.GONE

        binding.ivPhotoMemory.visibility =
                if (type == Constants.MEMORY_TYPE_PHOTO || type == Constants.MEMORY_TYPE_VIDEO_RECORD) View.VISIBLE else View.GONE
        binding.etMemoryNotePhoto.visibility =
                if (type == Constants.MEMORY_TYPE_PHOTO || type == Constants.MEMORY_TYPE_VIDEO_RECORD) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that the fragment, which can outlive its view on the back stack,
        // does not keep the destroyed views alive.
        _binding = null
    }
}
