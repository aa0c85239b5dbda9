/*
 * Declares a runtime-retained javax.inject scope annotation for scoped bindings.
 */
package com.zoho.sheet.android.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
