/*
 * Builds the scrolling list of meeting settings as a content lambda that takes padding from the
 * caller. Items come in a fixed order, and the screen share, recording and whiteboard items are
 * added only when their flags are set. The item helpers that need a sheet all receive the same
 * sheetContent, scope and sheetState, so they work with one shared bottom sheet. The switch items
 * read and write view model fields directly.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.cliq_meeting.groupcall.ui.ComposableFunctionBridge
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.MeetingConfigurationsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a composable (PaddingValues) -> Unit, so an instance can be passed wherever such a
 * content lambda is expected. The three module flags are read on each composition to include or
 * omit items.
 */
internal class MeetingConfigurationsLazyColumnContent(
    private val lazyListState: LazyListState,
    private val screenShareModuleEnabled: Boolean,
    private val recordingModuleEnabled: Boolean,
    private val isWhiteBoardModuleEnabled: Boolean,
    private val viewModel: MeetingConfigurationsViewModel,
    private val sheetContent: MutableState<Int>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val context: Context
) : ComposableFunctionBridge.Of1(), @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Applying paddingValues keeps the list inside the space the caller reserves. The
        // caller-supplied lazyListState lets the caller keep or drive the scroll position.
        LazyColumn(modifier = Modifier.padding(paddingValues), state = lazyListState) {
            item {
                MeetingConfigurationsHeader()
            }

            // When the flag is false the item is never added, so later items move up instead of
            // leaving a gap.
            if (screenShareModuleEnabled) {
                item {
                    // Runs inside item, so this is the item scope handed to the helper.
                    ScreenShareItemContent(
                        viewModel = viewModel,
                        sheetContent = sheetContent,
                        scope = scope,
                        sheetState = sheetState
                    ).invoke(this)
                }
            }

            // Always added, unlike the screen share and recording items around it.
            item { AccessGridItemContent(viewModel, sheetContent, scope, sheetState).invoke(this) }

            if (recordingModuleEnabled) {
                item {
                    // with makes the helper instance the receiver, so invoke() runs that helper's
                    // content within this item.
                    with(
                        ViewRecordingItem(
                            viewModel = viewModel,
                            sheetContent = sheetContent,
                            scope = scope,
                            sheetState = sheetState
                        )
                    ) { invoke() }
                }
            }

            item {
                with(
                    ChatTypeStartItem(
                        viewModel = viewModel,
                        context = context,
                        sheetContent = sheetContent,
                        scope = scope,
                        sheetState = sheetState
                    )
                ) { invoke() }
            }

            // Gets only the view model and no sheet state, unlike the items above.
            item {
                with(WaitingRoomBypassItem(viewModel)) { invoke() }
            }

            item {
                with(GuestChatAccessItem(viewModel)) { invoke() }
            }

            if (isWhiteBoardModuleEnabled) {
                item {
                    // Each switch shows the view model value as its checked state and writes the
                    // new value straight back, so the view model is where the setting lives.
                    TextWithThemeSwitch(
                        title = stringResource(R.string.edit_whiteboard_description),
                        isChecked = viewModel.editWhiteBoard.value,
                        onCheckChanged = { viewModel.editWhiteBoard.value = it }
                    )
                }
            }

            item {
                TextWithThemeSwitch(
                    title = stringResource(R.string.gestures),
                    isChecked = viewModel.gestures.value,
                    onCheckChanged = { viewModel.gestures.value = it }
                )
            }

            item {
                TextWithThemeSwitch(
                    title = stringResource(R.string.advanced_reactions),
                    isChecked = viewModel.advancedReactions.value,
                    onCheckChanged = { viewModel.advancedReactions.value = it }
                )
            }

            // The link and other-info sections close the list after all settings and take no
            // inputs.
            item {
                MeetingConfigurationsLinkSection()
            }

            item {
                MeetingConfigurationsOtherInfoSection()
            }
        }
    }
}
