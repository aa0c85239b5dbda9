/*
 * Holds endpoint URLs and a key for a usage-tracking service, with a parallel _LOCAL set of the
 * same three values.
 */
package com.zoho.cliq.chatclient.constants

object  TrackingURLConstants {
    const val CUSTOMER = "https://api.tracking.example/usage/v1/customer.json"
    /**
     * The trailing slash lets a path segment be appended without a separator.
     */
    const val TRACK = "https://api.tracking.example/usage/v1/customer/" // api  for tracking

    const val KEY = "YOUR_TRACKING_KEY"

    const val CUSTOMER_LOCAL = "https://tracking-local.example/usage/v1/customer.json"
    const val TRACK_LOCAL = "https://tracking-local.example/usage/v1/customer/"
    const val KEY_LOCAL = "YOUR_LOCAL_TRACKING_KEY"


}
