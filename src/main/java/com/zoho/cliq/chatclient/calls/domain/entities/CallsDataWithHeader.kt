/*
 * Pairs an optional header string with an optional call record; either may be null.
 */
package com.zoho.cliq.chatclient.calls.domain.entities

data class CallsDataWithHeader(val header: String?,val data:CallsData?)
