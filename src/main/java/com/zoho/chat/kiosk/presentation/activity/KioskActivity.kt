package com.zoho.chat.kiosk.presentation.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zoho.chat.ui.composables.CliqTheme

@Composable
fun Greeting(name: String) {
    Text(text = "Hello $name!")
}

@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    // Dark theme with dynamic colour off, so the preview's colours don't follow the device.
    CliqTheme(themeId = 1, darkTheme = true, dynamicColor = false) {
        Greeting("Android")
    }
}
