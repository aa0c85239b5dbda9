/*
 * Fills the screen with the white1 background and centers a spinner tinted with the theme color
 * from getCliqColors. It takes no parameters, so callers decide when it is shown.
 */
package com.zoho.chat.calls.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zoho.chat.adapter.withWhite1Background
import com.zoho.chat.ui.composables.getCliqColors

@Composable
fun LoadingScreen() {
    Column(
        modifier = Modifier.fillMaxSize().withWhite1Background(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No progress value is passed, so the indicator spins indefinitely until the caller stops
        // composing this screen.
        CircularProgressIndicator(
            color = getCliqColors(MaterialTheme).themeColor
        )
    }
}
