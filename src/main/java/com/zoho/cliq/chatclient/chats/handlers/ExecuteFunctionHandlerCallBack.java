package com.zoho.cliq.chatclient.chats.handlers;

import com.zoho.cliq.chatclient.CliqUser;

import java.util.Hashtable;

/**
 * Receives the outcome of a function execution. It gets either the parsed result element with the
 * request context echoed back, or the tag with an error message.
 */
public interface ExecuteFunctionHandlerCallBack {
    void handleFunctionExecutionResponse(CliqUser cliqUser, Hashtable response, String chid, String tag, String fname, boolean istempmsg, String existing_stime);

    void onExecuteError(String tag, String error);
}
