/*
 * Shows the user's schedules in a vertical list, with a horizontal row of name filters above it,
 * both fed by LiveData from ScheduleViewModel. Toggling a schedule saves it and sets or removes
 * its alarm through AppAlarmManager. Deleting removes the alarm and then the record. Editing hands
 * the item to the activity-scoped MainViewModel and then opens the schedule editor. Both observers
 * rebuild the same view: the filter row keeps only filters whose name matches a schedule, and the
 * list keeps only schedules named by a selected filter. On the very first view, a dialog offers to
 * open the battery optimization settings.
 */
package com.evnovio.babymonitor.ui.journal

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.alarmmanager.AppAlarmManager
import com.evnovio.babymonitor.analytics.Analytics
import com.evnovio.babymonitor.databinding.FragmentScheduleBinding
import com.evnovio.babymonitor.ui.adapters.ScheduleAdapter
import com.evnovio.babymonitor.ui.adapters.ScheduleFilterAdapter
import com.evnovio.babymonitor.viewmodels.MainViewModel
import com.evnovio.babymonitor.viewmodels.ScheduleViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ScheduleFragment : Hilt_ScheduleFragment() {

    private val sp = PreferenceManager.getDefaultSharedPreferences(App.context)

    private var _binding: FragmentScheduleBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws,
     * because _binding is null there.
     */
    private val binding: FragmentScheduleBinding
        get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.onShowScheduleScreen()
        // The flag defaults to true, so the dialog appears once and is cleared as soon as it is
        // shown, whatever the user then picks.
        if (sp.getBoolean("sp_buttery_exception", true)){
            askException()
            sp.edit().putBoolean("sp_buttery_exception", false).apply()
        }
        val vm = ViewModelProvider(this).get(ScheduleViewModel::class.java)
        // Scoped to the activity, so the schedule set for editing outlives this fragment and can
        // be read by other fragments of the same activity.
        val vmMain = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

        val scheduleFilterAdapter = ScheduleFilterAdapter {
            vm.insertScheduleFilter(it)
        }

        with(binding.rvScheduleFilter){
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = scheduleFilterAdapter
        }

        // The three lambdas handle, in order, a selection toggle, a delete and an edit request for
        // one schedule.
        val scheduleAdapter = ScheduleAdapter({
            vm.insertSchedule(it)
            if (it.selected){
                AppAlarmManager.setAlarmSchedule(it)
            } else {
                AppAlarmManager.removeAlarmForSchedule(it.id)
            }
        }, {
            // The alarm is cancelled by id before the record is deleted.
            AppAlarmManager.removeAlarmForSchedule(it.id)
            vm.deleteSchedule(it)
        }, {
            vmMain.setScheduleForEdit(it)
            val bundle = Bundle()
            bundle.putBoolean("edit_schedule", true)
            // The edit_schedule flag tells the editor to work on the schedule just stored in
            // vmMain; the create button at the end navigates without it.
            findNavController().navigate(R.id.new_schedule_fragment, bundle)

        })

        with(binding.rvSchedule){
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = scheduleAdapter
        }


        vm.scheduleFilters.observe(viewLifecycleOwner){
            var filters = it.sortedBy { filter -> filter.name }
            // Until schedules have loaded this is null, and every filter is kept.
            val scheduleNames = vm.schedules.value?.map { schedule -> schedule.name }
            if (scheduleNames != null){
                filters = filters.filter { scheduleFilter -> scheduleNames.contains(scheduleFilter.name) }
            }
            scheduleFilterAdapter.scheduleFilters = filters
            val selectedFilters = filters.filter { filter -> filter.selected }
            // Example: filters A (selected) and B, and schedules named A, A and C. B is dropped
            // because no schedule has that name, and the list shows the two A schedules. If
            // schedules are still null, the list is left unchanged.
            vm.schedules.value?.filter { schedule -> selectedFilters.map { filter -> filter.name }.contains(schedule.name) }?.let { schedules -> scheduleAdapter.schedules = schedules }
        }

        vm.schedules.observe(viewLifecycleOwner) {
            val scheduleNames = it.map { schedule ->  schedule.name}
            // Repeats the filter-side rule so that adding or removing a schedule also updates the
            // filter row.
            val filters = vm.scheduleFilters.value?.sortedBy { filter -> filter.name }?.filter { filter -> scheduleNames.contains(filter.name) }
            if (filters != null){
                scheduleFilterAdapter.scheduleFilters = filters
            }
            var shownSchedules = it
            val selectedFilters = vm.scheduleFilters.value?.filter { filter -> filter.selected }
            if (selectedFilters != null){
                val selectedNames = selectedFilters.map { filter ->  filter.name}
                // If filters have loaded but none is selected, selectedNames is empty and the list
                // becomes empty. If filters are not loaded yet, every schedule is shown.
                shownSchedules = shownSchedules.filter { schedule -> selectedNames.contains(schedule.name) }
            }
            scheduleAdapter.schedules = shownSchedules
        }

        binding.btnCreateSchedule.setOnClickListener {
            Analytics.onPressButtonCreateSchedule()
            findNavController().navigate(R.id.new_schedule_fragment)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not held while the fragment
        // lives on.
        _binding = null
    }

    private fun askException() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(R.string.add_optimization_exception)
        builder.setPositiveButton(getString(R.string.add_exception)) { dialogInterface, _ ->
            try {
                // Opens the system list of apps exempt from battery optimization. If no activity
                // can handle the intent, a toast is shown instead.
                val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(requireContext(), R.string.failed_open_settings, Toast.LENGTH_SHORT).show()
            }
            dialogInterface?.cancel()
        }
        builder.setNegativeButton(getString(R.string.later)) { dialogInterface, _ ->
            dialogInterface.cancel()
        }

        val dialog: AlertDialog = builder.create()
        dialog.show()
        // getButton is called only after show(), when the dialog's buttons exist.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_accent))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_accent))
    }
}
