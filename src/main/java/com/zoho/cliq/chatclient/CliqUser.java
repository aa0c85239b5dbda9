package com.zoho.cliq.chatclient;

public class CliqUser {
    private String zuid;
    private String orgid;

    public CliqUser(String zuid, String orgid) {
        this.zuid = zuid;
        this.orgid = orgid;
    }

    public String getOrgid() {
        return orgid;
    }

    /**
     * URL of this user's chat list API: the app's network URL followed by the chats path.
     */
    public String getApiUrl() {
        return com.zoho.cliq.chatclient.remote.constants.URLConstants.getAppNetworkUrl(this) + "/" + com.zoho.cliq.chatclient.remote.constants.URLConstants.CHATS_V1;
    }

    public String getZuid() {
        return zuid;
    }

    /**
     * orgid is the only field that can change; zuid stays fixed after construction.
     */
    public void updateORGid(String ORGid) {
        this.orgid = ORGid;
    }
}
