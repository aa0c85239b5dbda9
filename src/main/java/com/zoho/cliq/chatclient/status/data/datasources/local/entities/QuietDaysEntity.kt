/*
 * Holds the quiet-days setting that Gson reads from JSON: an enabled flag and a comma-separated
 * list of day numbers, defaulting to "1,7".
 */
package com.zoho.cliq.chatclient.status.data.datasources.local.entities

import com.google.gson.annotations.SerializedName

data class QuietDaysEntity(
    @SerializedName("enabled")
    val isEnabled: Boolean = false,

    @SerializedName("quiet_days")
    val quietDays: String = "1,7"

) {
    // Parses the comma-separated day numbers, skipping empty entries
    fun getSelectedDays(): HashSet<Int> {
        val set = hashSetOf<Int>()
        quietDays.split(",").forEach {
            // Duplicate days collapse in the set, and toInt throws on any non-numeric entry, so
            // "1,,7,7" yields {1, 7}.
            if (it.isNotEmpty()) set.add(it.toInt())
        }
        return set
    }
}
