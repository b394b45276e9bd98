/*
 * Builds a Runnable that steps the nightlight editor's character pager and posts itself again on
 * handlerCharacters, so it loops until removed from that handler.
 */
package com.evnovio.babymonitor.ui.monitor

import kotlin.jvm.internal.Ref

// Cycles through the character pages and reschedules itself after each interval
fun ParentConnectedFragment.characterRunnable(scrollPositionCharacters: Ref.IntRef, interval: Ref.LongRef) = object : Runnable {
        override fun run() {
            if(allowToChangeCharacters) {
                val charactersCount = binding.layoutNightlightEditorInclude.vpCharacter.adapter?.itemCount?:0
                // The position wraps to 0 at the item count: with 3 pages it shows 0, 1, 2, then 0
                // again.
                if (charactersCount == scrollPositionCharacters.element)
                    scrollPositionCharacters.element = 0
                if (charactersCount > 0)
                    binding.layoutNightlightEditorInclude.vpCharacter.setCurrentItem(scrollPositionCharacters.element++%charactersCount,true)
            }
            // It reschedules even while changes are disallowed, so the loop survives pauses.
            handlerCharacters.postDelayed(this, interval.element)
        }
    }
