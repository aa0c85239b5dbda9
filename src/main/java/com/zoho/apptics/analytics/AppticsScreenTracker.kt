package com.zoho.apptics.analytics

import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph

/**
 * This Object keeps track of Users Activities.
 *
 * Activities are tracked automatically by the SDK through their lifecycle.
 * Only in cases where you are doing some processing in Screens outside of the Activities lifecycle
 * or in cases where you open some dialog, you will have to use this Object.
 */
object AppticsScreenTracker {
    /**
     * Call this Method when Your Screen comes into your Focus. Call the function in your [Fragment.onStart]
     * method or [Activity.onStart] methods. In Composables, you can use the [DisposableEffect].
     *
     * @param screenName The name of the Screen.
     */
    fun inScreen(screenName: String) {
        // Activity starts reach this same processInScreen call automatically, keyed by the
        // Activity's canonical class name.
        ZAnalyticsGraph.screenTracker.processInScreen(screenName)
    }

    /**
     * Call this Method when Your Screen loses your Focus. Call the function in your [Fragment.onStop]
     * method or [Activity.onStop] methods. In Composables, you can use the [DisposableEffect].
     *
     * @param screenName The name of the Screen.
     */
    fun outScreen(screenName: String) {
        // Pairs with inScreen. Activity stops reach processOutScreen the same way, also keyed by
        // canonical class name.
        ZAnalyticsGraph.screenTracker.processOutScreen(screenName)
    }
}
