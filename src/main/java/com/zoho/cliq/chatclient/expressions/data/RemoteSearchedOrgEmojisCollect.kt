package com.zoho.cliq.chatclient.expressions.data

import com.zoho.cliq.chatclient.expressions.domain.entities.CustomEmoji
import com.zoho.cliq.chatclient.expressions.domain.entities.CustomExpressionsSearchResult
import com.zoho.cliq.chatclient.ktx.asyncLaunch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.job

import kotlin.jvm.internal.Ref

/**
 * The job is stored in the caller's ref before any result is emitted, so cancelRemoteSearch can
 * stop the fetch while emitAll is still suspended.
 */
internal suspend fun SmileyRepositoryImpl.collectRemoteSearchedOrgEmojis(
    collector: FlowCollector<CustomExpressionsSearchResult<CustomEmoji>>,
    job: Ref.ObjectRef<Job?>,
    searchKey: String,
) {
    // The remote search runs as a child of the collecting coroutine; its job is kept so it can be cancelled on completion
    job.element =
        asyncLaunch(
            Dispatchers.IO,
            currentCoroutineContext().job
        ) {
            // The return value is not used here; the collector only receives what
            // currentSmileySearchResult emits.
            RemoteSearchedOrgEmojisLoader(this@collectRemoteSearchedOrgEmojis, searchKey)()
        }
    collector.emitAll(SearchedOrgEmojisFlow(currentSmileySearchResult, searchKey))
}
