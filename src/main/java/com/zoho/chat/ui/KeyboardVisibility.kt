/*
 * Tracks whether the soft keyboard is open and exposes this to Compose as a State. A global layout
 * listener on the current view updates that State on every layout pass. The listener is added when
 * the effect starts and removed on dispose.
 */
package com.zoho.chat.ui

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

@Composable
fun keyboardAsState(): State<Keyboard> {
    val keyboardState = remember { mutableStateOf(Keyboard.Closed) }
    val view = LocalView.current
    DisposableEffect(view) {
        val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val screenHeight = view.rootView.height
            // The strip below the visible frame is taken as the keypad. For example, a root height
            // of 2000 and a frame bottom of 1200 give 800, which is above 300 (15%), so the state
            // is Opened.
            val keypadHeight = screenHeight - r.bottom
            keyboardState.value =
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    Keyboard.Opened
                } else {
                    Keyboard.Closed
                }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)

        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    return keyboardState
}
