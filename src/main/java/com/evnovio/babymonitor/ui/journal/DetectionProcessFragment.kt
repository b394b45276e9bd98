package com.evnovio.babymonitor.ui.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.analytics.Analytics
import com.evnovio.babymonitor.databinding.FragmentDetectionProcessBinding
import com.evnovio.babymonitor.engine.audio.IRecorder
import com.evnovio.babymonitor.ui.adapters.CryDetectedAdapter
import com.evnovio.babymonitor.utils.getSecondsFromStartOfDay
import com.evnovio.babymonitor.utils.getStringFromTime
import com.evnovio.babymonitor.viewmodels.JournalViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Local cry detection. The power button starts and pauses listening; leaving the screen saves the
 * session's DetectionResult, which the statistics screen reads.
 */
@AndroidEntryPoint(Fragment::class)
class DetectionProcessFragment : Hilt_DetectionProcessFragment() {

    private var _binding: FragmentDetectionProcessBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var journalViewModel: JournalViewModel

    /**
     * Position of the detected cry the left and right arrows step from.
     */
    private var shownCry = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDetectionProcessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.onShowDetectionProcessScreen()

        journalViewModel = ViewModelProvider(this)[JournalViewModel::class.java]
        // Registers with MlBase and creates the timer; deInit in onDestroyView undoes it.
        journalViewModel.init()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exit()
                }
            })
        binding.ivDetectionBack.setOnClickListener { exit() }

        val nightMode = journalViewModel.nightMode
        binding.switchNightMode.isChecked = nightMode
        binding.chart.setNightMode(nightMode)
        binding.switchNightMode.setOnCheckedChangeListener { _, isChecked ->
            journalViewModel.setNightMode(isChecked)
            binding.chart.setNightMode(isChecked)
        }

        val cryDetectedAdapter = CryDetectedAdapter()
        binding.rvCryDetected.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvCryDetected.adapter = cryDetectedAdapter
        binding.ivLeft.setOnClickListener { showCry(shownCry - 1) }
        binding.ivRight.setOnClickListener { showCry(shownCry + 1) }

        // The chart follows the current time until it is touched; this turns following back on.
        binding.toCurrent.setOnClickListener {
            binding.chart.setAllowToScroll(true)
            binding.chart.scrollToSecond(getSecondsFromStartOfDay())
        }
        // After layout, since the chart clamps scrolling to its measured width.
        binding.chart.post { _binding?.chart?.scrollToSecond(getSecondsFromStartOfDay()) }

        binding.ivPower.setOnClickListener {
            if (journalViewModel.recorderState.value == IRecorder.State.RECORDING) {
                journalViewModel.pauseDetection()
                journalViewModel.stopTimer()
            } else {
                Analytics.onPressButtonStartDetection()
                journalViewModel.startDetection()
                journalViewModel.startTimer()
            }
        }

        journalViewModel.recorderState.observe(viewLifecycleOwner) { state ->
            // Full icon while listening, faded while idle or paused.
            binding.ivPower.alpha = if (state == IRecorder.State.RECORDING) 1f else 0.5f
        }

        journalViewModel.detectionTime.observe(viewLifecycleOwner) { seconds ->
            binding.tvRecTime.text = getStringFromTime(seconds)
            binding.chart.scrollToSecond(getSecondsFromStartOfDay())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each new interval goes to the processed list, which keeps only cries and joins
                // back-to-back ones.
                launch {
                    journalViewModel.journalUpdates.collect { list ->
                        if (list.isNotEmpty()) journalViewModel.setLastInfo(list.last())
                    }
                }
                launch {
                    journalViewModel.processedJournalInfo.collect { list ->
                        binding.chart.setCharts(list)
                        cryDetectedAdapter.submitList(list) {
                            if (list.isNotEmpty()) showCry(list.size - 1)
                        }
                    }
                }
                journalViewModel.currentDetectionResult.collect { result ->
                    binding.circleProgress.setDetectionResult(result)
                }
            }
        }
    }

    private fun showCry(position: Int) {
        val count = binding.rvCryDetected.adapter?.itemCount ?: 0
        if (position !in 0 until count) return
        shownCry = position
        binding.rvCryDetected.smoothScrollToPosition(position)
    }

    /**
     * Stops listening, saves the session if anything was heard, then leaves.
     */
    private fun exit() {
        journalViewModel.pauseDetection()
        journalViewModel.stopTimer()
        val result = journalViewModel.currentDetectionResult.value
        viewLifecycleOwner.lifecycleScope.launch {
            // The start time stays 0 until the first interval is recorded.
            if (result.startDetectionTime != 0L) {
                journalViewModel.insertDetectionResult(result)
            }
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the recorder and clears the session, however the screen was left.
        journalViewModel.deInit()
        _binding = null
    }
}
