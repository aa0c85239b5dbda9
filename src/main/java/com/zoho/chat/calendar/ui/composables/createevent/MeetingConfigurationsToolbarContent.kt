/*
 * Draws the top bar of the meeting configurations screen inside a Box. A ToolBar takes a close
 * icon, colors from AdapterUiHelper, and a title built by ToolBarContent, which receives the
 * permission callback. A divider is laid along the bar's bottom edge. Because positionOnTop.value
 * is read during invoke, the bar recomposes whenever that state changes.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.cliq_meeting.groupcall.ui.ComposableFunctionBridge
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.ToolbarDivider

internal class MeetingConfigurationsToolbarContent(
    private val positionOnTop: State<Boolean>,
    private val onNavigationIconClicked: () -> Unit,
    private val dirty: Int,
    private val onPermissionSelected: () -> Unit
) : ComposableFunctionBridge.Of0(), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier) {
            // The close icon's click goes straight to onNavigationIconClicked, so what closing
            // does is decided entirely by the caller.
            ToolBar(
                navigationIcon = painterResource(id = R.drawable.ic_baseline_close_24),
                navigationIconTintColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
                // no elevation while the content is scrolled to the top
                elevation = if (positionOnTop.value) {
                    // For example, positionOnTop true gives 0.dp and false gives 4.dp.
                    0.dp
                } else {
                    4.dp
                },
                titleContent = { ToolBarContent(onPermissionSelected).invoke(this) },
                onNavigationIconClick = onNavigationIconClicked
            )
            // It is declared after the ToolBar in the same Box, so it is drawn over the bar and
            // aligned to its bottom centre.
            ToolbarDivider(Modifier.align(Alignment.BottomCenter))
        }
    }

}
