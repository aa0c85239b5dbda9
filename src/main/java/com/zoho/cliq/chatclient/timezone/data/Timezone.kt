/*
 * Holds one zone's id, offset text and label, parcelable between Android components.
 */
package com.zoho.cliq.chatclient.timezone.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Timezone(
    val id: String,
    val offset: String,
    val label: String,
) : Parcelable
