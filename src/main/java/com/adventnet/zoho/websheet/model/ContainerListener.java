/*
 * Callback identified by an integer id that receives and exposes JSON messages.
 */
package com.adventnet.zoho.websheet.model;

import net.sf.json.JSONObject;

public interface ContainerListener {

    int getId();

    JSONObject getMessage();

    void notifyMessage(JSONObject message);

    void setId(int id);

}
