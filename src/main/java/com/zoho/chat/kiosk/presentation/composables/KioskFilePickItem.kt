/*
 * Renders a kiosk file field as a full-width card with a dashed grey border. Tapping its icon runs
 * KioskFilePickAction with the same context, isMultiple and cliqUser, so the picker's selection
 * mode matches the hint shown on the card.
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
import com.zoho.chat.kiosk.presentation.KioskItemData
import com.zoho.chat.kiosk.presentation.widgets.TapToActionCard
import com.zoho.chat.kiosk.presentation.widgets.dashedBorder
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.CliqUser

@Composable
fun LazyItemScope.KioskFilePickItem(
    currentKioskItem:KioskItemData,
    isMultiple: Boolean,
    context: Context,
    cliqUser: CliqUser,
) {
    // The title comes from the item's placeHolder, and the description switches on isMultiple
    // between the multi-file and single-file hint. A fresh action object is built on each
    // recomposition and holds nothing beyond these three arguments.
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
        title = currentKioskItem.placeHolder,
        desc = if (isMultiple) "You can select multiple files" else "You can select 1 file",
        onIconClicked = KioskFilePickAction(context,isMultiple,cliqUser)
    )
}
