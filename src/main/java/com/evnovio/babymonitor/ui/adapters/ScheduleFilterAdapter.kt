/*
 * Shows schedule filters as selectable chips, each styled by its selected flag: a selected
 * background with white text, or an unselected background with a muted text color. A tap flips the
 * filter's selected flag in place and then hands the filter to onItemClick. The adapter does not
 * redraw after a tap, so a chip keeps its old look until scheduleFilters is reassigned or the list
 * is otherwise notified. Each filter toggles on its own, and selecting one never clears another.
 */
package com.evnovio.babymonitor.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.schedule.ScheduleFilter
import com.evnovio.babymonitor.databinding.ItemScheduleNameBinding

class ScheduleFilterAdapter(private val onItemClick: (ScheduleFilter) -> Unit) :
    RecyclerView.Adapter<ScheduleFilterAdapter.ScheduleFilterViewHolder>() {

    inner class ScheduleFilterViewHolder(val binding: ItemScheduleNameBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Assigning a new list redraws every row, because no diff is computed.
     */
    var scheduleFilters: List<ScheduleFilter> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScheduleFilterViewHolder {
        return ScheduleFilterViewHolder(
            ItemScheduleNameBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ScheduleFilterViewHolder, position: Int) {
        val scheduleFilter = scheduleFilters[position]
        // set filter name, background and text color by selection state
        holder.binding.apply {
            tvScheduleName.text = scheduleFilter.name

            // Drawables are loaded from the application context on every bind, and a null theme is
            // passed.
            val backgroundImg = if (scheduleFilter.selected)
                ResourcesCompat.getDrawable(
                    App.context.resources,
                    R.drawable.background_filter_selected,
                    null
                )
            else
                ResourcesCompat.getDrawable(
                    App.context.resources,
                    R.drawable.background_filter_unselected,
                    null
                )
            layoutItemScheduleName.background = backgroundImg

            tvScheduleName.setTextColor(
                ResourcesCompat.getColor(
                    root.resources,
                    if (scheduleFilter.selected) R.color.white else R.color.color_text_filter_unselected,
                    null
                )
            )

            // The flag is flipped before the callback runs, so an unselected filter reaches
            // onItemClick with selected already true.
            layoutItemScheduleName.setOnClickListener {
                // set change selection and set click interface
                onItemClick(scheduleFilter.also { filter ->
                    filter.selected = !filter.selected
                })
            }
        }
    }

    override fun getItemCount(): Int = scheduleFilters.size
}
