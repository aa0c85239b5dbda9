/*
 * Reports whether a ring request failed or succeeded, with no payload.
 */
package com.zoho.zohocalls.library.groupcall.ui

interface GroupCallRingApiCallbacks {

	fun onRingFailed()

	fun onRingSuccess()


}
