package com.zoho.sheet.android.reader.service

/**
 * A service that is first given the resource it works on, then subscribed to:
 * `service.create(resource).subscribe(subscription)`. create returns the service itself.
 */
interface BaseService<T> {
    fun create(data: T): AbstractBaseService<*>
}
