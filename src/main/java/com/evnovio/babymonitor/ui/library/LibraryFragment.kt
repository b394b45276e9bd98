/*
 * Shows the course library as a list that is filtered by baby-age ranges, where each radio button
 * picks a fixed index range out of the full course list. When the view is created and the stored
 * courses-initialized flag is still false, a one-time background work request is enqueued. The
 * view model's courses LiveData fills a local list that both the observer and the radio group
 * listener read, so switching filters re-slices the latest list without another fetch. A remote
 * config value combined with a stored preference decides whether tapping a course other than id 1
 * opens the review activity instead of navigating to the course screen. onResume re-reads that
 * preference and updates the adapter's review display.
 */
package com.evnovio.babymonitor.ui.library

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.courses.Course
import com.evnovio.babymonitor.databinding.FragmentLibraryBinding
import com.evnovio.babymonitor.ui.adapters.CoursesAdapter
import com.evnovio.babymonitor.ui.review.ReviewActivity
import com.evnovio.babymonitor.utils.getAmountOfDaysFromMillis
import com.evnovio.babymonitor.utils.getDayStart
import com.evnovio.babymonitor.viewmodels.CoursesViewModel
import com.evnovio.babymonitor.workmanager.LibraryWorkManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

@AndroidEntryPoint(Fragment::class)
class LibraryFragment : Hilt_LibraryFragment() {
    companion object {
        private const val TAG = "LibraryFragment"
    }

