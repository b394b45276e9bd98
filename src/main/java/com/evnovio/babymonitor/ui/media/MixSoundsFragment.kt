/*
 * Builds a sound mix on one screen. Four horizontal grids show fixed slices of the view model's
 * sound list, tapping a category picks which grid is visible, and five seek bars set the volume of
 * the active sounds. The view model is scoped to the activity, and its LiveData drives the grids,
 * the bars and the purchase banner. Volume changes go back to it from both code and user drags.
 * Saving asks for a name only when a sound is active, and every exit releases the view model
 * before leaving.
 */
package com.evnovio.babymonitor.ui.media

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.analytics.Analytics
import com.evnovio.babymonitor.data.mixers.MixerSound
import com.evnovio.babymonitor.databinding.FragmentMixSoundsBinding
import com.evnovio.babymonitor.ui.adapters.MixerSoundsAdapter
import com.evnovio.babymonitor.utils.Constants
import com.evnovio.babymonitor.utils.IAlertResult
import com.evnovio.babymonitor.utils.pickFavoriteMixerWithNegativeNo
import com.evnovio.babymonitor.viewmodels.MixerSoundsViewModel

class MixSoundsFragment : Fragment(), SeekBar.OnSeekBarChangeListener {
    private var _binding: FragmentMixSoundsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws,
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * The order of this list matters: active sound i is shown on bar i. It is cleared in
     * onDestroyView, so a re-created view adds five fresh bars instead of ten.
     */
    private val seekBars: MutableList<MixerSeekbar> = mutableListOf()
    /**
     * Chooses the exit route: navigate to the mixer screen when true, pop the back stack
     * otherwise.
     */
    private var fromService = false

    private lateinit var mixerSoundsViewModel: MixerSoundsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered against this fragment's lifecycle, so system back goes through exit and the
        // view model is released.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exit(fromService)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMixSoundsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.onShowMixerSoundsScreen()

        fromService = arguments?.getInt(Constants.ARG_OPEN_FROM_SERVICE) == Constants.ARG_OPEN_MIXER
        // Cleared right after reading, so a later onViewCreated on this instance reads getInt's
        // default of 0 instead of the original flag.
        arguments?.clear()

        // With the activity scope, the model and its active sounds outlive this fragment's view.
        mixerSoundsViewModel = ViewModelProvider(requireActivity())[MixerSoundsViewModel::class.java]

