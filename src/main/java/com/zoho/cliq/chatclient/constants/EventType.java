/*
 * Lists event kinds; each carries a string identical to its constant name, which getEvent returns.
 */
package com.zoho.cliq.chatclient.constants;

public enum EventType {
    START("START"),
    EVENTS_CONFERENCE("EVENTS_CONFERENCE"),
    EVENT_EDITED("EVENT_EDITED"),
    EVENT_REMINDER("EVENT_REMINDER"),
    EVENT_DELETED("EVENT_DELETED");


    private final String event;

    EventType(String status) {
        this.event = status;
    }

    public String getEvent() {
        return this.event;
    }
}
