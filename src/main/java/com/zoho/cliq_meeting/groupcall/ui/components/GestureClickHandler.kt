/*
 * Click callback for one gesture chip.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import com.zoho.cliq_meeting.groupcall.data.GestureName
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class GestureClickHandler(
    private val onGestureClickAction: (GestureName, CoroutineContext) -> Unit,
    gestureList: ArrayList<GestureData>,
    private val itr: Int,
    private val scope: CoroutineScope
) : () -> Unit {
    private val gestureList = gestureList
    /**
     * On each click it reads the gesture name at position itr in the list and passes it, with the
     * scope's coroutine context, to the supplied action. The lookup happens at click time, so an
     * itr outside the list's bounds throws then rather than at construction.
     */
    override fun invoke() {
        onGestureClickAction(
            gestureList[itr].gestureName, scope.coroutineContext
        )
    }
}
