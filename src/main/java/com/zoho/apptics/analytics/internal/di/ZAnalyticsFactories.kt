package com.zoho.apptics.analytics.internal.di

import com.zoho.apptics.analytics.internal.AppticsActivityLifeCycle
import com.zoho.apptics.analytics.internal.event.EventTracker
import com.zoho.apptics.analytics.internal.screen.ScreenTracker

internal fun createScreenTracker(): ScreenTracker = ScreenTracker()

/** Events are tagged with the screen on display, so the tracker shares the graph's screen tracker. */
internal fun createEventTracker(): EventTracker = EventTracker(ZAnalyticsGraph.screenTracker)

internal fun createActivityLifeCycle(): AppticsActivityLifeCycle = AppticsActivityLifeCycle(ZAnalyticsGraph.screenTracker)
