/*
 * Shows one course as a chat-like list of messages that grows one step at a time. The course is
 * observed through CoursesViewModel by the id passed in the arguments. A local copy of the latest
 * emission is kept so the Continue button can raise its currentStep and store it through the same
 * view model. Once currentStep reaches totalSteps, the next press leaves the screen. The
 * activity-scoped MainViewModel is shared with CoursePageFragment, which writes a course id to it
 * on tap.
 */
package com.evnovio.babymonitor.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.courses.Course
import com.evnovio.babymonitor.databinding.FragmentCourseBinding
import com.evnovio.babymonitor.ui.adapters.CourseMessagesAdapter
import com.evnovio.babymonitor.viewmodels.CoursesViewModel
import com.evnovio.babymonitor.viewmodels.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class CourseFragment : Hilt_CourseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the getter below throws if a view is
     * touched outside the view lifecycle.
     */
    private var _binding: FragmentCourseBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCourseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val baseViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        val coursesViewModel = ViewModelProvider(this).get(CoursesViewModel::class.java)
        // Resets the shared course id to -1, the value CoursePageFragment treats as no course
        // selected.
        baseViewModel.setCourseId(-1)

        // get course id from bundle
        val courseId = arguments?.getInt("key_sp_course_id") ?: 0

        val adapter = CourseMessagesAdapter()
        binding.rvCourseMessages.adapter = adapter
        var course: Course? = null
        // The observer keeps the latest course for the click handler. For example, with
        // currentStep 3, messages 0 to 2 are shown and the list scrolls to index 2, the last
        // visible message.
        coursesViewModel.getCourseByID(courseId).observe(viewLifecycleOwner) {
            course = it
            // show the messages up to the current step
            adapter.messages = it.messages.subList(0, it.currentStep)
            binding.rvCourseMessages.smoothScrollToPosition(
                if (it.currentStep != 0) it.currentStep - 1 else 0
            )
            // set the button text depending on the current step
            binding.btnCourseContinue.text = getString(
                if (it.id == 1 && it.currentStep == 0) R.string.courses_start
                else R.string.courses_continue
            )
            binding.tvCourseTitle.text = it.name
            // Looks up the drawable named "c" plus the course id, for example "c4" for id 4.
            binding.ivCourseImage.setImageResource(
                App.context.resources.getIdentifier(
                    "c" + it.id,
                    "drawable",
                    App.context.packageName
                )
            )
        }

        // Does nothing until the first emission has arrived, since course is still null before
        // then.
        binding.btnCourseContinue.setOnClickListener {
            if (course != null) {
                // For example, with totalSteps 5, presses take currentStep from 0 up to 5 and
                // store each step; the press after that pops back.
                if (course!!.currentStep < course!!.totalSteps) {
                    course!!.currentStep++
                    viewLifecycleOwner.lifecycleScope.launch {
                        coursesViewModel.insertCourse(course!!)
                    }
                } else {
                    findNavController().popBackStack()
                }
            }
        }

        binding.ivToolbarBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
