/*
 * Defers a call to the activity's onPostExecute. The flag is read from the shared Ref at run time,
 * not when the task is built.
 */
package com.zoho.chat.chatview.ui

import kotlin.jvm.internal.Ref

class PostExecuteTask(activity : ForwardActivity,msg : String?,isCheckEmpty : Ref.BooleanRef) {
    private val msg = msg
    private val activity = activity
    private val isCheckEmpty = isCheckEmpty

    fun run() {
        activity.onPostExecute(msg, isCheckEmpty.element)
    }

}
