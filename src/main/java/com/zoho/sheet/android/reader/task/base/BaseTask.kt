package com.zoho.sheet.android.reader.task.base

/**
 * A task is prepared with its data, which resets its status to pending, then dispatched:
 * `task.prepare(data).dispatch()`. prepare returns the task itself.
 */
interface BaseTask<T> {
    fun prepare(data: T): BaseTask<*>

    fun dispatch()
}
