/*
 * Draws, in one centered box, either a themed progress spinner while loading is true or a radio
 * button that reports taps through onClick.
 */
package com.zoho.chat.status.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.ui.composables.cliqColors

@Composable
fun RadioButtonWithLoader(
    modifier: Modifier = Modifier,
    selected: Boolean,
    loading: Boolean = false,
    onClick: () -> Unit,
    radioButtonColors: RadioButtonColors = RadioButtonDefaults.colors()
) {
    // wrapContentSize centers the child when the caller's modifier gives the box more room than
    // the child needs.
    Box(modifier = modifier.wrapContentSize(Alignment.Center)) {
        // While loading, no radio button is drawn, so selected and onClick have no effect and taps
        // are not delivered.
        if (loading) {
            // The 2 dp padding around the 20 dp indicator gives it a 24 dp footprint, and its
            // color comes from the app theme rather than radioButtonColors.
            CircularProgressIndicator(
                modifier = Modifier.padding(2.dp).size(20.dp),
                color = MaterialTheme.cliqColors.themeColor,
                strokeWidth = 2.dp
            )
        } else {
            RadioButton(
                selected = selected,
                onClick = onClick,
                colors = radioButtonColors
            )
        }
    }
}
