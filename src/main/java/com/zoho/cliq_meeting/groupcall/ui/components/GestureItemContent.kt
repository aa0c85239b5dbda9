/*
 * Renders one row of a lazy list of gesture groups, where the string at the given index picks
 * which counts are read from the shared vote state. "speed" pairs slow with fast, "vote" pairs yes
 * with no, and "timeout" shows a single count. Any other string renders nothing. Each group is
 * drawn as a chip set with the current reset-button visibility. Its reset callback receives the
 * row's own string, for example "vote".
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount

class GestureItemContent(
    private val items: List<String>,
    private val gestureVoteCount: MutableState<GestureVoteCount>,
    private val resetGesture: (String) -> Unit,
    private val showResetBtn: State<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {

        // Both .value reads happen inside this composable, so a change to the vote counts or to
        // the reset flag recomposes the row.
        when (val item = items[index]) {
            "speed" -> {
                val slowData = GestureData(
                    GestureName.SLOW, gestureVoteCount.value.slow
                )
                val fastData = GestureData(
                    GestureName.FAST, gestureVoteCount.value.fast
                )
                GestureChipSet(
                    slowData, fastData, showResetBtn.value
                ) {
                    resetGesture(item)
                }
            }
            "vote" -> {
                val yesData = GestureData(
                    GestureName.YES, gestureVoteCount.value.yes
                )
                val noData = GestureData(
                    GestureName.NO, gestureVoteCount.value.no
                )
                GestureChipSet(
                    yesData, noData, showResetBtn.value
                ) {
                    resetGesture(item)
                }
            }
            "timeout" -> {
                val timeOutData = GestureData(
                    GestureName.TIMEOUT, gestureVoteCount.value.timeOut
                )
                // Timeout has no paired gesture, so null is passed in place of the second chip's
                // data.
                GestureChipSet(
                    timeOutData, null, showResetBtn.value
                ) {
                    resetGesture(item)
                }
            }
            else -> {}
        }
    }
}
