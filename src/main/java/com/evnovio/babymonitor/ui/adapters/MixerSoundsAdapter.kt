/*
 * Shows mixer sounds as image tiles that switch between an active and an inactive look when
 * tapped. The adapter keeps no selection state of its own. Each bind reads isActive from the
 * MixerSound, and the click listener flips that flag on the same object, so the choice survives
 * rebinding while those objects stay in mixerSounds. Active tiles take their image from a typed
 * array resource indexed by soundName, and inactive tiles use pictureID. Each tile also gets fixed
 * per-position margins, converted from dp to pixels.
 */
package com.evnovio.babymonitor.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.mixers.MixerSound
import com.evnovio.babymonitor.databinding.ItemMixerSoundBinding

class MixerSoundsAdapter : RecyclerView.Adapter<MixerSoundsAdapter.MixerSoundsViewHolder>() {

    /**
     * The setter stores the given list reference and redraws every row. The MixerSound objects
     * inside it are the ones the click listener later mutates.
     */
    var mixerSounds: List<MixerSound> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class MixerSoundsViewHolder(val binding: ItemMixerSoundBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MixerSoundsViewHolder {
        return MixerSoundsViewHolder(ItemMixerSoundBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MixerSoundsViewHolder, position: Int) {
        val mixerSound = mixerSounds[position]
        val context = holder.binding.root.context
        if (mixerSound.isActive) {
            // soundName must parse as an Int, or toInt throws NumberFormatException. Its value is
            // the index into mixer_sounds_selected_array.
            holder.binding.ivMixerSound.setImageResource(getPicture(mixerSound.soundName.toInt()))
            holder.binding.ivMixerSound.background = ResourcesCompat.getDrawable(context.resources, R.drawable.background_mixer_sound_fill, null)
        } else {
            holder.binding.ivMixerSound.background = ResourcesCompat.getDrawable(context.resources, R.drawable.background_mixer_sound, null)
            holder.binding.ivMixerSound.setImageResource(mixerSound.pictureID)
        }

        // Flips the model flag and restyles this view in place without notifying the adapter. The
        // tile updates at once, and later binds read the stored flag.
        holder.binding.ivMixerSound.setOnClickListener {
            mixerSound.isActive = !mixerSound.isActive

            if (mixerSound.isActive) {
                holder.binding.ivMixerSound.setImageResource(getPicture(mixerSound.soundName.toInt()))
                holder.binding.ivMixerSound.background = ResourcesCompat.getDrawable(context.resources, R.drawable.background_mixer_sound_fill, null)
            } else {
                holder.binding.ivMixerSound.setImageResource(mixerSound.pictureID)
                holder.binding.ivMixerSound.background = ResourcesCompat.getDrawable(context.resources, R.drawable.background_mixer_sound, null)
            }
        }

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Per-position margins (left, top, right, bottom) in dp
        val density = holder.binding.root.context.resources.displayMetrics.density
        // Margins depend only on the adapter position. For example, position 3 gives 15, 12, 0, 14
        // dp, which at a density of 2.0 becomes 30, 24, 0, 28 px. Positions not listed, such as 0
        // and 6, fall to the else row.
        val arrayMargin: Array<Int> = when (position) {
            1, 10 -> arrayOf(11, 0, 0, 15)
            2, 7, 17 -> arrayOf(12, 12, 4, 2)
            3, 8 -> arrayOf(15, 12, 0, 14)
            9, 12 -> arrayOf(3, 1, 15, 10)
            4, 11 -> arrayOf(0, 0, 2, 7)
            5, 18 -> arrayOf(0, 0, 12, 15)
            else -> arrayOf(0, 14, 12, 12)
        }
        params.setMargins(
            (density * arrayMargin[0]).toInt(),
            (density * arrayMargin[1]).toInt(),
            (density * arrayMargin[2]).toInt(),
            (density * arrayMargin[3]).toInt())

        holder.binding.ivMixerSound.layoutParams = params
    }

    override fun getItemCount() = mixerSounds.size

    /**
     * Reads the resource id stored at index id of the selected-images array, with 0 as the default
     * when that entry holds no resource. The TypedArray is recycled before returning because it
     * must not be used after recycle.
     */
    private fun getPicture(id: Int): Int {
        val typedArray = App.context.resources.obtainTypedArray(R.array.mixer_sounds_selected_array)
        val result = typedArray.getResourceId(id, 0)
        typedArray.recycle()
        return result
    }

    companion object {
        private const val TAG = "MixerSoundsAdapter"
    }
}
