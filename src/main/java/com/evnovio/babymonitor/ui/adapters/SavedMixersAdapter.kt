/*
 * Shows saved mixers as a list where at most one row at a time can open an options panel, with
 * favorite and delete actions, while every other row is covered. currentPosition is the shared
 * state: the settings icon sets it to a row, and the cover, the favorite action or a tap on the
 * open row set it back to -1. Each change redraws the whole list, so every row re-reads
 * currentPosition when it is bound again. Each row's picture comes from the first sound's name,
 * read as an index into a resource array.
 */
package com.evnovio.babymonitor.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.mixers.FavoriteMixer
import com.evnovio.babymonitor.databinding.ItemSavedMixerSoundBinding

class SavedMixersAdapter(
    private val onItemClick: (FavoriteMixer) -> Unit,
    private val onClickOnFavorite: (FavoriteMixer) -> Unit,
    private val onClickOnDelete: (FavoriteMixer) -> Unit
) :
    RecyclerView.Adapter<SavedMixersAdapter.SavedMixerViewHolder>() {

    /**
     * Assigning a new list redraws every row, because no diff is computed.
     */
    var savedMixers: List<FavoriteMixer> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The value -1 means no row has its options open; otherwise it is the adapter position of the
     * open row.
     */
    private var currentPosition = -1

    fun resetPosition() {
        currentPosition = -1
        notifyDataSetChanged()
    }

    inner class SavedMixerViewHolder(val binding: ItemSavedMixerSoundBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedMixerViewHolder {
        return SavedMixerViewHolder(
            ItemSavedMixerSoundBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SavedMixerViewHolder, position: Int) {
        val savedMixer = savedMixers[position]
        holder.binding.apply {
            // This needs at least one sound, and the first sound's name must be a decimal integer;
            // an empty list or a non-numeric name throws here.
            ivSavedMixer.setImageResource(getPicture(savedMixer.mixerSounds[0].soundName.toInt()))
            tvSavedMixerName.text = savedMixer.favoriteMixerName
            itemSavedMixer.setOnClickListener {
                // A tap on the row that is already open closes it instead of firing onItemClick.
                if (currentPosition == holder.adapterPosition)
                    resetPosition()
                else
                    onItemClick(savedMixer)
            }
            layoutFavorite.setOnClickListener {
                onClickOnFavorite(savedMixer)
                resetPosition()
            }
            layoutDelete.setOnClickListener {
                onClickOnDelete(savedMixer)
            }
            // The settings icon is dimmed to half opacity only on the open row.
            ivSavedMixerSettings.alpha = if (currentPosition == holder.adapterPosition) 0.5F else 1F
            ivSavedMixerSettings.setOnClickListener {
                currentPosition = holder.adapterPosition
                notifyDataSetChanged()
            }
            layoutOption.isVisible = currentPosition == position
            // The cover shows only while another row is open; for example, with currentPosition 2,
            // rows 0, 1 and 3 are covered and row 2 is not, and tapping any cover closes row 2.
            layoutCover.isGone =
                (currentPosition == holder.adapterPosition || currentPosition == -1)
            layoutCover.setOnClickListener {
                currentPosition = -1
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = savedMixers.size

    /**
     * Looks up the drawable id at index id in the selected-sounds array, returning 0 when that
     * slot holds no resource, and recycles the array once it has been read.
     */
    private fun getPicture(id: Int): Int {
        val typedArray = App.context.resources.obtainTypedArray(R.array.mixer_sounds_selected_array)
        val imageId = typedArray.getResourceId(id, 0)
        typedArray.recycle()
        return imageId
    }
}
