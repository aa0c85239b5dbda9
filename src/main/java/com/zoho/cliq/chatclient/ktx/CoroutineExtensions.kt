package com.zoho.cliq.chatclient.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

suspend fun asyncLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    parent: Job? = null,
    block: suspend () -> Unit
): Job {
    // Each call gets its own scope whose SupervisorJob is a child of parent, so cancelling parent
    // cancels the block. The scope is cancelled after the block ends, including on failure or
    // cancellation, so it does not outlive the job.
    val currentScope = CoroutineScope(context + SupervisorJob(parent))
    val currentJob = currentScope.launch {
        block()
        currentScope.cancel()
    }.apply {
        invokeOnCompletion {
            currentScope.cancel()
        }
    }
    return currentJob
}
