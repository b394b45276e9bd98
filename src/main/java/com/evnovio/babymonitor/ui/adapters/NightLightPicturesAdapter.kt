/*
 * Shows a list of images given as URI strings, one per row. Assigning pictures stores the list and
 * rebinds every row. Each bind parses the string at its position and hands the Uri to the
 * ImageView, which decodes the image on the main thread whenever a row is bound.
 */
package com.evnovio.babymonitor.ui.adapters

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.databinding.ItemNightLightPictureBinding

class NightLightPicturesAdapter : RecyclerView.Adapter<NightLightPicturesAdapter.NightLightPicturesViewHolder>() {

    var pictures: List<String> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class NightLightPicturesViewHolder(val binding: ItemNightLightPictureBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NightLightPicturesViewHolder {
        return NightLightPicturesViewHolder(ItemNightLightPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: NightLightPicturesViewHolder, position: Int) {
        // Uri.parse does not check the string, so a bad entry only shows up when setImageURI fails
        // to load it.
        val image = Uri.parse(pictures[position])
        holder.binding.ivPicture.setImageURI(image)
    }

    override fun getItemCount() = pictures.size
}
