/*
 * Volley success listener that casts the response to String and passes it, with the stored
 * handler, link, user and query, to the unfurl result handler.
 */
package com.zoho.chat.chatview.handlers;

import com.android.volley.Response;
import com.zoho.cliq.chatclient.CliqUser;

public final class UnFurlResponseListener implements Response.Listener {
    public final CliqUser user;
    public final ChatSuggestionHandler handler;
    public final String query;
    public final String link;

    public UnFurlResponseListener(ChatSuggestionHandler handler, CliqUser user, String link, String query) {
        this.handler=handler;
        this.link=link;
        this.user=user;
        this.query=query;
    }

    @Override
    public final void onResponse(Object o) {
        // The call passes handler, link, user, query, which is not the constructor's order, and a
        // response that is not a String throws ClassCastException.
        UnfurlResultHandler.handleUnfurlResponse(handler,link,user,query,(String)o);
    }
}
