/*
 * Turns a linked blocking deque into a stack-like queue: add, offer and put, timed or not, all
 * insert at the head, so the inherited take and poll, which remove from the head, return the
 * newest element first.
 */
package com.zoho.cliq.avlibrary.networkutils

import android.annotation.SuppressLint
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

@SuppressLint("NewApi")
class BlockingLifoQueue<E> : LinkedBlockingDeque<E>() {
    companion object {
        private const val serialVersionUID = -4854985351588039351L
    }

    override fun add(element: E): Boolean {
        return offerFirst(element)
    }

    override val size: Int
        get() = super.size

    override fun offer(element: E): Boolean {
        return offerFirst(element)
    }

    override fun put(element: E) {
        putFirst(element)
    }


    override fun offer(element: E, timeout: Long, unit: TimeUnit): Boolean {
        return offerFirst(element, timeout, unit)
    }
}
