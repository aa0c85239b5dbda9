/*
 * Enumerates five button kinds: chat, audio call, video call, info and profile info.
 */
package com.zoho.chat.calls.ui.info

enum class ButtonType {
    Chat,
    AudioCall,
    VideoCall,
    Info,
    ProfileInfo
}
