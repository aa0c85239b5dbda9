package com.zoho.cliq.chatclient.remote.utils

import android.annotation.SuppressLint

import androidx.compose.runtime.internal.StabilityInferred

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

@SuppressLint("NewApi")
@StabilityInferred(parameters = 0)

/**
 * A blocking deque whose queue-style inserts (add, offer, put) go to the head,
 * so the most recently inserted item is taken first (LIFO).
 *
 * @param <E> any type
 */
class BlockingLifoQueue<E> : LinkedBlockingDeque<E>() {

    companion object {
        private const val serialVersionUID = -4854985351588039351L
    }

    /**
     * Inserts go to the head, the same end that take and poll remove from, so the newest item
     * inserted here is returned next.
     */
    override fun add(element: E): Boolean {
        return this.offerFirst(element)
    }

    override fun offer(e: E): Boolean {
        return offerFirst(e)
    }

    override fun offer(e: E, timeout: Long, unit: TimeUnit): Boolean {
        return offerFirst(e, timeout, unit)
    }

    /**
     * This blocks only while the deque is full. With the default capacity of Integer.MAX_VALUE,
     * that is practically never.
     */
    override fun put(e: E) {
        putFirst(e)
    }

    override val size: Int
        get() = super.size
}
