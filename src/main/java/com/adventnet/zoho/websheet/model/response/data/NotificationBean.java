package com.adventnet.zoho.websheet.model.response.data;

import net.sf.json.JSONArray;

/**
 * A notification for the user: its type (an action constant) and its content.
 */
public class NotificationBean {

    private final int type;
    private final JSONArray content;

    public NotificationBean(int type, JSONArray content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public JSONArray getContent() {
        return content;
    }
}
