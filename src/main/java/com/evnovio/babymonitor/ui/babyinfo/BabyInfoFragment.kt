/*
 * Collects a baby's birthday from a date picker, saves it through BabyInfoViewModel and as
 * milliseconds in default shared preferences, then moves on. The birthday string starts as today's
 * date and is replaced on each picker change, so the Next button saves whatever value is current.
 * A preferences flag decides where Next leads: back if the flag is already set, otherwise to the
 * nanny screen after setting it.
 */
package com.evnovio.babymonitor.ui.babyinfo

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager

import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.babyinfo.BabyInfo
import com.evnovio.babymonitor.databinding.FragmentBabyInfoBinding
import com.evnovio.babymonitor.utils.getLongFromDateString
import com.evnovio.babymonitor.viewmodels.BabyInfoViewModel

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

@AndroidEntryPoint(Fragment::class)
class BabyInfoFragment : Hilt_BabyInfoFragment() {

    private var _binding: FragmentBabyInfoBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, since _binding is null
     * there.
     */
    private val binding get() = _binding!!
    private val sp = PreferenceManager.getDefaultSharedPreferences(App.context)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBabyInfoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = ViewModelProvider(this)[BabyInfoViewModel::class.java]
        val calendar = Calendar.getInstance()
        val startYear = calendar.get(Calendar.YEAR)
        val startMonth = calendar.get(Calendar.MONTH)
        val startDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar months are zero-based, hence +1; day 5 of month index 2 gives "5.3." plus the
        // year, without zero padding.
        var birthday = "$startDayOfMonth.${startMonth + 1}.$startYear"

        // maximal date - today
        val today = Calendar.getInstance()
        val todayDate = today.time
        binding.dataPickerBirthday.maxDate = todayDate

        binding.dataPickerBirthday.addOnDateChangedListener { _, date ->
            val day = DateFormat.format("dd", date)
            val month = DateFormat.format("MM", date)
            val year = DateFormat.format("yyyy", date)
            // The listener pads day and month, so the same date becomes "05.03." plus the year.
            birthday = "$day.$month.$year"
        }

        binding.btnNext.setOnClickListener {

            val babyInfo = BabyInfo(birthDay = birthday)
            viewModel.insertBabyInfo(babyInfo)

            // Relies on getLongFromDateString reading the dotted day.month.year form built above.
            val birthDayMilli = getLongFromDateString(birthday)
            sp.edit().putLong("key_sp_bagy_age", birthDayMilli).apply()

            // The flag is set only on the first pass, so later visits return to the previous
            // screen.
            if (sp.getBoolean("key_sp_opened", false)) {
                findNavController().popBackStack()
            } else {
                sp.edit().putBoolean("key_sp_opened", true).apply()
                findNavController().navigate(R.id.action_baby_info_fragment_to_nanny_fragment)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no view after its view is destroyed.
        _binding = null
    }
}
