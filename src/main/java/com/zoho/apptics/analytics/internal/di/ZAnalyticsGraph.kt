/*
 * Holds single instances of the analytics trackers and lifecycle callbacks, each built on first
 * access. One SessionTracker is shared: the same instance is passed into ApiTracker and
 * AppticsAppLifeCycle. That tracker reads the analytics_settings preferences, so first touching
 * apiTracker or appLifeCycle also builds sessionTracker and preference.
 */
package com.zoho.apptics.analytics.internal.di

import android.content.Context
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.internal.AppticsActivityLifeCycle
import com.zoho.apptics.analytics.internal.AppticsAppLifeCycle
import com.zoho.apptics.analytics.internal.api.ApiTracker
import com.zoho.apptics.analytics.internal.event.EventTracker
import com.zoho.apptics.analytics.internal.screen.ScreenTracker
import com.zoho.apptics.analytics.internal.session.SessionTracker

internal object ZAnalyticsGraph {
    /**
     * The first use needs AppticsAnalytics.context to be ready, because the lazy getter calls
     * it then.
     */
    val preference by lazy {
        AppticsAnalytics.context.getSharedPreferences("analytics_settings", Context.MODE_PRIVATE)
    }

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first accesses still get one
     * shared instance.
     */
    val sessionTracker: SessionTracker by lazy {
        SessionTracker(preference)
    }

    val screenTracker: ScreenTracker by lazy {
        createScreenTracker()
    }

    val eventTracker: EventTracker by lazy {
        createEventTracker()
    }

    val apiTracker: ApiTracker by lazy {
        ApiTracker(sessionTracker)
    }

    val appLifeCycle: AppticsAppLifeCycle by lazy {
        AppticsAppLifeCycle(sessionTracker)
    }

    val activityLifeCycle: AppticsActivityLifeCycle by lazy {
        createActivityLifeCycle()
    }
}
