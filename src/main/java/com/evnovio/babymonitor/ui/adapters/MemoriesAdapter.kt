package com.evnovio.babymonitor.ui.adapters

import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.memories.Memory
import com.evnovio.babymonitor.databinding.ItemMemoryBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MemoriesAdapter(
    private val onClick: (item: Memory) -> Unit
) : RecyclerView.Adapter<MemoriesAdapter.MemoriesViewHolder>() {
    var memories = listOf<Memory>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    companion object {
        private const val TAG = "MemoriesAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemoriesViewHolder {
        val binding =
            ItemMemoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemoriesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemoriesViewHolder, position: Int) {
        val memory = memories[position]
        setUIWithType(holder, memory)
        // Resolves a drawable by name, so backgroundColor 3 looks up "back_memory_item_3". Every
        // backgroundColor in use needs a matching drawable.
        val back = holder.binding.root.context.resources.getIdentifier("back_memory_item_${memory.backgroundColor}", "drawable", holder.binding.root.context.packageName)
        holder.binding.itemMemory.background = ResourcesCompat.getDrawable(holder.binding.root.context.resources, back, null)
        holder.binding.itemMemory.setOnClickListener {
            onClick.invoke(memory)
        }
    }

    override fun getItemCount(): Int = memories.size

    // Memory types: 1 note, 2 height, 3 weight, 4 sound, 5 video, 6 photo
    private fun setUIWithType(holder: MemoriesAdapter.MemoriesViewHolder, memory: Memory) {
        val memType = memory.type
        holder.binding.apply {
            // The date is hidden only for video and photo. Line 215 fills it for exactly the other
            // four types.
            tvDay.isVisible =
                memType != 6 && memType != 5
            tvMonth.isVisible =
                memType != 6 && memType != 5
            tvYear.isVisible =
                memType != 6 && memType != 5
            //note
            tvNote.isVisible = memType == 1
            //height
            tvHeight.isVisible = memType == 2
            tvHeightSm.isVisible = memType == 2
            //weight
            tvWeight.isVisible = memType == 3
            tvWeightKg.isVisible = memType == 3
            //photo
            ivPhoto.isVisible = memType == 6
            //video
            layoutVideo.isVisible = memType == 5
            //sound
            layoutAudio.isVisible = memType == 4

            if (memType == 1 || memType == 2 || memType == 3 || memType == 4) {
                val calendar: Calendar = Calendar.getInstance()
                calendar.timeInMillis = memory.date
                val day0 = calendar[Calendar.DAY_OF_MONTH]
                // Pads the day to two digits, so 7 becomes "07".
                val day = if (day0 >= 10) day0.toString() else "0$day0"
                // The full month name is in the device's default locale.
                val formatter: DateFormat = SimpleDateFormat("MMMM", Locale.getDefault())
                val month = formatter.format(calendar.time)
                val year = calendar[Calendar.YEAR]
                tvDay.text = day
                tvMonth.text = month
                tvYear.text = year.toString()
            }
            // Dark backgrounds (4 and 5) get white text
            val textColor = if (memory.backgroundColor == 4 || memory.backgroundColor == 5) Color.WHITE else Color.BLACK
            // Colors are set for every type because recycled views keep the previous row's color.
            tvYear.setTextColor(textColor)
            tvMonth.setTextColor(textColor)
            tvDay.setTextColor(textColor)

            tvNote.setTextColor(textColor)

            tvHeight.setTextColor(textColor)
            tvHeightSm.setTextColor(textColor)

            tvWeight.setTextColor(textColor)
            tvWeightKg.setTextColor(textColor)


            when (memType) {
                1 -> {
                    Log.d(TAG, "text ${memory.note}")
                    tvNote.text = memory.note
                }
                2 -> {
                    tvHeightSm.text = holder.binding.root.context.getString(R.string.memory_height_sm, memory.height)
                }
                3 -> {
                    // Weight is divided by 1000 for kilograms and keeps one truncated decimal:
                    // 3450 gives "3.4" and 3050 gives "3.0".
                    val kg = "${(memory.weight / 1000)}.${(memory.weight % 1000) / 100}"
                    tvWeightKg.text = holder.binding.root.context.getString(R.string.memory_weight_kg, kg)
                }
                6 -> {
                    Glide.with(holder.binding.root.context)
                        .load(Uri.parse(memory.pathPhoto))
                        .into(ivPhoto)
                }
                4 -> {

                }
                // asBitmap makes Glide decode a single still frame as the video thumbnail.
                5 -> {
                    Glide.with(holder.binding.root.context)
                        .asBitmap()
                        .load(Uri.parse(memory.pathVideoRecord))
                        .into(ivVideo)
                }
            }

        }
    }


    inner class MemoriesViewHolder(val binding: ItemMemoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
