/*
 * Lists courses as pages, each with a title, an image, a progress ring and an optional review
 * panel; a click reports the course id through onClick. The review flag is shared adapter state:
 * showReview stores it and rebinds all pages, and binding reads it.
 */
package com.evnovio.babymonitor.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.data.courses.Course
import com.evnovio.babymonitor.databinding.ItemCoursePageBinding

class CoursesAdapter(
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<CoursesAdapter.CoursesViewHolder>() {

    private var showReview: Boolean = false

    var courses: List<Course> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class CoursesViewHolder(val binding: ItemCoursePageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoursesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCoursePageBinding.inflate(inflater, parent, false)
        return CoursesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CoursesViewHolder, position: Int) {
        val course = courses[position]
        course.apply {
            holder.binding.apply {
                tvCourseTitle.text = name
                // Course id 1 never shows the review panel, whatever the flag.
                val showReviewPage = id != 1 && showReview
                review.root.visibility =
                    if (showReviewPage) View.VISIBLE else View.GONE
                val context = root.context
                // The drawable is found by name, e.g. id 2 looks up c2.
                val resourceId = context.resources.getIdentifier(
                    "c${id}",
                    "drawable",
                    context.packageName
                )
                ivCourse.setImageResource(resourceId)
                // Gives the percentage of steps done, e.g. 3 of 12 steps gives 25.0 on a 100.0
                // scale.
                val progress : Double = currentStep.toDouble()/totalSteps.toDouble() * 100.0
                circleProgress.setProgress(progress, 100.0)


                // The listener is reset on each bind, so a recycled view reports the id of the
                // course it currently shows.
                itemCourse.setOnClickListener {
                    onClick(id)
                }
            }
        }
    }

    override fun getItemCount(): Int = courses.size

    fun showReview(show: Boolean) {
        this.showReview = show
        notifyDataSetChanged()
    }


}
