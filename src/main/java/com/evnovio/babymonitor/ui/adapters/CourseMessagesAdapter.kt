/*
 * Shows a chat-like list of course messages, placing each on the user side or the specialist side.
 * Replacing messages rebinds every row. onBindViewHolder picks the side from fromUser and loads
 * the text from a string-array resource chosen by message id and indexed by textId.
 */
package com.evnovio.babymonitor.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnovio.babymonitor.data.courses.CourseMessage
import com.evnovio.babymonitor.databinding.ItemCourseBinding

class CourseMessagesAdapter :
    RecyclerView.Adapter<CourseMessagesAdapter.CourseViewHolder>() {


    var messages:List<CourseMessage> = emptyList()
        set(value) {
            field = value
            // This is a whole-list refresh with no diffing, so any change redraws every row.
            notifyDataSetChanged()
        }

    inner class CourseViewHolder(val binding: ItemCourseBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCourseBinding.inflate(inflater, parent, false)
        return CourseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val message = messages[position]
        holder.binding.apply {
            clCourseUser.visibility = if (message.fromUser) View.VISIBLE else View.GONE
            clCourseSpecialist.visibility = if (message.fromUser) View.GONE else View.VISIBLE
            val context = root.context
            // The resource name is built at runtime, e.g. id 3 gives course_text_3; getIdentifier
            // returns 0 when no such array exists.
            val resourceId = context.resources.getIdentifier(
                "course_text_${message.id}",
                "array",
                context.packageName
            )
            // textId picks one entry of that array, e.g. textId 0 is its first string.
            val text = root.resources.getStringArray(resourceId)[message.textId]
            if (message.fromUser) {
                tvCourseUser.text = text
            } else {
                tvCourseSpecialist.text = text
            }
        }

    }

    override fun getItemCount(): Int = messages.size
}
