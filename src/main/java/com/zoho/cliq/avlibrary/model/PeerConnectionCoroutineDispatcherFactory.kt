/*
 * Each call makes a new dispatcher on its own single-thread executor, so the work sent to it runs
 * one task at a time.
 */
package com.zoho.cliq.avlibrary.model

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

internal object PeerConnectionCoroutineDispatcherFactory : () -> ExecutorCoroutineDispatcher {
    override fun invoke(): ExecutorCoroutineDispatcher {
        return Executors.newSingleThreadScheduledExecutor().asCoroutineDispatcher()
    }
}
