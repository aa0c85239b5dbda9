/*
 * Holds a connection's two possible states: disconnected or connected.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

enum class ConnectivityState {
    DISCONNECTED,
    CONNECTED
}
