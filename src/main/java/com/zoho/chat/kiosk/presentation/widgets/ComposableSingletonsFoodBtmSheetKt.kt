/*
 * Holds reusable composable lambdas for a bottom sheet: an empty slot, an "Add" label and two
 * count-step icons. Each is a mutable @JvmField on one object, so reading a field reuses one
 * lambda instance, and reassigning it changes what every later reader gets.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqColors

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsFoodBtmSheetKt {
    /**
     * Draws nothing, which fills a required composable slot while leaving it blank.
     */
    @JvmField
    internal var EmptyContent: @Composable () -> Unit = { }

    /**
     * The RowScope receiver means this lambda can only run inside a Row-scoped slot. Its colour is
     * the fixed androidBlue, not a theme colour.
     */
    @JvmField
    internal var AddText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Add",
            style =
                TextStyle.Default.copy(
                    color = CliqColors.androidBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                ),
        )
    }

    /**
     * Takes its tint from the same getQuaternaryTextColor call as IncreaseCountIcon, so both step
     * icons always share one colour.
     */
    @JvmField
    internal var DecreaseCountIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Remove,
            contentDescription = "decrease_count",
            tint = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme),
        )
    }

    @JvmField
    internal var IncreaseCountIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Add,
            contentDescription = "increase_count",
            tint = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme),
        )
    }
}
