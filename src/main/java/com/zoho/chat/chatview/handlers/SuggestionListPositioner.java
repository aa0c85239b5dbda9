package com.zoho.chat.chatview.handlers;

import android.view.View;

/**
 * Places the suggestion list above the composer once a suggestion row has been laid out.
 */
class SuggestionListPositioner {

    static void positionSuggestions(ChatSuggestionHandler handler, View view) {
        SuggestionChildAttachListener.positionSuggestions(handler, view);
    }
}
