/*
 * Orders active members by descending audio weight, because the arguments are swapped so heavier
 * members sort first.
 */
package com.zoho.zohocalls.library.groupcall.ui

import com.zoho.zohocalls.library.groupcall.ZCActiveMember

class ActiveSpeakerAudioWeightComparator<T> : Comparator<T> {
	override fun compare(o: T, o1: T): Int {
		return kotlin.comparisons.compareValues(
			(o1 as ZCActiveMember).member.audioWeight,
			(o as ZCActiveMember).member.audioWeight
		)
	}
}
