/*
 * Opens the location search screen as a callback.
 */
package com.zoho.chat.appletsnew

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity

class SearchLocationLauncher(
    private val context: Context,
    private val activity: FragmentActivity?
) : () -> Unit {
    override fun invoke() {
        try {
            val intent = Intent(context, SearchLocationActivity::class.java)
            // With a null activity, nothing starts. The search result comes back through the
            // activity's result callback under request code 112.
            activity?.startActivityForResult(intent, 112)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
}
