/*
 * Shows a list of lullabies in one of two row layouts and lets one row at a time open an options
 * panel. Setting lullabies rebinds every row, and each bind reads the track length from an mp3
 * under the app's files directory with one shared MediaMetadataRetriever. currentPosition holds
 * the row whose panel is open, or -1 for none, and every row reads it on bind: the open row shows
 * its options and dims its settings icon, while the other rows show a cover that closes the panel.
 * Row taps go to onClick unless that row's panel is open, and the options panel passes the
 * lullaby's name to onClickOnFavorite.
 */
package com.evnovio.babymonitor.ui.adapters

import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.App
import com.evnovio.babymonitor.R
import com.evnovio.babymonitor.data.lullabies.Lullaby
import com.evnovio.babymonitor.databinding.ItemLullaby2Binding
import com.evnovio.babymonitor.databinding.ItemLullabyBinding
import com.evnovio.babymonitor.utils.getStringFromTimeWithoutHours

class LullabiesAdapter(
    private val fromLullaby: Boolean,
    private val onClick: (item: Lullaby, position: Int) -> Unit,
    private val onClickOnFavorite: (key: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing the list redraws every row, because no per-item change is computed.
     */
    var lullabies = listOf<Lullaby>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * One retriever serves every bind, so each bind must call setDataSource before it reads
     * metadata.
     */
    private val retriever = MediaMetadataRetriever()
    /**
     * A track is looked up as this directory plus soundPath plus ".mp3".
     */
    private val SOUND_SOURCE = App.INSTANCE.filesDir.toString() + "/lullabies/"
    /**
     * Adapter position of the row whose options panel is open; -1 means no panel is open.
     */
    private var currentPosition = -1

    /**
     * Closes any open panel, and rebinding all rows hides every option panel and cover.
     */
    fun resetPosition() {
        currentPosition = -1
        notifyDataSetChanged()
    }

    /**
     * The layout id doubles as the view type, and every row gets the same one, chosen by
     * fromLullaby.
     */
    override fun getItemViewType(position: Int): Int {
        return if (fromLullaby) R.layout.item_lullaby_2 else R.layout.item_lullaby

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_lullaby_2) {
            val binding =
                ItemLullaby2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            Lullaby2ViewHolder(binding)
        } else {
            val binding =
                ItemLullabyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LullabyViewHolder(binding)
        }
    }

    /**
     * Both branches bind the same views in the same way; only the binding class differs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lullaby = lullabies[position]
        if (holder is LullabyViewHolder) {
            holder.binding.apply {
                ivLullaby.setImageResource(lullaby.pictureId)
                tvLullabyName.text = lullaby.soundName
                retriever.setDataSource(SOUND_SOURCE + lullaby.soundPath + ".mp3")
                val durationStr =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // The duration arrives as milliseconds in a string, so "185000" becomes 185
                // seconds; when it is null the duration text keeps whatever it already showed.
                durationStr?.let {
                    val duration = (it.toLong() / 1000).toInt()
                    tvLullabyDuration.text = getStringFromTimeWithoutHours(duration)
                }
                // A tap on the row whose panel is open only closes the panel; otherwise onClick
                // gets the lullaby and the position it was bound at.
                itemLullaby.setOnClickListener {
                    if (currentPosition == holder.adapterPosition) {
                        resetPosition()
                    } else {
                        onClick(lullaby, position)
                    }
                }
                ivLullabySettings.alpha = if (currentPosition == holder.adapterPosition) 0.5f else 1f
                // Toggles the panel: tapping the same row closes it, and any other row moves the
                // panel there and rebinds all rows so the old one closes.
                ivLullabySettings.setOnClickListener {
                    if (currentPosition == holder.adapterPosition) {
                        resetPosition()
                    } else {
                        currentPosition = holder.adapterPosition
                        notifyDataSetChanged()
                    }
                }
                layoutOption.isVisible = currentPosition == holder.adapterPosition
                // The cover appears only on the other rows while a panel is open; with
                // currentPosition 2, rows 0, 1 and 3 are covered and row 2 shows its options.
                layoutCover.isVisible =
                    currentPosition != holder.adapterPosition && currentPosition != -1
                layoutCover.setOnClickListener { resetPosition() }
                // Passes soundName as the key, then closes the panel.
                layoutOption.setOnClickListener {
                    onClickOnFavorite.invoke(lullaby.soundName)
                    resetPosition()
                }
            }
        } else if (holder is Lullaby2ViewHolder) {
            holder.binding.apply {
                ivLullaby.setImageResource(lullaby.pictureId)
                tvLullabyName.text = lullaby.soundName
                retriever.setDataSource(SOUND_SOURCE + lullaby.soundPath + ".mp3")
                val durationStr =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                durationStr?.let {
                    val duration = (it.toLong() / 1000).toInt()
                    tvLullabyDuration.text = getStringFromTimeWithoutHours(duration)
                }
                itemLullaby.setOnClickListener {
                    if (currentPosition == holder.adapterPosition) {
                        resetPosition()
                    } else {
                        onClick(lullaby, position)
                    }
                }
                ivLullabySettings.alpha = if (currentPosition == holder.adapterPosition) 0.5f else 1f
                ivLullabySettings.setOnClickListener {
                    if (currentPosition == holder.adapterPosition) {
                        resetPosition()
                    } else {
                        currentPosition = holder.adapterPosition
                        notifyDataSetChanged()
                    }
                }
                layoutOption.isVisible = currentPosition == holder.adapterPosition
                layoutCover.isVisible =
                    currentPosition != holder.adapterPosition && currentPosition != -1
                layoutCover.setOnClickListener { resetPosition() }
                layoutOption.setOnClickListener {
                    onClickOnFavorite.invoke(lullaby.soundName)
                    resetPosition()
                }
            }
        }
    }

    override fun getItemCount(): Int = lullabies.size

    inner class LullabyViewHolder(val binding: ItemLullabyBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class Lullaby2ViewHolder(val binding: ItemLullaby2Binding) :
        RecyclerView.ViewHolder(binding.root)
}
