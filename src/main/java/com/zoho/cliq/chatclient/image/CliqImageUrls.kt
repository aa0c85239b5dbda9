/*
 * Builds image download URLs from a numeric type and an id. User and group images go to the
 * contact URL. Guest, bot, channel, app, applet and command images go to the app URL through
 * getNetworkUrlForPexReq. Bot, channel, app, applet and command images switch to getUdsPhotoUrl
 * when a UDS download URL is configured. The single-argument get resolves the current user itself
 * and turns any exception into an empty string, just as an empty id or an unknown type gives "".
 */
package com.zoho.cliq.chatclient.image

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil

import java.net.URLEncoder

object CliqImageUrls {
    /**
     * The when branches in get match these values by literal number, so changing a constant also
     * needs its branch changed.
     */
    const val USER_THUMBNAIL = 1
    const val USER_ORIGINAL = 2
    const val GUEST_USER = 3
    const val BOT = 4
    const val CHANNEL = 5
    const val ORG_GROUPS = 6
    const val APP = 7
    const val APPLET = 8
    const val COMMAND = 9


    fun get(type: Int, id: String?): String {
        return try {

            val cliqUser = CommonUtil.getCurrentUser()
            // Any exception raised while the user is resolved or the URL is built is reported as
            // non-fatal, and an empty string is returned instead.
            CliqImageUrls.get(cliqUser, type, id)
        } catch (e: Exception) {
            CliqSdk.setNonFatalException(e)
            ""
        }
    }

    fun get(cliqUser: CliqUser, type: Int, id: String?): String {
        // Null and empty ids return before ClientSyncManager is touched.
        if (id == null || id.isEmpty()) {
            return ""
        }
        val clientSyncManager = ClientSyncManager.getInstance(cliqUser)
        // The UDS base URL is read once for every type, but only types 4, 5, 7, 8 and 9 consult
        // it.
        val udsBaseUrl = clientSyncManager.clientSyncConfiguration.getUdsDownloadUrl()
        return type.let {
            when (it) {
                1 -> {
                    // The id is mapped through getNetworkParentZuid and appended straight onto the
                    // contact URL, without getNetworkUrlForPexReq. The fs value is thumb here and
                    // original for USER_ORIGINAL.
                    SSOConstants.getContactUrl(cliqUser) + "/file/download?ID=" + NetworkUtil.getNetworkParentZuid(
                        id
                    ) + "&t=user&fs=thumb&API=true"
                }

                2 -> {
                    SSOConstants.getContactUrl(cliqUser) + "/file/download?ID=" + NetworkUtil.getNetworkParentZuid(
                        id
                    ) + "&t=user&fs=original&API=true"
                }

                // Guest images have no UDS branch and always use the app URL.
                3 -> {
                    SSOConstants.getAppUrl(cliqUser) + "/" + URLConstants.getNetworkUrlForPexReq(
                        cliqUser,
                        "guestimg/" + id + "/photo.api?scope=InternalApi"
                    )
                }

                4 -> {
                    // With no UDS URL, id "b1" becomes the path
                    // "botimg/b1/photo.api?scope=InternalApi", which is passed through
                    // getNetworkUrlForPexReq and prefixed with the app URL.
                    if (udsBaseUrl.isNullOrEmpty()) {
                        SSOConstants.getAppUrl(cliqUser) + "/" + URLConstants.getNetworkUrlForPexReq(
                            cliqUser,
                            "botimg/" + id + "/photo.api?scope=InternalApi"
                        )
                    } else {
                        getUdsPhotoUrl(
                            udsBaseUrl,
                            "botimg",
                            id,
                            NetworkUtil.getNetworkScreenName(cliqUser)
                        )
                    }
                }

                5 -> {
                    if (udsBaseUrl.isNullOrEmpty()) {
                        SSOConstants.getAppUrl(cliqUser) + "/" + URLConstants.getNetworkUrlForPexReq(
                            cliqUser,
                            "channel/" + id + "/photo.api?scope=InternalApi"
                        )
                    } else {
                        getUdsPhotoUrl(
                            udsBaseUrl,
                            "channel",
                            id,
                            NetworkUtil.getNetworkScreenName(cliqUser)
                        )
                    }
                }

                // Group images use the contact host like user images, but their path goes through
                // getNetworkUrlForPexReq and uses t=group.
                6 -> {
                    SSOConstants.getContactUrl(cliqUser) + "/" + URLConstants.getNetworkUrlForPexReq(
                        cliqUser,
                        "file/download?ID=" + id + "&t=group&fs=thumb&API=true"
                    )
                }

                7 -> {
                    if (udsBaseUrl.isNullOrEmpty()) {
                        SSOConstants.getAppUrl(cliqUser) + "/" + URLConstants.getNetworkUrlForPexReq(
                            cliqUser,
                            "appimg/" + id + "/photo.api?scope=InternalApi"
                        )
                    } else {
                        getUdsPhotoUrl(
                            udsBaseUrl,
                            "appimg",
                            id,
                            NetworkUtil.getNetworkScreenName(cliqUser)
                        )
                    }
                }

                8 -> {
                    if (udsBaseUrl.isNullOrEmpty()) {
                        SSOConstants.getAppUrl(cliqUser) + "/" + URLConstants.getNetworkUrlForPexReq(
                            cliqUser,
                            "appletimg/" + id + "/photo.api?scope=InternalApi"
                        )
                    } else {
                        getUdsPhotoUrl(
                            udsBaseUrl,
                            "appletimg",
                            id,
                            NetworkUtil.getNetworkScreenName(cliqUser)
                        )
                    }
                }
                9 -> {
                    if (udsBaseUrl.isNullOrEmpty()) {
                        // Unlike the other fallback paths, the command path carries no
                        // scope=InternalApi parameter.
                        SSOConstants.getAppUrl(cliqUser) + "/" + URLConstants.getNetworkUrlForPexReq(
                            cliqUser,
                            "commandimg/" + id + "/photo.api"
                        )
                    } else {
                        getUdsPhotoUrl(
                            udsBaseUrl,
                            "commandimg",
                            id,
                            NetworkUtil.getNetworkScreenName(cliqUser)
                        )
                    }
                }

                else -> {
                    ""
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException on an empty base URL. get() reaches this only when
     * udsDownloadUrl is non-empty. Only x-cli-msg is URL-encoded, and the event id is inserted
     * raw. For type "botimg" and screen name "acme", the encoded text is
     * {"x-cliq-resource-module":"photos", "type":"botimg", "screen_name":"acme"}. The screen_name
     * entry is omitted when the name is null or empty.
     */
    private fun getUdsPhotoUrl(
        udsDownloadServerUrl: String,
        type: String,
        id: String?,
        screenName: String? = null
    ): String {
        if (udsDownloadServerUrl.isEmpty()) {
            throw IllegalArgumentException("Uds download server base url should not be empty.")
        }
        val eventId = id
        return "$udsDownloadServerUrl/download?x-service=cliq_resources&event-id=$eventId&x-cli-msg=" + URLEncoder.encode(
            "{\"x-cliq-resource-module\":\"photos\", \"type\":\"$type\"" + (if (screenName.isNullOrEmpty()) "" else ", \"screen_name\":\"$screenName\"") + "}",
            "UTF-8"
        )
    }
}
