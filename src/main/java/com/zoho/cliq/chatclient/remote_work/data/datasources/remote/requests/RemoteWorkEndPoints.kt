/*
 * Relative API paths for status, ephemeral status, check-in, check-out and remote data requests.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote.requests

object RemoteWorkEndPoints {
    const val EPHEMERAL = "api/v2/statuses/ephemeral"
    const val STATUSES = "api/v2/statuses"
    const val REMOTE_CHECKIN = "api/v2/me/checkin"
    const val REMOTE_CHECKOUT = "api/v2/me/checkout"
    /**
     * This path already carries a query string, so any further parameters must be joined with &
     * rather than ?.
     */
    const val REMOTE_DATA = "api/v2/me?source=remote_tools"
}
