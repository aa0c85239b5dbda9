package com.zoho.sheet.android.reader.network.model.clientFirstAction;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * The client-first actions of one document that the server has not executed yet, by action id.
 * lastClientActionId is the highest id added (-1 when none).
 */
public class ClientFirstActionHolder {

    @Inject
    public ClientFirstActionData clientFirstActionData;

    private final TreeMap<Long, ClientFirstActionData> actions = new TreeMap<>();

    private long lastClientActionId = -1;

    @Inject
    public ClientFirstActionHolder() {
    }

    public void addClientFirstActionData(long actionId, ClientFirstActionData data) {
        actions.put(actionId, data);
        if (actionId > lastClientActionId) {
            lastClientActionId = actionId;
        }
    }

    public ClientFirstActionData getClientFirstActionData(long actionId) {
        return actions.get(actionId);
    }

    /**
     * Drops the action once the server has executed it.
     */
    public void removeClientFirstActionData(long actionId) {
        actions.remove(actionId);
    }

    public long getLastClientActionId() {
        return lastClientActionId;
    }
}
