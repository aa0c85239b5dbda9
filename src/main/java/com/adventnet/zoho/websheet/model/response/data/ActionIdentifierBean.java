/*
 * Carries the identifiers of one action: its aid, the acting utid, rsid, the last executed and
 * last saved action ids, a served-state number and a server-action flag. There is no setter for
 * utid or for the server flag, so both stay as given to the constructor.
 * UserSpecificJsonResponseCreator compares utid with the current user's utid.
 */
package com.adventnet.zoho.websheet.model.response.data;

public class ActionIdentifierBean {

    private int aid;
    private String utid;
    private String rsid;
    private boolean isServerAction;
    private int lastExecutedActionId;
    private int lastSavedId;
    private int documentServedState;

    /**
     * Arguments come in a different order from the fields: the four ints first, then utid, rsid
     * and the flag. Passing utid and rsid the wrong way round compiles without error.
     */
    public ActionIdentifierBean(int aid, int lastExecutedActionId, int  lastSavedId, int documentServedState, String utid, String rsid,
                                boolean isServerAction) {
        this.aid = aid;
        this.lastExecutedActionId = lastExecutedActionId;
        this.lastSavedId = lastSavedId;
        this.rsid = rsid;
        this.isServerAction = isServerAction;
        this.documentServedState = documentServedState;
        this.utid = utid;

    }

    public int getAid () {
        return this.aid;
    }

    public int getLastExecutedActionId () {
        return this.lastExecutedActionId;
    }

    /**
     * Returns the field set from the lastSavedId argument or setLastSavedActionId.
     */
    public int getLastSavedActionId () {
        return this.lastSavedId;
    }

    public String getRsid () {
        return this.rsid;
    }

    public String getUtid() {
        return this.utid;
    }

    public int getdocumentServedState () {
        return this.documentServedState;
    }

    public boolean isServerAction () {
        return this.isServerAction;
    }

    public void setAid (int aid) {
        this.aid = aid;
    }

    public void setLastExecutedActionId (int id) {
        this.lastExecutedActionId = id;
    }

    public void setLastSavedActionId (int id) {
        this.lastSavedId = id;
    }

    public void setRsid (String rsid) {
        this.rsid =  rsid;
    }
    
    public void setdocumentServedState (int state) {
        this.documentServedState = state;
    }

}
