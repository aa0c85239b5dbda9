package com.zoho.cliq.chatclient.expressions.data.datasources.local

// Define a sealed class to represent the different sync states
sealed class SyncState {
    /**
     * Objects carry no data, so each state is one shared instance compared by identity.
     */
    object NotSynced : SyncState()
    object InProgress : SyncState()
    object Completed : SyncState()
}
