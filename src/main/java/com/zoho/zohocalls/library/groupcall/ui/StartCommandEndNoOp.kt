package com.zoho.zohocalls.library.groupcall.ui

/**
 * Callback that does nothing. */
object StartCommandEndNoOp : () -> Unit {
	/**
	 * A Kotlin object, so every caller shares this one instance.
	 */
	override fun invoke() {
	}
}
