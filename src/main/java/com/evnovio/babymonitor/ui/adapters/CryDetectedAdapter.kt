/*
 * Lists detected cry events, each row showing its place in the list as n/total and its start time
 * as hours and minutes. ListAdapter diffs submitted lists with the callback below, matching items
 * by start time and comparing their contents by equality.
 */
package com.evnovio.babymonitor.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.data.journalinfo.JournalInfo
import com.evnovio.babymonitor.databinding.ItemCryDetectedBinding
import com.evnovio.babymonitor.utils.convertMillisToHourMinuteString

class CryDetectedAdapter : ListAdapter<JournalInfo, CryDetectedAdapter.JournalInfoViewHolder>(
    CryDetectedDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JournalInfoViewHolder {
        val binding = ItemCryDetectedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return JournalInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: JournalInfoViewHolder, position: Int) {
        val journalInfo = getItem(position)
        // The total comes from the current list size, so every row's label depends on the whole
        // list.
        holder.bind(journalInfo, position, itemCount)
    }

    class JournalInfoViewHolder(private val binding: ItemCryDetectedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(journalInfo: JournalInfo, position: Int, itemCount: Int) {
            // Set the position count, e.g. "1/3"
            binding.tvCount.text = "${position + 1}/$itemCount"
            binding.tvTimeDetected.text = convertMillisToHourMinuteString(journalInfo.startTime)


        }
    }

    class CryDetectedDiffCallback : DiffUtil.ItemCallback<JournalInfo>() {

        override fun areItemsTheSame(oldItem: JournalInfo, newItem: JournalInfo): Boolean {
            // Two events with the same startTime count as the same item.
            return oldItem.startTime == newItem.startTime
        }

        override fun areContentsTheSame(oldItem: JournalInfo, newItem: JournalInfo): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<JournalInfo>,
        currentList: MutableList<JournalInfo>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // Diffing rebinds only changed rows, yet every n/total label changes when the size does;
        // e.g. when the list grows from 2 to 3 items, an unchanged first row would keep reading
        // 1/2 without this full refresh.
        notifyDataSetChanged()
    }
}
