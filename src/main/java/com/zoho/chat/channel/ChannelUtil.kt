/*
 * Chooses a channel icon: the multi-team icon when scIDCount exceeds 1, else a lock when openType
 * is 0, else null.
 */
package com.zoho.chat.channel

import com.zoho.chat.R

internal object ChannelUtil {

    fun getChannelIcon(
        scIDCount: Int,
        openType: Int
    ): Int? {
        return when {
            scIDCount > 1 -> {
                R.drawable.ic_multiteam_tertiary
            }

            openType == 0 -> {
                R.drawable.ic_lock_tertiary
            }

            else -> null
        }
    }
}