        val floraAdapter = MixerSoundsAdapter()
        binding.rvFlora.apply {
            // Three rows scrolling sideways, so each 18-sound slice fills six columns.
            layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.HORIZONTAL, false)
            adapter = floraAdapter
        }

        val faunaAdapter = MixerSoundsAdapter()
        binding.rvFauna.apply {
            layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.HORIZONTAL, false)
            adapter = faunaAdapter
        }

        val cityAdapter = MixerSoundsAdapter()
        binding.rvCity.apply {
            layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.HORIZONTAL, false)
            adapter = cityAdapter
        }

        val musicAdapter = MixerSoundsAdapter()
        binding.rvMusic.apply {
            layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.HORIZONTAL, false)
            adapter = musicAdapter
        }

        seekBars.add(binding.sb1)
        seekBars.add(binding.sb2)
        seekBars.add(binding.sb3)
        seekBars.add(binding.sb4)
        seekBars.add(binding.sb5)

        seekBars.forEach {
            it.setOnSeekBarChangeListener(this)
        }

        binding.ivToolbarSave.setOnClickListener {
            // A null list and an empty list both mean there is nothing to save.
            if (mixerSoundsViewModel.activeSounds.value.isNullOrEmpty()) {
                val dialog = AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.add_one_sound)
                    .setPositiveButton(R.string.yes) { d, _ -> d.cancel() }
                    .create()
                dialog.show()
                // getButton returns a button only after show(), so the colour has to be set after
                // the dialog is shown.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ResourcesCompat.getColor(App.context.resources, R.color.color_accent, null)
                )
            } else {
                askMixerName()
            }
        }

        binding.ivToolbarBack.setOnClickListener {
            exit(fromService)
        }

        // These numbers match the cases in setRVVisibility; 0 from All Mixers hides every grid.
        binding.layoutFlora.setOnClickListener { mixerSoundsViewModel.setSoundsVisibility(1) }

        binding.layoutFauna.setOnClickListener { mixerSoundsViewModel.setSoundsVisibility(2) }

        binding.layoutCity.setOnClickListener { mixerSoundsViewModel.setSoundsVisibility(3) }

        binding.layoutMusic.setOnClickListener { mixerSoundsViewModel.setSoundsVisibility(4) }

        binding.layoutAllMixers.setOnClickListener { mixerSoundsViewModel.setSoundsVisibility(0) }

        mixerSoundsViewModel.mixerSounds.observe(viewLifecycleOwner) {
            // A non-empty list must hold at least 72 sounds, or subList throws; for example, flora
            // takes indices 54 through 71.
            if (!it.isNullOrEmpty()) {
                binding.progressLayout.visibility = View.GONE

                // The sound list holds blocks of 18: city, music, fauna, flora
                floraAdapter.mixerSounds = it.subList(54, 72)
                faunaAdapter.mixerSounds = it.subList(36, 54)
                cityAdapter.mixerSounds = it.subList(0, 18)
                musicAdapter.mixerSounds = it.subList(18, 36)

            } else {
                binding.progressLayout.visibility = View.VISIBLE
            }
        }

        mixerSoundsViewModel.soundsVisible.observe(viewLifecycleOwner) {
            setRVVisibility(it)
        }

        mixerSoundsViewModel.activeSounds.observe(viewLifecycleOwner) {
            // A null list is treated as empty, which resets all five bars to the empty thumb.
            setSeekbars(it.orEmpty())
        }

        mixerSoundsViewModel.showBanner.observe(viewLifecycleOwner) {
            if (it) {
                // The model is updated before navigating, because LiveData redelivers its current
                // value to the new observer when this view is re-created.
                mixerSoundsViewModel.setShowBanner()
                findNavController().navigate(R.id.purchases_banner_fragment)
            }
        }

        if (fromService) {
            // This runs before any observer delivers, since LiveData dispatches only once the view
            // lifecycle is started. A set activeSounds value will then replace these bars.
            setSeekbars(mixerSoundsViewModel.getPlayerActiveSounds())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listeners stops old views from calling back into this fragment after the
        // binding is gone.
        seekBars.forEach { it.setOnSeekBarChangeListener(null) }
        seekBars.clear()
        _binding = null
    }

    /**
     * 1 shows flora, 2 fauna, 3 city and 4 music; any other value, such as 0, hides all four
     * grids.
     */
    private fun setRVVisibility(number: Int) {
        when (number) {
            1 -> {
                binding.rvFlora.visibility = View.VISIBLE
                binding.rvFauna.visibility = View.GONE
                binding.rvCity.visibility = View.GONE
                binding.rvMusic.visibility = View.GONE
            }

            2 -> {
                binding.rvFlora.visibility = View.GONE
                binding.rvFauna.visibility = View.VISIBLE
                binding.rvCity.visibility = View.GONE
                binding.rvMusic.visibility = View.GONE
            }

            3 -> {
                binding.rvFlora.visibility = View.GONE
                binding.rvFauna.visibility = View.GONE
                binding.rvCity.visibility = View.VISIBLE
                binding.rvMusic.visibility = View.GONE
            }

            4 -> {
                binding.rvFlora.visibility = View.GONE
                binding.rvFauna.visibility = View.GONE
                binding.rvCity.visibility = View.GONE
                binding.rvMusic.visibility = View.VISIBLE
            }

            else -> {
                binding.rvFlora.visibility = View.GONE
                binding.rvFauna.visibility = View.GONE
                binding.rvCity.visibility = View.GONE
                binding.rvMusic.visibility = View.GONE
            }
        }
    }

    /**
     * First resets every bar, then fills them in order. The list may hold at most five sounds, or
     * seekBars[index] throws.
     */
    private fun setSeekbars(mixerSounds: List<MixerSound>) {
        seekBars.forEach {
            // A bar left without a sound no longer moves the one it had.
            it.sound = null
            it.thumb = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.mixer_thumb_empty,
                    null
            )
        }

        for (index in 0 until mixerSounds.size) {
            val seekBar = seekBars[index]

            val sound = mixerSounds[index]
            seekBar.sound = sound

            // Volume is treated as a fraction of the bar's range; for example, max 100 and volume
            // 0.35 give progress 35, and toInt drops any remainder.
            val progress = (seekBar.max * sound.volume).toInt()

            seekBar.progress = progress

            // Called explicitly because setting progress to the value it already has does not fire
            // onProgressChanged, so the model would otherwise miss the truncated volume.
            mixerSoundsViewModel.setVolume(sound, progress)
        }
    }

    private fun askMixerName() {
        // The suggested name is the save label followed by the current time in milliseconds. A
        // null name is ignored, and declining does nothing.
        pickFavoriteMixerWithNegativeNo(
            requireActivity(),
            getString(R.string.save) + System.currentTimeMillis(),
            object : IAlertResult<String?> {
                override fun onPositive(data: String?) {
                    if (data != null) {
                        mixerSoundsViewModel.saveMixer(data)
                    }
                }

                override fun onNegative() {
                }
            })
    }

    private fun exit(fromService: Boolean) {
        // Released before navigating on both routes, whether the exit comes from the toolbar or
        // system back.
        mixerSoundsViewModel.release()
        if (fromService) {
            findNavController().navigate(R.id.action_mix_sounds_fragment_to_mixer_fragment)
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * fromUser is not checked, so progress set in setSeekbars also reaches setVolume here. Bars
     * with no sound ignore any movement.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        (seekBar as MixerSeekbar).sound?.let {
            mixerSoundsViewModel.setVolume(
                    it, progress
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
