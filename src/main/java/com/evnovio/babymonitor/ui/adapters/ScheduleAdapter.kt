/*
 * Lists schedules with their name, a zero-padded HH:MM time and an on/off switch. Flipping the
 * switch writes the new state straight into the Schedule object held in the list, then passes that
 * object to onSwitchSelected. A long press opens a popup menu that passes the schedule to
 * onEditItem or onRemoveItem. The adapter only forwards these actions, and it redraws only when
 * schedules is reassigned.
 */
package com.evnovio.babymonitor.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.schedule.Schedule
import com.evnovio.babymonitor.databinding.ItemScheduleBinding

class ScheduleAdapter(
    private val onSwitchSelected: (Schedule) -> Unit,
    private val onRemoveItem: (Schedule) -> Unit,
    private val onEditItem: (Schedule) -> Unit
) :
    RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {

    inner class ScheduleViewHolder(val binding: ItemScheduleBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Assigning a new list redraws every row, because no diff is computed.
     */
    var schedules: List<Schedule> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        return ScheduleViewHolder(
            ItemScheduleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        val schedule = schedules[position]

        holder.binding.apply {
            tvScheduleName.text = schedule.name

            // Values under 10 get a leading zero; for example, hours 7 and minutes 5 give "07:05",
            // while 12 and 30 give "12:30".
            tvScheduleTime.text = "${
                if (schedule.hours >= 10)
                    schedule.hours
                else
                    "0${schedule.hours}"
            }:${
                if (schedule.minutes >= 10)
                    schedule.minutes
                else
                    "0${schedule.minutes}"
            }"

            // detach the listener of a recycled holder so it does not fire for the previous schedule
            switchScheduleSelector.setOnCheckedChangeListener(null)
            switchScheduleSelector.isChecked = schedule.selected
            // The flag is changed in place before the callback runs, so the callback and the list
            // both see the new state.
            switchScheduleSelector.setOnCheckedChangeListener { _, isChecked ->
                schedule.selected = isChecked
                onSwitchSelected(schedule)
            }

            root.setOnLongClickListener {
                val popup = PopupMenu(it.context, it)
                popup.inflate(R.menu.popup_schedule_menu)
                // Every menu item returns true, unknown ids included, so the click is always
                // treated as handled.
                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.menu_edit_schedule -> {
                            onEditItem(schedule)
                            return@setOnMenuItemClickListener true
                        }
                        R.id.menu_delete_schedule -> {
                            onRemoveItem(schedule)
                            return@setOnMenuItemClickListener true
                        }
                        else -> return@setOnMenuItemClickListener true
                    }
                }
                popup.show()
                // Returning true consumes the long press, so no ordinary click follows it.
                return@setOnLongClickListener true
            }
        }
    }

    override fun getItemCount(): Int = schedules.size
}
