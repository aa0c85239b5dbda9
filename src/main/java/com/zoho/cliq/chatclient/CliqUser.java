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
