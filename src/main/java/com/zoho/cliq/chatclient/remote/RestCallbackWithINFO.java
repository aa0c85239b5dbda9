package com.zoho.cliq.chatclient.remote;

import com.zoho.cliq.chatclient.CliqUser;

/**
 * Task listener that reports the end of a request through one call: the reply body as text, the
 * error (null when the request succeeded; the reply's code, or GENERAL_ERROR, when it failed) and
 * the reply's HTTP status as text. T names the result the caller reads out of the body.
 */
public abstract class RestCallbackWithINFO<T, E, I> extends CliqTask.Listener {

    public abstract void onCompletion(String response, E error, I info);

    @Override
    public void completed(CliqUser currentuser, CliqResponse response) {
        onCompletion(getBody(response), null, getInfo(response));
    }

    @Override
    public void failed(CliqUser currentuser, CliqResponse response) {
        CliqResponse.Code code = response.getCode() != null ? response.getCode() : CliqResponse.Code.GENERAL_ERROR;
        onCompletion(getBody(response), (E) code, getInfo(response));
    }

    private static String getBody(CliqResponse response) {
        Object data = response.getData();
        return data != null ? data.toString() : null;
    }

    private I getInfo(CliqResponse response) {
        return (I) String.valueOf(response.getHttpStatus());
    }
}
