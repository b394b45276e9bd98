/*
 * Lists phones by name and passes the tapped Phone to onItemClick. Assigning phones replaces the
 * list and rebinds all rows. Each bind sets the name and attaches a new listener that captures
 * that row's Phone, so a recycled view always reports the phone it currently shows.
 */
package com.evnovio.babymonitor.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.data.phones.Phone
import com.evnovio.babymonitor.databinding.ItemPhoneBinding

class PhonesAdapter(private val onItemClick: (phone: Phone) -> Unit) : RecyclerView.Adapter<PhonesAdapter.PhonesViewHolder>() {

    var phones: List<Phone> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class PhonesViewHolder(val binding: ItemPhoneBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhonesViewHolder {
        return PhonesViewHolder(ItemPhoneBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: PhonesViewHolder, position: Int) {
        val phone = phones[position]

        holder.binding.tvPhoneName.text = phone.name

        // The listener sits on layoutPhone, not on the row root, so only taps inside that layout
        // reach onItemClick.
        holder.binding.layoutPhone.setOnClickListener {
            onItemClick(phone)
        }
    }

    override fun getItemCount() = phones.size
}
