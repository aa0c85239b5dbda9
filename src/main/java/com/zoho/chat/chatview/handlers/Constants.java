package com.zoho.chat.chatview.handlers;

/**
 * Ways of entering a huddle from a message button, read by NavigationHandler.openConferencetoChat.
 */
final class Constants {

    /** Watch the huddle's live stream instead of joining the huddle. */
    static final int HUDDLE_JOINTYPE_STREAMING = 1;

    private Constants() {
    }
}
