package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.di.AppticsCoreGraph

/**
 * A feedback manager over the core graph's database, device, user and network parts, for the
 * background worker that sends stored feedback.
 */
internal fun createFeedbackManager(): FeedbackManagerImpl = FeedbackManagerImpl(
    AppticsCoreGraph.appContext,
    AppticsCoreGraph.appticsDB,
    AppticsCoreGraph.appticsDeviceManager,
    AppticsCoreGraph.appticsUserManager,
    AppticsCoreGraph.appticsNetwork
)
