/*
 * A status response is a plain list of StatusResponseItem entries.
 */
package com.zoho.cliq.chatclient.status.data.datasources.remote.responses

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class StatusResponse : ArrayList<StatusResponseItem>()
