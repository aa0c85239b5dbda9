/*
 * Renders the kiosk location field as a full-width dashed-border card like the file-pick item, but
 * with an empty description. Tapping the icon runs KioskLocationPermissionAction, which checks GPS
 * and location access before asking kioskViewModel for the current location.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.chat.kiosk.presentation.widgets.TapToActionCard
import com.zoho.chat.kiosk.presentation.widgets.dashedBorder
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.CliqUser

@Composable
fun LazyItemScope.KioskTapToActionItem(
    title: String,
    context: Context,
    cliqUser: CliqUser,
    kioskViewModel: KioskViewModel,
) {
    // A new action is built on each recomposition. It holds only the context, user and view model
    // passed here, so no tap state carries over between recompositions.
    TapToActionCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .dashedBorder(
                width = 1.5.dp,
                radius = 8.dp,
                color = MaterialTheme.cliqColors.surface.separatorGrey
            ),
        actionIcon = Icons.Outlined.AddCircleOutline,
        title = title,
        desc = "",
        onIconClicked = KioskLocationPermissionAction(context,cliqUser,kioskViewModel)
    )
}
