/*
 * Maps the two participant roles to the lowercase strings held in type.
 */
package com.zoho.cliq.chatclient.calls.domain.entities

enum class ParticipantRole(val type: String) {
    Host("host"),
    CoHost("cohost")
}
