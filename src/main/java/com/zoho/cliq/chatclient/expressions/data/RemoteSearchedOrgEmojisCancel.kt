/*
 * Cancels the job held in the shared reference, if there is one.
 */
package com.zoho.cliq.chatclient.expressions.data

import kotlinx.coroutines.Job

import kotlin.jvm.internal.Ref

internal fun cancelRemoteSearch(job: Ref.ObjectRef<Job?>) {
    job.element?.cancel()
}
