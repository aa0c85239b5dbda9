package com.zoho.apptics.analytics

/**
 * A predefined event: value is the event id and groupId the id of its group.
 */
interface EventProtocol {
    val value: Long
    val groupId: Long
}
