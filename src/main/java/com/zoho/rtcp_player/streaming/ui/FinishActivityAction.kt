/*
 * Menu click action that sets the shared menu visibility state to false first, then finishes the
 * given activity.
 */
package com.zoho.rtcp_player.streaming.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState

internal class FinishActivityAction(
    private val activity: AppCompatActivity,
    private val showMoreOption: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMoreOption.value = false
        activity.finish()
    }
}
