/*
 * Runs a lullaby player screen by wiring its playback, shuffle, repeat, favourite and timer
 * controls to a LullabiesViewModel and mirroring that model's LiveData back into the views. When
 * the current lullaby changes, the track's length is read from its mp3 file in app storage into a
 * local total. The elapsed-fraction observer uses that total to fill the progress arc and both
 * time labels, and to advance to the next track at the end. Both back paths, system and toolbar,
 * show a confirmation dialog that releases the player and cancels the timer before navigating.
 */
package com.evnovio.babymonitor.ui.media

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.AppService
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.databinding.FragmentLullabyBinding
import com.evnovio.babymonitor.engine.player.IPlayer
import com.evnovio.babymonitor.ui.adapters.LullabiesAdapter
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.getStringFromTimeWithoutHours
import com.evnovio.babymonitor.viewmodels.LullabiesViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LullabyFragment : Hilt_LullabyFragment() {

    private var _binding: FragmentLullabyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * One retriever serves every track through repeated setDataSource calls and is released in
     * onDestroy rather than onDestroyView, so it outlives view recreation.
     */
    private val retriever = MediaMetadataRetriever()
    // Set when the end of a track asks for the next, cleared once a track reports time left.
    private var nextRequested = false
    /**
     * The current lullaby's soundPath plus ".mp3" is appended to this directory to form the file
     * the retriever reads.
     */
    private val soundSource: String = App.INSTANCE.filesDir.toString() + "/lullabies/"
    /**
     * Chooses on exit between navigating to the lullabies list (true) and popping the back stack
     * (false).
     */
    private var fromService: Boolean = false

    internal lateinit var lullabiesViewModel: LullabiesViewModel

    /**
     * The callback is bound to this fragment's lifecycle, and it reads fromService at press time,
     * so it sees the value set later in onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exit(fromService)
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLullabyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True only when the extra equals ARG_OPEN_LULLABY; with null arguments the comparison
        // yields null == value, which is false.
        fromService = arguments?.getInt(Constants.ARG_OPEN_FROM_SERVICE) == Constants.ARG_OPEN_LULLABY
        // The extra is consumed here, so a later onViewCreated on this instance computes
        // fromService as false.
        arguments?.clear()

        // Scoped to the fragment, so the model and its playback state survive view recreation such
        // as a trip to the night light screen.
        lullabiesViewModel = ViewModelProvider(this)[LullabiesViewModel::class.java]
        // The first callback handles selecting an item: it stores the lullaby and its position in
        // the model and marks the item active. The second adds a favourite by sound name.
        val lullabiesAdapter = LullabiesAdapter(
            true,
            { lullaby, position ->
                lullabiesViewModel.setCurrentLullaby(lullaby)
                lullabiesViewModel.setCurrentLullabyPosition(position)
                lullaby.isActive = true
            },
            { soundName -> lullabiesViewModel.addFavorite(soundName) }
        )
        binding.rvLullabies.adapter = lullabiesAdapter

        binding.ivToolbarBack.setOnClickListener { exit(fromService) }
        binding.ivToolbarNightlight.setOnClickListener {
            findNavController().navigate(R.id.night_light_fragment)
        }
        binding.ivToolbarClock.setOnClickListener {
            binding.layoutTimePicker.visibility = View.VISIBLE
        }
        binding.ivPlay.setOnClickListener { lullabiesViewModel.playLullaby() }
        binding.ivPrevious.setOnClickListener { lullabiesViewModel.setPreviousLullaby() }
        binding.ivNext.setOnClickListener { lullabiesViewModel.setNextLullaby() }
        binding.ivRepeat.setOnClickListener { lullabiesViewModel.setRepeatMode() }
        binding.ivMixSongs.setOnClickListener {
            val list = lullabiesViewModel.lullabies.value ?: return@setOnClickListener
            if (list.isEmpty()) return@setOnClickListener

            // Copying keeps the list held by the LiveData from being reordered in place; the
            // adapter and the model both receive the same shuffled copy.
            val mixedLullabies = ArrayList(list)
            mixedLullabies.shuffle()

            lullabiesAdapter.lullabies = mixedLullabies
            lullabiesViewModel.setLullabiesList(mixedLullabies)
        }
        binding.layoutLullaby.setOnClickListener {
            lullabiesAdapter.resetPosition()
        }

        // Track length in whole seconds, written by the currentLullaby observer and read by the
        // soundDuration observer. It stays 0 until a duration is read and keeps the previous
        // track's value when metadata has none.
        var totalSoundDuration = 0

        binding.ivCloseTimePicker.setOnClickListener {
            binding.layoutTimePicker.visibility = View.GONE
        }

        // Updated only by the picker listeners, so Save uses 0 for any picker the user never
        // moved.
        var hours = 0
        var minutes = 0
        var seconds = 0

        binding.numberPickerHours.apply {
            minValue = 0
            maxValue = 6
            setOnValueChangedListener { _, _, newVal ->
                hours = newVal
            }
        }
        binding.numberPickerMinutes.apply {
            minValue = 0
            maxValue = 60
            setOnValueChangedListener { _, _, newVal ->
                minutes = newVal
            }
        }
        binding.numberPickerSeconds.apply {
            minValue = 0
            maxValue = 60
            setOnValueChangedListener { _, _, newVal ->
                seconds = newVal
            }
        }
        binding.btnSave.setOnClickListener {
            // For example, 1 h 30 m 15 s gives (3600 + 1800 + 15) * 1000 = 5,415,000 ms; the 1000L
            // makes the product a Long.
            setTimer((hours * 3600 + minutes * 60 + seconds) * 1000L)
            binding.layoutTimePicker.visibility = View.GONE
        }

        lullabiesViewModel.currentLullaby.observe(viewLifecycleOwner) { lullaby ->
            binding.ivLullaby.setImageResource(lullaby.pictureId)

            retriever.setDataSource(soundSource + lullaby.soundPath + ".mp3")
            // Duration metadata is in milliseconds and is truncated to seconds, so 185,400 becomes
            // 185.
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
            if (time != null) totalSoundDuration = (time / 1000).toInt()
        }

        // elapsedDuration is the played fraction of the track. With a total of 200 s and 0.25, the
        // arc shows a quarter of its max, tvLullabyFinished shows 150 s left and
        // tvLullabyUnfinished shows 50 s played.
        lullabiesViewModel.soundDuration.observe(viewLifecycleOwner) { elapsedDuration ->
            binding.arcProgress.progress = (binding.arcProgress.max * elapsedDuration).toInt()
            binding.tvLullabyFinished.text = getStringFromTimeWithoutHours((totalSoundDuration - (totalSoundDuration * elapsedDuration)).toInt())
            binding.tvLullabyUnfinished.text = getStringFromTimeWithoutHours((totalSoundDuration * elapsedDuration).toInt())
            // Move on to the next lullaby when the current one ends, unless repeat is on. The last
            // second reports several times, and a track of unknown length reports 0 throughout:
            // once per track, and only with a known length.
            val remaining = (totalSoundDuration - (totalSoundDuration * elapsedDuration)).toInt()
            if (remaining > 0) nextRequested = false
            else if (totalSoundDuration > 0 && !nextRequested &&
                lullabiesViewModel.repeatMode.value == false) {
                nextRequested = true
                lullabiesViewModel.setNextLullaby()
            }
        }
        lullabiesViewModel.lullabies.observe(viewLifecycleOwner) { lullabies ->
            lullabiesAdapter.lullabies = lullabies
            lullabiesViewModel.setLullabiesList(lullabies)
        }
        // Every PLAY emission sends the start-lullaby command to the foreground service again;
        // nothing here stops the service.
        lullabiesViewModel.playerState.observe(viewLifecycleOwner) { playerState ->
            binding.ivPlay.setImageResource(
                if (playerState == IPlayer.PlaybackState.PLAY) R.drawable.png_pause else R.drawable.png_play
            )
            if (playerState == IPlayer.PlaybackState.PLAY) {
                requireActivity().startForegroundService(
                    Intent(requireActivity(), AppService::class.java).putExtra(Constants.SERVICE_COMMAND, Constants.SERVICE_COMMAND_START_LULLABY)
                )
            }
        }
        lullabiesViewModel.repeatMode.observe(viewLifecycleOwner) { isRepeat ->
            binding.ivRepeat.setImageResource(
                if (isRepeat) R.drawable.ic_svg_repeat else R.drawable.ic_svg_repeat_off
            )
        }
        // Collecting at CREATED keeps the clock updating while the view exists, even when it is
        // stopped; the collection ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                lullabiesViewModel.time.collect { time -> binding.tvClock.text = time }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        retriever.release()
    }

    private fun exit(fromService: Boolean) {
        val dialog = AlertDialog.Builder(requireActivity())
            .setMessage(R.string.stop_sound)
            .setPositiveButton(R.string.yes) { _, _ -> exitWithoutAsking(fromService) }
            .setNegativeButton(R.string.no) { dialog: DialogInterface, _ -> dialog.cancel() }
            .create()
        dialog.show()
        // The colours are set after show() because AlertDialog returns null buttons before the
        // dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(ResourcesCompat.getColor(resources, R.color.color_accent, null))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(ResourcesCompat.getColor(resources, R.color.color_accent, null))
    }

    private fun exitWithoutAsking(fromService: Boolean) {
        // Releasing and cancelling come before navigation so neither playback nor the timer
        // carries on once this screen is gone.
        lullabiesViewModel.release()
        lullabiesViewModel.cancelTimer()
        if (fromService) findNavController().navigate(R.id.action_lullaby_fragment_to_lullabies_fragment)
        else findNavController().popBackStack()
    }

    private fun setTimer(time: Long) {
        lullabiesViewModel.setTimer(time)
    }
}
