/*
 * Stand-in for the messaging server SDK's client (common layer): not served by any registry;
 * written from its callers in this tree.
 */
package com.zoho.wms.common;

/**
 * The product service a connection or request belongs to; its name is what goes over the wire.
 */
public enum WmsService {
    CHAT,
    SHEET,
    RTCP
}
