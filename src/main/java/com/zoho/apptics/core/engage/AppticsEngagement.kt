package com.zoho.apptics.core.engage

import org.json.JSONObject

/**
 * One tracked engagement (session, screen, event, ...). asJSON is null while it is incomplete,
 * and such an engagement is not stored.
 */
interface AppticsEngagement {
    fun asJSON(): JSONObject?
    fun size(): Int
    fun type(): AppticsEngagementType
}
