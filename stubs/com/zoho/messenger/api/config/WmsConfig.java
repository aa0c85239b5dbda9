/*
 * Stand-in for the messaging server SDK's client: not served by any registry; written from its
 * callers in this tree. The wire protocol is described in com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.messenger.api.config;

/**
 * What the client asks the server to send on a connection, as flag bits; the value goes in the
 * connect frame's "config". WmsConfig(n) takes the bits as given.
 */
public class WmsConfig {

    private static final int CHAT_PRESENCE = 1 << 4;
    private static final int ORG_PRESENCE = 1 << 5;
    private static final int CROSS_PRODUCT_MESSAGE = 1 << 6;

    private int config;

    public WmsConfig() {
        this(0);
    }

    public WmsConfig(int config) {
        this.config = config;
    }

    public void enableChatPresence() {
        config |= CHAT_PRESENCE;
    }

    public void enableOrgPresence() {
        config |= ORG_PRESENCE;
    }

    public void enableCrossProductMessage() {
        config |= CROSS_PRODUCT_MESSAGE;
    }

    public int getConfig() {
        return config;
    }
}
