package com.zoho.chat.chatview.handlers;

import com.zoho.cliq.chatclient.CliqUser;

/**
 * Result of a link preview request: stores the preview and shows it, or shows nothing on failure.
 */
class UnfurlResultHandler {

    static void handleUnfurlResponse(ChatSuggestionHandler handler, String link, CliqUser user, String message, String response) {
        UnfurlAuthListener.Companion.handleUnfurlResponse(handler, link, user, message, response);
    }

    static void handleUnfurlFailure(ChatSuggestionHandler handler, CliqUser user, String message) {
        UnfurlAuthListener.Companion.handleUnfurlFailure(handler, user, message);
    }
}
