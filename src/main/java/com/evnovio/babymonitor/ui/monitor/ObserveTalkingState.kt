/*
 * Applies every talking-to-baby state to the talk control through TalkingStateCollector,
 * suspending while collecting.
 */
package com.evnovio.babymonitor.ui.monitor

class ObserveTalkingState(
    private val fragment: ParentConnectedFragment
) {
    suspend operator fun invoke() {
        fragment.connectedViewModel.isTalkingToBaby
            .collect(TalkingStateCollector(fragment))
    }
}
