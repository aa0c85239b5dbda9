package com.zoho.apptics.core

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

/**
 * Wraps a context so its resources use the locale set through AppticsSettings.setLocale; without
 * one the context is returned as is.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        @JvmStatic
        fun wrap(context: Context): Context {
            val locale = AppticsModule.locale ?: return context
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return LocaleContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
