/*
 * Shows crying-versus-calm statistics for one picked day, the current week or the current month. A
 * strip of the last 30 days lets the user pick a day; a tap stores that date in JournalViewModel,
 * loads that day's detection results and redraws through setUI. A separate collector on the view
 * model's filter reloads results for the day, week-to-date or month-to-date range whenever the
 * filter changes. The filter popup writes new values back into the view model and the date
 * adapter. setUI sums the loaded results for the circular progress view and, for week or month,
 * builds per-day chart entries and a period label.
 */
package com.evnovio.babymonitor.ui.journal

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.date.DateItem
import com.evnovio.babymonitor.data.journalinfo.DetectionResult
import com.evnovio.babymonitor.databinding.FragmentStatisticsBinding
import com.evnovio.babymonitor.ui.adapters.DateAdapter
import com.evnovio.babymonitor.ui.adapters.DateItemDecoration
import com.evnovio.babymonitor.ui.custom.DetectionResultEntry
import com.evnovio.babymonitor.utils.getDayFinish
import com.evnovio.babymonitor.utils.getDayStart
import com.evnovio.babymonitor.utils.getEmptyDetectionResult
import com.evnovio.babymonitor.utils.getStartOfMonth
import com.evnovio.babymonitor.utils.getStartOfWeek
import com.evnovio.babymonitor.viewmodels.JournalViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class StatisticsFragment : Hilt_StatisticsFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window makes checkNotNull throw IllegalStateException.
     */
    private var _binding: FragmentStatisticsBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentStatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment through ViewModelProvider(this), so the filter and selected date
        // are shared by the tap callback, the collector and the popup.
        val journalViewModel = ViewModelProvider(this)[JournalViewModel::class.java]

        val dateList = generateDateList()

        // Runs on every date tap. It records the date first, then queries inside the view
        // lifecycle scope so the query is cancelled with the view. It always renders in day mode,
        // whatever filter is current.
        val dateAdapter = DateAdapter(dateList) { selectedDate ->
            journalViewModel.setSelectedStatisticsDate(selectedDate)
            viewLifecycleOwner.lifecycleScope.launch {
                val detectionResults = journalViewModel.getDetectionResultByDate(
                    selectedDate.startOfDayInMillis,
                    selectedDate.endOfDayInMillis
                )
                setUI(FILTER_DAY, detectionResults)
            }
        }

        binding.rvDatePicker.adapter = dateAdapter
        val decoration = DateItemDecoration(2.dpToPx())
        binding.rvDatePicker.addItemDecoration(decoration)
        // The list is ordered oldest first, so the last position is today and the strip opens on
        // the current day.
        binding.rvDatePicker.scrollToPosition(dateList.size - 1)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts when the view lifecycle reaches CREATED and is cancelled when the
            // view is destroyed, so setUI never runs against a null binding from here.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                journalViewModel.detectionResultFilter.collect { filter ->
                    val calendar = Calendar.getInstance()
                    when (filter) {
                        FILTER_DAY -> {
                            val selectedDate = journalViewModel.selectedStatisticsDate.value
                            val detectionResults = journalViewModel.getDetectionResultByDate(
                                selectedDate.startOfDayInMillis,
                                selectedDate.endOfDayInMillis
                            )
                            setUI(filter, detectionResults)
                        }

                        FILTER_WEEK -> {
                            // Range is from the start of the current week to the end of today,
                            // i.e. week-to-date.
                            val startDate = getStartOfWeek(calendar.clone() as Calendar)
                            val endDate = getDayFinish(calendar.clone() as Calendar)
                            val detectionResults = journalViewModel.getDetectionResultByDate(
                                startDate,
                                endDate
                            )
                            setUI(filter, detectionResults)
                        }

                        FILTER_MONTH -> {
                            // Same pattern as the week branch, but the range starts at the first
                            // day of the current month.
                            val startDate = getStartOfMonth(calendar.clone() as Calendar)
                            val endDate = getDayFinish(calendar.clone() as Calendar)
                            val detectionResults = journalViewModel.getDetectionResultByDate(
                                startDate,
                                endDate
                            )
                            setUI(filter, detectionResults)
                        }
                    }
                }
            }
        }

        // A new popup and new listeners are built on every tap of the filter label.
        binding.layoutFilterName.setOnClickListener {

            // Inflate the popup layout
            val inflater = requireActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as? LayoutInflater
            val popupView = inflater?.inflate(R.layout.layout_menu_detection_result_filter, null)
            popupView?.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )

            // Create the PopupWindow
            val width = resources.displayMetrics.widthPixels -
                    resources.getDimensionPixelSize(R.dimen.margin_big_extra) * 2
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            // The width is the screen width minus margin_big_extra on each side, and
            // showAtLocation uses that same margin as x. For example, a 1080 px screen with a 48
            // px margin gives a 984 px popup starting at x = 48.
            val popupWindow = PopupWindow(popupView, width, height, true)
            // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true

            // Set up the popup elements
            popupView?.let {
                val checkBoxDay = popupView.findViewById<CheckBox>(
                    R.id.ch_b_day
                )
                val checkBoxWeek = popupView.findViewById<CheckBox>(
                    R.id.ch_b_week
                )
                val checkBoxMonth = popupView.findViewById<CheckBox>(
                    R.id.ch_b_month
                )
                val checkBoxes = listOf(checkBoxDay, checkBoxWeek, checkBoxMonth)

                // Any value other than the three filter constants falls back to ticking the day
                // box.
                val selectedCheckBox = when (journalViewModel.detectionResultFilter.value) {
                    FILTER_DAY -> checkBoxDay
                    FILTER_WEEK -> checkBoxWeek
                    FILTER_MONTH -> checkBoxMonth
                    else -> checkBoxDay
                }
                setExclusiveCheckBox(selectedCheckBox, checkBoxes)

                // Each row updates three things: the view model filter, which makes the collector
                // above reload and redraw; the tick marks; and the adapter's filter. The popup is
                // not dismissed here.
                val filterDay = popupView.findViewById<LinearLayout>(R.id.filter_day)
                filterDay?.setOnClickListener {
                    journalViewModel.setDetectionResultFilter(FILTER_DAY)
                    val clickedCheckBox = popupView.findViewById<CheckBox>(R.id.ch_b_day)
                    setExclusiveCheckBox(clickedCheckBox, checkBoxes)
                    dateAdapter.setFilter(FILTER_DAY)
                }

                val filterWeek = popupView.findViewById<LinearLayout>(R.id.filter_week)
                filterWeek?.setOnClickListener {
                    journalViewModel.setDetectionResultFilter(FILTER_WEEK)
                    val clickedCheckBox = popupView.findViewById<CheckBox>(R.id.ch_b_week)
                    setExclusiveCheckBox(clickedCheckBox, checkBoxes)
                    dateAdapter.setFilter(FILTER_WEEK)
                }

                val filterMonth = popupView.findViewById<LinearLayout>(R.id.filter_month)
                filterMonth?.setOnClickListener {
                    journalViewModel.setDetectionResultFilter(FILTER_MONTH)
                    val clickedCheckBox = popupView.findViewById<CheckBox>(R.id.ch_b_month)
                    setExclusiveCheckBox(clickedCheckBox, checkBoxes)
                    dateAdapter.setFilter(FILTER_MONTH)
                }
            }

            // Show the popup window
            val layoutMenuOptionsY =
                intArrayOf(0, 0).also { binding.layoutFilters.getLocationOnScreen(it) }[1]
            // y is the on-screen top of layoutFilters, so the popup is drawn over the filter bar
            // rather than below it.
            popupWindow.showAtLocation(binding.layoutFilters, Gravity.NO_GRAVITY,
                resources.getDimensionPixelSize(R.dimen.margin_big_extra),
                layoutMenuOptionsY
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Builds 30 consecutive days ending today, oldest first. Each item gets a clone because the
     * loop keeps moving the shared calendar back one day. If today is the 30th, the list runs from
     * the 1st to the 30th.
     */
    private fun generateDateList(): List<DateItem> {
        val dates = mutableListOf<DateItem>()

        val calendar = Calendar.getInstance()

        for (i in 0 until 30) {
            val dateClone = calendar.clone() as Calendar
            dates.add(DateItem(dateClone))
            calendar.add(Calendar.DATE, -1)
        }
        return dates.reversed()
    }

    /**
     * Truncates rather than rounds. At density 2.75, 2 dp gives 5.5, which becomes 5 px.
     */
    private fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).toInt()

    /**
     * Makes one entry per day: 7 days for FILTER_WEEK, 30 days for any other value, always ending
     * today, oldest first. Days with no loaded results get 0%.
     */
    private fun createEntries(detectionResults: List<DetectionResult>, filter: Int = FILTER_WEEK): List<DetectionResultEntry> {
        val startCalendar = Calendar.getInstance()
        val entries = mutableListOf<DetectionResultEntry>()

        val dateFormat = SimpleDateFormat("d", Locale.getDefault())

        val daysAgo = if (filter == FILTER_WEEK) 6 else 29
        for (i in 0..daysAgo) {
            // Resetting to now on each pass makes the offset -i count from today instead of adding
            // up across iterations.
            startCalendar.timeInMillis = System.currentTimeMillis()
            startCalendar.add(Calendar.DAY_OF_YEAR, -i)
            val detectionResultEntry = aggregateDailyResults(detectionResults, (startCalendar.clone() as Calendar), dateFormat)
            entries.add(detectionResultEntry)
        }

        return entries.reversed()
    }

    /**
     * Assigns a result to a day by its start time only, then sums cry and calm time for that day.
     * For example, cry 30 and calm 90 give 25%; a day with no time gives 0. The label uses the
     * first two characters of the short weekday name, or "Un" if there is none.
     */
    private fun aggregateDailyResults(detectionResults: List<DetectionResult>, calendar: Calendar, dateFormat: SimpleDateFormat): DetectionResultEntry {
        val startOfDay = getDayStart(calendar)
        val endOfDay = getDayFinish(calendar)

        // Filter the results for the given day
        val dailyResults = detectionResults.filter { it.startDetectionTime in startOfDay..endOfDay }

        val cryTime = dailyResults.sumOf { it.cryTime }
        val calmTime = dailyResults.sumOf { it.calmTime }
        val totalTime = calmTime + cryTime

        val cryPercent = if (totalTime > 0) (cryTime.toFloat() / totalTime.toFloat() * 100) else 0f

        val dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())?.take(2) ?: "Un"
        val dayOfMonth = dateFormat.format(calendar.time)

        return DetectionResultEntry(dayName, dayOfMonth, cryPercent)
    }

    /**
     * Sums all results into one record. For example, cry 20 and calm 60 give 25% and 75%. If both
     * are zero, both percentages are 0. The start time is the earliest start. An empty list
     * returns getEmptyDetectionResult() instead.
     */
    private fun aggregateResults(detectionResults: List<DetectionResult>): DetectionResult {

        if (detectionResults.isEmpty()) return getEmptyDetectionResult()

        val cryTime = detectionResults.sumOf { it.cryTime }
        val calmTime = detectionResults.sumOf { it.calmTime }
        val totalTime = cryTime + calmTime

        val cryPercent = if (totalTime > 0) (cryTime.toFloat() / totalTime.toFloat() * 100) else 0f
        val calmPercent = if (totalTime > 0) (calmTime.toFloat() / totalTime.toFloat() * 100) else 0f

        val startDate = detectionResults.minOf { it.startDetectionTime }

        return DetectionResult(
            startDetectionTime = startDate,
            cryTime = cryTime,
            calmTime = calmTime,
            cryPercentage = cryPercent,
            calmPercentage = calmPercent
        )
    }

    /**
     * Only the end date carries the year. Both patterns begin with a space, which ends up inside
     * the " - " separator built in setPeriodTextView.
     */
    private fun formatDate(timeInMillis: Long, isEndDate: Boolean): String {
        val calendar = Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
        }

        val format = if (isEndDate) {
            SimpleDateFormat(" d MMM, yyyy", Locale.getDefault())
        } else {
            SimpleDateFormat(" d MMM", Locale.getDefault())
        }

        return format.format(calendar.time)
    }

    private fun setPeriodTextView(startDate: Long, endDate: Long) {
        val startText = formatDate(startDate, isEndDate = false)
        val endText = formatDate(endDate, isEndDate = true)

        binding.tvPeriod.text = "$startText - $endText"
    }

    /**
     * Ticks only the selected box and unticks every other one, so the three boxes behave like
     * radio buttons.
     */
    private fun setExclusiveCheckBox(selectedCheckBox: CheckBox, checkBoxes: List<CheckBox>) {
        for (checkBox in checkBoxes) {
            checkBox.isChecked = (checkBox == selectedCheckBox)
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun setUI(filter: Int, results: List<DetectionResult>) {

        // The chart and period group is visible only for week or month; for day it is GONE.
        val isTimeSpanVisible = when (filter) {
            FILTER_WEEK, FILTER_MONTH -> true
            else -> false
        }
        binding.groupWeekOrMonth.visibility = if (isTimeSpanVisible) View.VISIBLE else View.GONE

        // The circle always shows the total over every result passed in, whatever the filter.
        val detectionResult = aggregateResults(results)
        binding.circleProgress.setDetectionResult(detectionResult)

        when (filter) {
            FILTER_DAY -> {
                binding.tvFilter.text = getString(R.string.filter_day)
            }

            FILTER_WEEK -> {
                binding.tvFilter.text = getString(R.string.filter_week)
                binding.circleProgress.setDetectionResult(aggregateResults(results))
                val entries = createEntries(results, FILTER_WEEK)
                binding.detectionResultChart.setEntries(entries, FILTER_WEEK)
                // The label runs from the start of the week to the start of today. The start of
                // today still formats as today's date.
                val startDate = getStartOfWeek(Calendar.getInstance())
                val endDate = getDayStart(Calendar.getInstance())
                setPeriodTextView(startDate, endDate)
            }

            FILTER_MONTH -> {
                binding.tvFilter.text = getString(R.string.filter_month)
                binding.circleProgress.setDetectionResult(aggregateResults(results))
                val entries = createEntries(results, FILTER_MONTH)
                binding.detectionResultChart.setEntries(entries, FILTER_MONTH)
                val startDate = getStartOfMonth(Calendar.getInstance())
                val endDate = getDayStart(Calendar.getInstance())
                setPeriodTextView(startDate, endDate)
            }
        }
    }

    companion object {
        private const val TAG = "StatisticsFragmentTAG"
        /**
         * Filter codes shared with JournalViewModel, DateAdapter.setFilter and the chart's
         * setEntries; the popup's fallback maps any other value to day.
         */
        const val FILTER_DAY = 0
        const val FILTER_WEEK = 1
        const val FILTER_MONTH = 2
    }
}
