package com.zoho.zohocalls.library.groupcall.ui

import android.content.Context

interface GroupCallServiceCallback {


	/**
	 * this method indicates the current group call session end
	 */
	fun sessionEnd()

	/**
	 * Receives a Context when the participant limit is exceeded.
	 */
	fun onParticipantlimimtExceeded(context: Context)

}
