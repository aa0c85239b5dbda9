/*
 * Plain enum of three call tab kinds with no attached values.
 */
package com.zoho.cliq.chatclient.calls.domain.entities

enum class CallTabType {
    All,
    Meeting,
    MissedCall
}
