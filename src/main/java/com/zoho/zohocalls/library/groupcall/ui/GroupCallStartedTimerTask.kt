/*
 * Each run reports milliseconds since startTime to the service observer; a zero start time or a
 * negative difference reports 0.
 */
package com.zoho.zohocalls.library.groupcall.ui

import java.util.TimerTask

class GroupCallStartedTimerTask(
	private val startTime: Long,
	private val service: GroupCallService
) :
	TimerTask() {

	override fun run() {

		var timer = 0L
		if (startTime != 0L) {
			timer = System.currentTimeMillis() - startTime
		}
		if (timer < 0) {
			timer = 0L
		}

		service.observer?.onTimerUpdate(timer)

	}

}
