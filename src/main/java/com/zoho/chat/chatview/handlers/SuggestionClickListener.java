/*
 * Click listener that hides an unfurl preview through the stored suggestion handler, passing the
 * stored text and the clicked view to one of four hide methods chosen by type.
 */
package com.zoho.chat.chatview.handlers;

import android.view.View;

public final class SuggestionClickListener implements View.OnClickListener {
    public final String text;
    public final ChatSuggestionHandler handler;
    public final int type;

    public SuggestionClickListener(ChatSuggestionHandler handler, String text, int type) {
        this.type=type;
        this.handler=handler;
        this.text=text;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 maps to hideUnfurlPreviewThree, 1 to hideUnfurlPreviewFour, 2 to
        // hideUnfurlPreviewTwo, and any other value to hideUnfurlPreviewOne.
        switch (type){
            case 0:  ChatSuggestionHandler.hideUnfurlPreviewThree(handler,text,v); break;
            case 1:  ChatSuggestionHandler.hideUnfurlPreviewFour(handler,text,v);  break;
            case 2:  ChatSuggestionHandler.hideUnfurlPreviewTwo(handler,text,v);   break;
            default: ChatSuggestionHandler.hideUnfurlPreviewOne(handler,text,v);   break;
        }
    }
}
