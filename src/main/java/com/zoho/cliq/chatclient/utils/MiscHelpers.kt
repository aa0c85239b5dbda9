package com.zoho.cliq.chatclient.utils

import android.content.res.Resources
import android.os.Bundle

/**
 * Small helpers the chat client shares: one- and two-entry string Bundles for broadcasts, dp to
 * pixels, and regular expression replacement.
 */
object MiscHelpers {

    /**
     * Converts dp to whole pixels with the display density, truncating.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    @JvmStatic
    fun createBundle(key: String, value: String?): Bundle {
        return Bundle().apply {
            putString(key, value)
        }
    }

    @JvmStatic
    fun createBundleWithPairs(key1: String, value1: String?, key2: String, value2: String?): Bundle {
        return Bundle().apply {
            putString(key1, value1)
            putString(key2, value2)
        }
    }

    /**
     * Replaces every match of the regular expression [pattern] in [input].
     */
    @JvmStatic
    fun regexReplace(pattern: String, input: String, replacement: String): String {
        return pattern.toRegex().replace(input, replacement)
    }
}
