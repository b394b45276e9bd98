/*
 * Lets the user add a schedule or edit the one held in the activity's MainViewModel. In edit mode,
 * set by the edit_schedule argument, the stored name and time fill the form. Two radio groups show
 * or hide the name field and the time picker. On save, a preset or typed name and a preset or
 * picked time make up the Schedule. An edited schedule's old alarm is removed, the schedule is
 * stored with a new alarm, a name filter is added, and the sheet closes.
 */
package com.evnovio.babymonitor.ui.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.alarmmanager.AppAlarmManager
import com.evnovio.babymonitor.data.schedule.Schedule
import com.evnovio.babymonitor.data.schedule.ScheduleFilter
import com.evnovio.babymonitor.databinding.FragmentNewScheduleBinding
import com.evnovio.babymonitor.viewmodels.MainViewModel
import com.evnovio.babymonitor.viewmodels.ScheduleViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

/**
 * Hilt generates Hilt_NewScheduleFragment on top of BottomSheetDialogFragment, so this class gets
 * injection and still acts as a bottom sheet.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class NewScheduleFragment : Hilt_NewScheduleFragment() {
    private var _binding: FragmentNewScheduleBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the sheet fully expanded instead of at its peek height.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)
            ?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        val scheduleViewModel =
            ViewModelProvider(this)[ScheduleViewModel::class.java]
        // Activity-scoped, so it can carry the schedule picked for editing on another screen.
        val mainViewModel =
            ViewModelProvider(requireActivity())[MainViewModel::class.java]
        val isEdit = arguments?.getBoolean("edit_schedule", false) ?: false
        // If edit mode is requested but nothing is stored, the sheet falls back to add mode.
        val schedule = if (isEdit) mainViewModel.scheduleForEdit.value else null
        if (isEdit && schedule != null) {
            binding.etScheduleName.setText(schedule.name)
            // Starts from the current moment and replaces only the hour and minute; a 7:30
            // schedule sets the picker to today at 07:30.
            val date: Date = Date()
            date.hours = schedule.hours
            date.minutes = schedule.minutes
            binding.timePicker.setDefaultDate(date)
            // The filled name field and picker are read only with these choices checked.
            binding.rgScheduleName.check(R.id.rb_input)
            binding.rgScheduleTime.check(R.id.choice)
        }
        // Visibility is set here for the current checks, because the listeners below run only on
        // later changes.
        binding.etScheduleName.visibility =
            if (binding.rgScheduleName.checkedRadioButtonId == R.id.rb_input) View.VISIBLE
            else View.INVISIBLE
        binding.rgScheduleName.setOnCheckedChangeListener { _, checkedId ->
            binding.etScheduleName.visibility = if (checkedId == R.id.rb_input) View.VISIBLE
            else View.INVISIBLE
        }
        binding.layoutTimePickerSchedule.visibility =
            if (binding.rgScheduleTime.checkedRadioButtonId != R.id.choice) View.INVISIBLE
            else View.VISIBLE
        binding.rgScheduleTime.setOnCheckedChangeListener { _, checkedId ->
            binding.layoutTimePickerSchedule.visibility = if (checkedId == R.id.choice) View.VISIBLE
            else View.INVISIBLE
        }

        binding.btnSaveSchedule.setOnClickListener {
            // A preset name is the checked radio button's own label; a blank typed name falls back
            // to the feeding string.
            val name = if (binding.rgScheduleName.checkedRadioButtonId != R.id.rb_input)
                view.findViewById<RadioButton>(binding.rgScheduleName.checkedRadioButtonId).text.toString()
            else {
                val input = binding.etScheduleName.text.toString()
                if (input.isEmpty()) getString(R.string.feeding) else input
            }
            // A preset time takes the first two characters of its label as the hour, with minutes
            // fixed at "00". A label starting "08" gives hours 8 and minutes 0.
            val hours =
                if (binding.rgScheduleTime.checkedRadioButtonId != R.id.choice)
                    view.findViewById<RadioButton>(binding.rgScheduleTime.checkedRadioButtonId).text.subSequence(
                        0,
                        2
                    ).toString()
                else binding.timePicker.date.hours.toString()
            val minutes =
                if (binding.rgScheduleTime.checkedRadioButtonId != R.id.choice) "00"
                else binding.timePicker.date.minutes.toString()
            if (hours.isEmpty() || minutes.isEmpty())
                Toast.makeText(
                    requireContext(),
                    getString(R.string.time_empty),
                    Toast.LENGTH_SHORT
                ).show()
            else {
                // Edit mode changes the shared schedule object in place, so it keeps its id.
                val isAddMode = !(isEdit && schedule != null)
                val resultSchedule = if (!isAddMode) {
                    schedule!!.name = name
                    schedule.hours = hours.toInt()
                    schedule.minutes = minutes.toInt()
                    schedule
                } else Schedule(
                    name = name, hours = hours.toInt(), minutes = minutes.toInt()
                )
                // The old alarm is cancelled by the unchanged id before insertSchedule sets the
                // new time.
                if (!isAddMode) AppAlarmManager.removeAlarmForSchedule(resultSchedule.id)
                // The alarm is set once stored, so a new schedule's alarm is keyed by its own id.
                scheduleViewModel.insertSchedule(resultSchedule, AppAlarmManager::setAlarmSchedule)
                // A filter entry for the name is stored on every save, whether the schedule is new
                // or edited.
                scheduleViewModel.insertScheduleFilter(
                    ScheduleFilter(name, true)
                )
                findNavController().popBackStack()
            }
        }

        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
