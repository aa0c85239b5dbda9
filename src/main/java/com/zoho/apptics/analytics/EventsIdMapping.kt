package com.zoho.apptics.analytics

import java.util.concurrent.ConcurrentHashMap

/**
 * ## Introduction
 *
 * Maps Events, and Events with Groups, to numeric identifiers.
 *
 * ## How to use
 *
 * Create a Class that extends [EventsIdMapping] and implements its lookup methods.
 *
 * Once you have made this class, call [setUpMapping] on an instance of it somewhere before the use
 * of [AppticsEvents].
 */
abstract class EventsIdMapping {

    companion object {
        /**
         * JvmField exposes this as a static field on EventsIdMapping for Java callers.
         * ConcurrentHashMap rejects null keys and values.
         */
        @JvmField
        val eventIdStringMapping = ConcurrentHashMap<String, String> ()
    }
    /**
     * Returns the id for your Event. Pass the Event with
     * hyphen Separated Event and Group (Example: "Event1-Group1") if you have
     * grouping.
     *
     * @param eventsWithGroupSeparatedByHyphen Name of the Event. Can be event Name or Event Name with Group
     * separated by Hyphen if you have grouping.
     * @return Id value for the event.
     */
    abstract fun getIdForEvent(eventsWithGroupSeparatedByHyphen: String): Long

    /**
     * Returns the id for your Event in the given Group.
     *
     * @param event Name of the Event
     * @param eventGroup Name of the Group
     * @return Id value for the Event.
     */
    abstract fun getIdForEvent(event: String, eventGroup: String): Long

    /**
     * Takes the same "Event-Group" hyphen form as getIdForEvent.
     */
    abstract fun getGroupIdForEvent(eventsWithGroupSeparatedByHyphen: String): Long

    abstract fun getGroupIdForEvent(event: String, eventGroup: String): Long

    /**
     * Each call replaces the previously set instance, so the last mapping set up wins.
     */
    fun setUpMapping() {
        AppticsEvents.eventsIdMapping = this
    }
}
