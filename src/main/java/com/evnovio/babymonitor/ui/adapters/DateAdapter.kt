/*
 * Shows a row of dates whose highlight depends on a filter. In day mode one clicked date is
 * selected; in week or month mode the last 7 or 30 dates are highlighted and clicks are disabled.
 * selectedPosition and currentFilter are adapter state read during binding, so setFilter and
 * clicks rebind rows to apply them.
 */
package com.evnovio.babymonitor.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.date.DateItem
import com.evnovio.babymonitor.databinding.DateItemBinding

class DateAdapter(
    private val dateList: List<DateItem>,
    private val itemClickListener: (DateItem) -> Unit
) : RecyclerView.Adapter<DateAdapter.DateViewHolder>() {

    /**
     * Starts on the last date; with an empty list this is -1, which matches no row.
     */
    private var selectedPosition = dateList.size - 1
    private var currentFilter = FILTER_DAY

    companion object {
        /**
         * These are the values setFilter accepts; any other value highlights nothing.
         */
        const val FILTER_DAY = 0
        const val FILTER_WEEK = 1
        const val FILTER_MONTH = 2
    }

    inner class DateViewHolder(private val binding: DateItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dateItem: DateItem, position: Int, clickListener: (DateItem) -> Unit) {
            binding.day.text = dateItem.day
            binding.weekday.text = dateItem.weekday

            val isSelected = when (currentFilter) {
                FILTER_DAY -> position == selectedPosition
                FILTER_WEEK -> {
                    // Counts back from the end, e.g. 10 dates give positions 3 to 9; with fewer
                    // than 7 dates the start is negative and every date is highlighted.
                    val startOfWeek = dateList.size - 7
                    position in startOfWeek until dateList.size
                }
                FILTER_MONTH -> {
                    val startOfMonth = dateList.size - 30
                    position in startOfMonth until dateList.size
                }
                else -> false
            }

            if (isSelected) {
                binding.root.setBackgroundResource(R.drawable.background_date_item_selected)
                binding.day.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
                binding.weekday.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
            } else {
                binding.root.setBackgroundResource(R.drawable.background_date_item_unselected)
                binding.day.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_color_grey))
                binding.weekday.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_color_grey))
            }

            if (currentFilter == FILTER_DAY) {
                binding.root.setOnClickListener {
                    // Only the old and new rows are rebound, so the highlight moves without
                    // redrawing the list.
                    val previousSelectedPosition = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(previousSelectedPosition)
                    notifyItemChanged(selectedPosition)
                    clickListener(dateItem)
                }
            } else {
                // Clears any listener left from an earlier day-mode bind on this recycled view.
                binding.root.setOnClickListener(null)
            }
        }
    }

    fun setFilter(filter: Int) {
        currentFilter = filter
        // Every row's highlight and click handling depend on the filter, so all rows are rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val binding = DateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateViewHolder(binding)
    }
    override fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        holder.bind(dateList[position], position, itemClickListener)
    }

    override fun getItemCount(): Int = dateList.size
}
