/*
 * Renders the co-hosts field of the event form as a lazy-list item: a crown icon, a label, and
 * then avatars of the current co-hosts followed by a chevron. The view model supplies the user
 * context for the avatars. A click first updates the view model's selection, then hands control to
 * the caller's callback.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.adapter.getQuaternaryTextColor
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ui.composables.HorizontalOverlappingUsers
import com.zoho.cliq.chatclient.contacts.Contact

/**
 * Event form item for the co-hosts selection
 */
internal class CoHostsItem(
    private val viewModel: EventCreateOrUpdateViewModel,
    val users: List<Contact>,
    private val onCoHostSelected: () -> Unit
) {
    /**
     * As a LazyItemScope extension it can only be called inside a lazy list item block. It keeps
     * no state and rebuilds from the constructor values on each recomposition.
     */
    @Composable
    fun LazyItemScope.RenderItem() {
        DefaultEventField(
            endContent = {
                Row {
                    // This uses the same layout as HostsRow. The click handler below calls
                    // updateSelectedUsersFromField with "co_hosts" before onCoHostSelected, so the
                    // view model is updated before the caller reacts.
                    HorizontalOverlappingUsers(
                        cliqUser = viewModel.cliqUser,
                        userDpSize = 24.dp,
                        usersList = users,
                        maxVisibleCount = 3
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Icon(
                        imageVector = Icons.Default.ChevronRight,
                        contentDescription = null,
                        tint = getQuaternaryTextColor(
                            MaterialTheme
                        )
                    )
                }
            },
            drawableResId = R.drawable.crown_material,
            text = stringResource(R.string.co_hosts),
            onClick = {
                viewModel.updateSelectedUsersFromField("co_hosts")
                onCoHostSelected()
            }

        )
    }
}
