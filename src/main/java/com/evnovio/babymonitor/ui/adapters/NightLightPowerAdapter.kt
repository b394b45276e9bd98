/*
 * Shows a row of power multipliers, labelled like "3x", and highlights the chosen one with larger
 * text and a taller spacer. currentPosition starts at 0, so the first item looks selected before
 * any tap. A tap reports the number through onClick, records that row, then rebinds all rows so
 * the old highlight shrinks back.
 */
package com.evnovio.babymonitor.ui.adapters

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.databinding.ItemNightLightPowerBinding

class NightLightPowerAdapter(private val onClick: (number: Int) -> Unit) : RecyclerView.Adapter<NightLightPowerAdapter.NightLightPowerViewHolder>() {

    var numbers: List<Int> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Index of the highlighted row. Replacing numbers does not reset it, so after a shorter list
     * it can point past the end, and then no row is highlighted.
     */
    private var currentPosition = 0

    inner class NightLightPowerViewHolder(val binding: ItemNightLightPowerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NightLightPowerViewHolder {
        return NightLightPowerViewHolder(ItemNightLightPowerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: NightLightPowerViewHolder, position: Int) {
        val number = numbers[position]

        holder.binding.tvPowerNumber.text = "${number}x"
        // The textSize setter takes sp, so the selected row uses 16sp and the others use 14sp.
        holder.binding.tvPowerNumber.textSize = if (currentPosition == holder.adapterPosition) 16f else 14f

        // At a density of 3.0, 48dp and 24dp become 144 and 72 px. The selected row gets the
        // taller spacer.
        val bigSpacePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, holder.binding.root.context.resources.displayMetrics)
        val smallSpacePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, holder.binding.root.context.resources.displayMetrics)
        holder.binding.centralView.layoutParams.height = if (currentPosition == holder.adapterPosition) bigSpacePx.toInt() else smallSpacePx.toInt()

        // onClick fires before currentPosition changes, so the callback runs while the old row is
        // still marked.
        holder.binding.itemNightLightPower.setOnClickListener {
            onClick(number)
            currentPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return numbers.size
    }
}
