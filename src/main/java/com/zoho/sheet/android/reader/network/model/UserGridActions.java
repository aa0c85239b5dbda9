package com.zoho.sheet.android.reader.network.model;

import com.zoho.sheet.android.reader.network.model.impl.ResponseQueueImpl;

import org.json.JSONObject;

/**
 * Action bookkeeping of one user (keyed by zuid or document id): the queue of server responses
 * and the timing used to wait for responses that arrive out of order. A save response that
 * arrived ahead of its action is parked in serverSaveResponse with the action id it belongs to
 * (tempServerActionId, -1 when none).
 */
public class UserGridActions {

    private final String zuid;

    private ResponseQueue responseQueue = newQueue();

    private long unOrderedWaitingTime;

    private long syncRetardTime;

    private long lastResponseReceivedTime;

    private JSONObject serverSaveResponse;

    private long tempServerActionId = -1;

    public UserGridActions(String zuid) {
        this.zuid = zuid;
    }

    private static ResponseQueue newQueue() {
        return new ResponseQueueImpl(-1, -1, -1);
    }

    public String getZuid() {
        return zuid;
    }

    public ResponseQueue getResponseQueue() {
        return responseQueue;
    }

    public long getUnOrderedWaitingTime() {
        return unOrderedWaitingTime;
    }

    public void setUnOrderedWaitingTime(long unOrderedWaitingTime) {
        this.unOrderedWaitingTime = unOrderedWaitingTime;
    }

    public long getSyncRetardTime() {
        return syncRetardTime;
    }

    public void setSyncRetardTime(long syncRetardTime) {
        this.syncRetardTime = syncRetardTime;
    }

    public long getLastResponseReceivedTime() {
        return lastResponseReceivedTime;
    }

    public void setLastResponseReceivedTime(long lastResponseReceivedTime) {
        this.lastResponseReceivedTime = lastResponseReceivedTime;
    }

    public JSONObject getServerSaveResponse() {
        return serverSaveResponse;
    }

    public void setServerSaveResponse(JSONObject serverSaveResponse) {
        this.serverSaveResponse = serverSaveResponse;
    }

    public long getTempServerActionId() {
        return tempServerActionId;
    }

    public void setTempServerActionId(long tempServerActionId) {
        this.tempServerActionId = tempServerActionId;
    }

    /**
     * Forgets every queued response and parked save response; the timing settings are kept.
     */
    public void reset() {
        responseQueue = newQueue();
        serverSaveResponse = null;
        tempServerActionId = -1;
    }
}
