/*
 * Models a screen's state: Loading, or Success carrying an untyped result.
 */
package com.zoho.chat.channel

internal sealed class UIState {
    object Loading : UIState()

    class Success(val any: Any) : UIState()
}
