/*
 * Restyles the talk control from the talking state. True selects the active background, white text
 * and icon, and the speak label; false selects the disabled background, the text_remote colour and
 * the talk label.
 */
package com.evnovio.babymonitor.ui.monitor

import androidx.core.content.res.ResourcesCompat
import com.evnovio.babymonitor.R
import kotlinx.coroutines.flow.FlowCollector

class TalkingStateCollector(
    private val fragment: ParentConnectedFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The null theme arguments resolve the drawable and colours without a theme.
            fragment.binding.layoutTalk.background = ResourcesCompat.getDrawable(
                fragment.resources,
                R.drawable.background_talk,
                null
            )
            fragment.binding.tvTalk.setTextColor(fragment.resources.getColor(R.color.white, null))
            fragment.binding.tvTalk.text = fragment.getString(R.string.speak)
            fragment.binding.ivTalk.setColorFilter(fragment.resources.getColor(R.color.white, null))
        } else {
            // Every view set in the true branch is set here too, so each emission fully replaces
            // the previous look whatever the order of states.
            fragment.binding.layoutTalk.background = ResourcesCompat.getDrawable(
                fragment.resources,
                R.drawable.background_talk_disable,
                null
            )
            fragment.binding.tvTalk.setTextColor(
                fragment.resources.getColor(
                    R.color.text_remote,
                    null
                )
            )
            fragment.binding.tvTalk.text = fragment.getString(R.string.talk)
            fragment.binding.ivTalk.setColorFilter(
                fragment.resources.getColor(
                    R.color.text_remote,
                    null
                )
            )
        }
    }
}