    /**
     * Assigned in onViewCreated; onResume uses it and depends on that assignment having already
     * happened, which the fragment lifecycle order provides.
     */
    lateinit var coursesAdapter: CoursesAdapter
    private var _binding: FragmentLibraryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Built from App.context at construction, so the preferences can be read before the fragment
     * is attached.
     */
    private val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.context)
    private val remoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Starts true so the first onViewCreated consults remote config; onResume then replaces it
     * with the stored "SP_RA_NEED" value.
     */
    private var needToReview: Boolean = true

    private lateinit var coursesViewModel: CoursesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coursesViewModel = ViewModelProvider(this)[CoursesViewModel::class.java]

        // Check to see whether we have initialized the courses or not
        if (!sp.getBoolean("key_sp_init_courses", false)) {
            // This fragment only reads the flag, so each view creation while it stays false
            // enqueues another request.
            val workRequest = OneTimeWorkRequest
                .Builder(LibraryWorkManager::class.java)
                .build()
            WorkManager.getInstance(App.context).enqueue(workRequest)
        }

        // The click lambda captures this local value once. A later onResume changes the
        // needToReview field the lambda checks, but not this reviewMode.
        val reviewMode =
            if (needToReview) remoteConfig.getLong("ReviewMode") else 0
        coursesAdapter = CoursesAdapter { id: Int ->
            if (needToReview && reviewMode != 0L && id != 1) {
                startActivity(Intent(requireActivity(), ReviewActivity::class.java))
            } else {
                val bundle = Bundle()
                // The course id travels to the course destination under this key.
                bundle.putInt("key_sp_course_id", id)
                findNavController().navigate(
                    R.id.action_library_fragment_to_course_fragment,
                    bundle
                )
            }
        }
        coursesAdapter.showReview(reviewMode != 0L && needToReview)

        with(binding) {
            rvCourses.adapter = coursesAdapter

            rvCourses.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)


            // Shared by the observer and the radio listener; it stays null until the first
            // LiveData emission.
            var coursesList: List<Course>? = null
            coursesViewModel.courses.observe(viewLifecycleOwner) {
                coursesList = it
                if (!coursesList.isNullOrEmpty()) {
                    // Re-applies whichever filter is currently checked when new data arrives; if
                    // no button is checked, the adapter keeps its current list.
                    when (rgCoursesFilter.checkedRadioButtonId) {
                        R.id.rb_0_3_months -> {
                            if (coursesList != null) {
                                // The ranges hold 6, 5, 4, 7, 5, 7, 11 and 7 items and together
                                // cover indices 0 to 51, so the last filter needs at least 52
                                // courses or subList throws.
                                coursesAdapter.courses = it.subList(0, 6)
                            }
                        }
                        R.id.rb_3_5_months -> {
                            if (coursesList != null) {
                                coursesAdapter.courses = it.subList(6, 11)
                            }
                        }
                        R.id.rb_5_6_months -> {
                            if (coursesList != null) {
                                coursesAdapter.courses = it.subList(11, 15)
                            }
                        }
                        R.id.rb_6_8_months -> {
                            if (coursesList != null) {
                                coursesAdapter.courses = it.subList(15, 22)
                            }
                        }
                        R.id.rb_8_10_months -> {
                            if (coursesList != null) {
                                coursesAdapter.courses = it.subList(22, 27)
                            }
                        }
                        R.id.rb_10_12_months -> {
                            if (coursesList != null) {
                                coursesAdapter.courses = it.subList(27, 34)
                            }
                        }
                        R.id.rb_1_2_years -> {
                            if (coursesList != null) {
                                coursesAdapter.courses = it.subList(34, 45)
                            }
                        }
                        R.id.rb_2_3_years -> {
                            if (coursesList != null) {
                                // Copies the slice into a new list, whereas the other branches
                                // hand the adapter a subList view of the observed list.
                                coursesAdapter.courses = it.subList(45, 52).toMutableList()
                            }
                        }
                    }
                }
            }

            val today = getDayStart(Calendar.getInstance())
            // Age in millis measured from the stored start-of-day timestamp; if that key is
            // missing, the default 0 measures from the epoch, so every filter becomes visible.
            val babyAge = today - sp.getLong("key_sp_bagy_age", 0)
            // Example: a stored value 100 days before today gives 100, which shows the 3–5 month
            // filter and hides the 5–6 month one.
            val babyAgeInDays = getAmountOfDaysFromMillis(babyAge)

            // Each age filter is shown once the baby is older than its lower bound
            rb35Months.visibility = if (babyAgeInDays > 90) View.VISIBLE else View.GONE
            rb56Months.visibility = if (babyAgeInDays > 150) View.VISIBLE else View.GONE
            rb68Months.visibility = if (babyAgeInDays > 180) View.VISIBLE else View.GONE
            rb810Months.visibility = if (babyAgeInDays > 240) View.VISIBLE else View.GONE
            rb1012Months.visibility = if (babyAgeInDays > 300) View.VISIBLE else View.GONE
            rb12Years.visibility = if (babyAgeInDays > 365) View.VISIBLE else View.GONE
            // 365 and 730 days are the one-year and two-year bounds of the last two filters.
            rb23Years.visibility = if (babyAgeInDays > 730) View.VISIBLE else View.GONE

            // Slices the most recently observed list; before any data arrives, checking a button
            // does nothing, and the observer applies that choice once the list comes in.
            rgCoursesFilter.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_0_3_months -> {
                        if (coursesList != null) {
                            coursesAdapter.courses = coursesList!!.subList(0, 6)
                        }
                    }
                    R.id.rb_3_5_months -> {
                        if (coursesList != null) {
                            coursesAdapter.courses = coursesList!!.subList(6, 11)
                        }
                    }
                    R.id.rb_5_6_months -> {
                        if (coursesList != null) {
                            coursesAdapter.courses = coursesList!!.subList(11, 15)
                        }
                    }
                    R.id.rb_6_8_months -> {
                        if (coursesList != null) {
                            coursesAdapter.courses = coursesList!!.subList(15, 22)
                        }
                    }
                    R.id.rb_8_10_months -> {
                        if (coursesList != null) {
                            coursesAdapter.courses = coursesList!!.subList(22, 27)
                        }
                    }
                    R.id.rb_10_12_months -> {
                        if (coursesList != null) {
                            coursesAdapter.courses = coursesList!!.subList(27, 34)
                        }
                    }
                    R.id.rb_1_2_years -> {
                        if (coursesList != null) {
                            coursesAdapter.courses = coursesList!!.subList(34, 45)
                        }
                    }
                    R.id.rb_2_3_years -> {
                        if (coursesList != null) {
                            coursesAdapter.courses = coursesList!!.subList(45, 52)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Defaults to true, so review stays possible until the preference is written as false.
        needToReview = sp.getBoolean("SP_RA_NEED", true)
        val reviewMode =
            if (needToReview) remoteConfig.getLong("ReviewMode") else 0
        // Updates only the adapter's review display; the click lambda keeps the reviewMode it
        // captured in onViewCreated.
        coursesAdapter.showReview(reviewMode != 0L && needToReview)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment stops referencing the destroyed view hierarchy.
        _binding = null
    }
}
