/*
 * A contract for image objects that can copy themselves and write two JSON forms.
 */
package com.adventnet.zoho.websheet.model.image;

import net.sf.json.JSONObject;

public interface ImageObject {

    public ImageObject clone();

    public JSONObject updateResponseObject(int id, Boolean isRemote, String dName);

    public JSONObject writeImageJsonObject(int id);
}
