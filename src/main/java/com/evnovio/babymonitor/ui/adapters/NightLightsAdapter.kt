/*
 * Lists saved night lights, each drawn as a picture over a background with its name, and lets one
 * row open an options menu with favorite and delete actions. currentPosition marks the row whose
 * menu is open, and -1 means none. Every change to it rebinds all rows, because each bind derives
 * from it the menu visibility, the dimming of the settings icon and a cover on the other rows.
 * While a menu is open, tapping another row's cover closes it. Favorite and delete report the item
 * through their callbacks, then close the menu.
 */
package com.evnovio.babymonitor.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.data.nightlight.NightLight
import com.evnovio.babymonitor.databinding.ItemNightLightBinding
import com.evnovio.babymonitor.utils.getNightLightId
import com.evnovio.babymonitor.utils.nightLightBackgrounds
import com.evnovio.babymonitor.utils.nightLightChars

class NightLightsAdapter(
    private val onItemClick: (nightLight: NightLight) -> Unit,
    private val onFavoriteClick: (nightLight: NightLight) -> Unit,
    private val onDeleteClick: (nightLight: NightLight) -> Unit) : RecyclerView.Adapter<NightLightsAdapter.NightLightViewHolder>() {

    // RecyclerView
    var nightLights: List<NightLight> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Position
    private var currentPosition = -1

    /**
     * Closes any open menu and redraws every row. Favorite and delete call it after their
     * callbacks, and outside code may call it too.
     */
    fun resetPosition() {
        currentPosition = -1
        notifyDataSetChanged()
    }

    inner class NightLightViewHolder(val binding: ItemNightLightBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(nightLight: NightLight) {
            // Chars
            if (nightLight.screenState == 0) binding.ivNightLight.setImageResource(nightLightChars[0])
            else {
                val nightLightId = getNightLightId(nightLight.form, nightLight.color, nightLight.power)
                binding.ivNightLight.setImageResource(nightLightId)
            }

            // Background
            binding.ivNightLightBackground.setImageResource(nightLightBackgrounds[nightLight.background])

            // Show-Hide menu
            binding.layoutOption.visibility = if (currentPosition == adapterPosition) View.VISIBLE else View.GONE

            // Cover-layout
            if (currentPosition == -1) binding.layoutCover.visibility = View.GONE
            else binding.layoutCover.visibility = if (currentPosition == adapterPosition) View.GONE else View.VISIBLE

            // Set name
            binding.tvNightLightName.text = nightLight.name

            // Listeners

            // Action when selected NightLight
            binding.root.setOnClickListener { onItemClick(nightLight) }

            // Action when pressed ivNightLightSettings
            binding.ivNightlightSettings.alpha = if (currentPosition == adapterPosition) 0.5f else 1f
            binding.ivNightlightSettings.setOnClickListener {
                // Tapping the settings icon on the open row closes its menu. Tapping it on any
                // other row moves the menu there.
                if (currentPosition == adapterPosition) resetPosition()
                else {
                    currentPosition = adapterPosition
                    notifyDataSetChanged()
                }
            }

            // Action when pressed cover-layout
            binding.layoutCover.setOnClickListener {
                // Does the same as resetPosition, written inline.
                currentPosition = -1
                notifyDataSetChanged()
            }

            // Action when pressed layoutFavorite
            binding.layoutFavorite.setOnClickListener {
                // The callback runs before the menu closes. If it replaces nightLights, the rows
                // are rebound again.
                onFavoriteClick(nightLight)
                resetPosition()
            }

            // Action when pressed layoutDelete
            binding.layoutDelete.setOnClickListener {
                onDeleteClick(nightLight)
                resetPosition()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NightLightViewHolder {
        return NightLightViewHolder(ItemNightLightBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: NightLightViewHolder, position: Int) {
        holder.bind(nightLights[position])
    }

    override fun getItemCount() = nightLights.size
}
