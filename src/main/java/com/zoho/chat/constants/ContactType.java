package com.zoho.chat.constants;

/** Kind of one shared contact detail: its name is sent as the detail's "type". */
public enum ContactType {
    Phone,
    Email,
    Birthday
}
