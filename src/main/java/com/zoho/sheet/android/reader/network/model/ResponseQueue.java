package com.zoho.sheet.android.reader.network.model;

import org.json.JSONObject;

/**
 * The responses of the server actions of one user, kept in the order they arrived, with the ids
 * that tell which action was requested, received and executed last.
 */
public interface ResponseQueue {

    void addResponse(long actionId, JSONObject response);

    long getLastExecutedActionId();

    void setLastExecutedActionId(long lastExecutedActionId);

    long getMaxRecievedIDByClient();

    void setMaxRecievedIDByClient(long maxRecievedIDByClient);

    long getRequestedActionId();

    void setRequestedActionId(long requestedActionId);

    int getQueueSize();

    JSONObject getResponse(long actionId);

    boolean isActionIdExpired(long actionId);

    boolean isActionNotExecuted(long actionId);

    boolean isEmpty();

    boolean isResponseAdded(long actionId, JSONObject response);

    boolean isResponseInOrder(long actionId);

    void removeResponse(long actionId);

    void tostring();
}
