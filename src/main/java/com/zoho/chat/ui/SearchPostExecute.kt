/*
 * Unwraps the shared boolean reference's current value and hands it, with msg and dataFound, to
 * onPostExecute.
 */
package com.zoho.chat.ui

import kotlin.jvm.internal.Ref


@Suppress("UNUSED", "RedundantSuspendModifier", "RedundantUnitReturnType")
internal suspend fun com.zoho.chat.ui.SearchFragment.postExecuteSearch(msg: String, isCheckEmpty: Ref.BooleanRef, dataFound: Boolean) {
    onPostExecute(msg, isCheckEmpty.element, dataFound)
}
