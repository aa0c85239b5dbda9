package com.zoho.apptics.core.jwt

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The bearer token of one device id (or anonymous id). mappedIdForRefresh is the id the token is
 * refreshed with; mappedUserIds are the users the token is privileged for.
 */
@Entity
class AppticsJwtInfo(
    @PrimaryKey val mappedDeviceId: String,
    var authToken: String,
    var fetchedTimeInMillis: Long,
    var isAnonymous: Boolean
) {
    var mappedIdForRefresh: String = ""
    var anonymousIdTime: Long = 0L
    var mappedUserIds: ArrayList<String> = arrayListOf()
}
