package com.zoho.cliq.chatclient.remote.utils

import android.annotation.SuppressLint

import androidx.compose.runtime.internal.StabilityInferred

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

@SuppressLint("NewApi")
@StabilityInferred(parameters = 0)
/**
 * A blocking deque whose queue-style inserts (add, offer, put) go to the tail,
 * so items are taken in insertion order (FIFO).
 *
 * @param <E> any type
 */
class BlockingFifoQueue<E> : LinkedBlockingDeque<E>() {

    companion object {
        private const val serialVersionUID = -4854985351588039351L
    }

    /**
     * Queue-style inserts go to the tail, and take and poll remove from the head, so items come
     * out oldest first.
     */
    override fun add(element: E): Boolean {
        return this.offerLast(element)
    }

    override fun offer(e: E): Boolean {
        return offerLast(e)
    }

    override fun offer(e: E, timeout: Long, unit: TimeUnit): Boolean {
        return offerLast(e, timeout, unit)
    }

    /**
     * This blocks only while the deque is full. With the default capacity of Integer.MAX_VALUE,
     * that is practically never.
     */
    override fun put(e: E) {
        putLast(e)
    }

    override val size: Int
        get() = super.size
}
