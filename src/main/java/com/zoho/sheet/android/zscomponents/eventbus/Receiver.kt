/*
 * A runtime-retained marker that register scans for to find event handler methods.
 */
package com.zoho.sheet.android.zscomponents.eventbus

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Receiver
