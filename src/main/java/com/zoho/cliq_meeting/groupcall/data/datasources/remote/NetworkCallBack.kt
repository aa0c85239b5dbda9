/*
 * Carries one connectivity state as an immutable value with data-class equality.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

data class NetworkCallBack(val networkState: ConnectivityState)
