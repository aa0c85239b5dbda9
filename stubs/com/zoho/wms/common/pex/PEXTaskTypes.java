/*
 * Stand-in for the messaging server SDK's client (PEX layer): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex;

/**
 * Built-in server tasks; the name is sent as the task frame's "task".
 */
public enum PEXTaskTypes {
    REGISTER_INSID,
    SET_HISTORY
}
