/*
 * Shows memories as cards in a single layout and switches which views are visible by the memory's
 * type. Setting memories rebinds every card. Each bind picks a background drawable from the
 * memory's backgroundColor. setUIWithType then shows the views for that type, fills the date for
 * the non-media types, sets the text colour and fills the type's own content. Photos and video
 * thumbnails load through Glide from the stored URI strings, and a tap on a card passes the whole
 * memory to onClick.
 */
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
import com.evnovio.babymonitor.utils.Constants
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MemoriesAdapter(
    private val onClick: (item: Memory) -> Unit
) : RecyclerView.Adapter<MemoriesAdapter.MemoriesViewHolder>() {
    /**
     * Replacing the list rebinds every card, because no per-item change is computed.
     */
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
        // The drawable name is built from the colour number, so backgroundColor 3 looks up
        // back_memory_item_3; getIdentifier returns 0 when no drawable has that name.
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
            // The date is hidden only for video and photo. The block below fills it for exactly the
            // other four types.
            tvDay.isVisible =
                memType != Constants.MEMORY_TYPE_PHOTO && memType != Constants.MEMORY_TYPE_VIDEO_RECORD
            tvMonth.isVisible =
                memType != Constants.MEMORY_TYPE_PHOTO && memType != Constants.MEMORY_TYPE_VIDEO_RECORD
            tvYear.isVisible =
                memType != Constants.MEMORY_TYPE_PHOTO && memType != Constants.MEMORY_TYPE_VIDEO_RECORD
            //note
            tvNote.isVisible = memType == Constants.MEMORY_TYPE_NOTE
            //height
            tvHeight.isVisible = memType == Constants.MEMORY_TYPE_HEIGHT
            tvHeightSm.isVisible = memType == Constants.MEMORY_TYPE_HEIGHT
            //weight
            tvWeight.isVisible = memType == Constants.MEMORY_TYPE_WEIGHT
            tvWeightKg.isVisible = memType == Constants.MEMORY_TYPE_WEIGHT
            //photo
            ivPhoto.isVisible = memType == Constants.MEMORY_TYPE_PHOTO
            //video
            layoutVideo.isVisible = memType == Constants.MEMORY_TYPE_VIDEO_RECORD
            //sound
            layoutAudio.isVisible = memType == Constants.MEMORY_TYPE_AUDIO_RECORD

            // Date parts come from the memory's millisecond timestamp in the device's time zone.
            // The day is padded to two digits, so 7 becomes "07", and the month is its full name
            // in the default locale.
            if (memType == Constants.MEMORY_TYPE_NOTE || memType == Constants.MEMORY_TYPE_HEIGHT ||
                memType == Constants.MEMORY_TYPE_WEIGHT || memType == Constants.MEMORY_TYPE_AUDIO_RECORD) {
                val calendar: Calendar = Calendar.getInstance()
                calendar.timeInMillis = memory.date
                val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
                val day = if (dayOfMonth >= 10) dayOfMonth.toString() else "0$dayOfMonth"
                val formatter: DateFormat = SimpleDateFormat("MMMM", Locale.getDefault())
                val month = formatter.format(calendar.time)
                val year = calendar[Calendar.YEAR]
                tvDay.text = day
                tvMonth.text = month
                tvYear.text = year.toString()
            }
            // Dark backgrounds (4 and 5) get white text
            val textColor = if (memory.backgroundColor == 4 || memory.backgroundColor == 5) Color.WHITE else Color.BLACK
            // Only these text views take the colour; the photo, video and audio views are left as
            // they are.
            tvYear.setTextColor(textColor)
            tvMonth.setTextColor(textColor)
            tvDay.setTextColor(textColor)

            tvNote.setTextColor(textColor)

            tvHeight.setTextColor(textColor)
            tvHeightSm.setTextColor(textColor)

            tvWeight.setTextColor(textColor)
            tvWeightKg.setTextColor(textColor)


            // Each type fills only its own content, and the views of other types were hidden
            // above, so they keep their old text.
            when (memType) {
                Constants.MEMORY_TYPE_NOTE -> {
                    Log.d(TAG, "text ${memory.note}")
                    tvNote.text = memory.note
                }
                Constants.MEMORY_TYPE_HEIGHT -> {
                    // The height value is formatted into the memory_height_sm string resource.
                    tvHeightSm.text = holder.binding.root.context.getString(R.string.memory_height_sm, memory.height)
                }
                Constants.MEMORY_TYPE_WEIGHT -> {
                    // For a whole-number weight such as 3450, integer division gives "3" and then
                    // 450 / 100 = 4, so the text is "3.4". The last two digits are dropped, not
                    // rounded.
                    val kg = "${(memory.weight / 1000)}.${(memory.weight % 1000) / 100}"
                    tvWeightKg.text = holder.binding.root.context.getString(R.string.memory_weight_kg, kg)
                }
                Constants.MEMORY_TYPE_PHOTO -> {
                    // The photo path is stored as a URI string and is parsed before loading.
                    Glide.with(holder.binding.root.context)
                        .load(Uri.parse(memory.pathPhoto))
                        .into(ivPhoto)
                }
                Constants.MEMORY_TYPE_AUDIO_RECORD -> {

                }
                Constants.MEMORY_TYPE_VIDEO_RECORD -> {
                    // asBitmap loads a still image from the video URI as the card's thumbnail.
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
