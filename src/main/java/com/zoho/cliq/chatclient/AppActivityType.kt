/*
 * Lists the activity kinds a caller reports through ChatClient.setActivityType.
 */
package com.zoho.cliq.chatclient

enum class AppActivityType {
    BASE_ACTIVITY,
    BOT_ACTIVITY,
    CHAT_ACTIVITY,
    OAUTH_ACTIVITY,
    ACTION_ACTIVITY,
    FILE_UPLOAD_PREVIEW_ACTIVITY
}
