/*
 * Renders one page of a course pager: the title, a circular progress indicator and an image for a
 * single course. The course list and the page index come from the fragment arguments written by
 * newInstance. Tapping the page writes that course's id to the activity-scoped MainViewModel,
 * which other screens share.
 */
package com.evnovio.babymonitor.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.courses.Course
import com.evnovio.babymonitor.databinding.FragmentCoursePageBinding
import com.evnovio.babymonitor.viewmodels.MainViewModel

// page fragment to show courses
class CoursePageFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView; the getter throws outside that window.
     */
    private var _binding: FragmentCoursePageBinding? = null
    private val binding get() = _binding!!

    /**
     * Set through newInstance, in the arguments that a fragment recreated by the system gets back.
     */
    private val pageNumber get() = requireArguments().getInt("page_number")
    /**
     * The unchecked cast relies on newInstance storing an ArrayList of Course under this key.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val courses get() = requireArguments().getSerializable("courses") as List<Course>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCoursePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val baseViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        // Remains -1 when the list is empty, which makes the click handler below do nothing.
        var courseId = -1
        val tvCourseTitle =
            binding.itemCoursePage.findViewById<TextView>(R.id.tv_course_title)
        val cpiProgress =
            binding.itemCoursePage.findViewById<CircularProgressIndicator>(R.id.circle_progress)
        val ivCourseImage =
            binding.itemCoursePage.findViewById<ImageView>(R.id.iv_course)
        if (courses.isNotEmpty()) {
            val course = courses[pageNumber]
            tvCourseTitle.text = course.name
            courseId = course.id
            // The step is converted to Double first so the division is not done on integers; for
            // example, step 2 of 8 gives 25.0 out of 100.0.
            cpiProgress.setProgress(
                course.currentStep.toDouble() / course.totalSteps * 100,
                100.0
            )
            ivCourseImage.setImageResource(
                App.context.resources.getIdentifier(
                    "c" + courseId,
                    "drawable",
                    App.context.packageName
                )
            )
        }
        binding.itemCoursePage.setOnClickListener {
            if (courseId != -1) baseViewModel.setCourseId(courseId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val TAG = "CoursePageFragment"

        /**
         * The list is copied into an ArrayList because bundleOf can store it only as a
         * Serializable, and the List interface is not one.
         */
        fun newInstance(page: Int, courses: List<Course>): CoursePageFragment {
            val fragment = CoursePageFragment()
            fragment.arguments = bundleOf("page_number" to page, "courses" to ArrayList(courses))
            return fragment
        }
    }

}
