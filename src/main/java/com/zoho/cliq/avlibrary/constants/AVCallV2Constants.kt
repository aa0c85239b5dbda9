/*
 * Holds the call library's shared constants (track ids, call type strings, permission request
 * codes and ringing, connecting and reconnection timeouts in milliseconds) plus small helpers in
 * the companion object. The helpers validate call type strings, check a runtime permission through
 * ContextCompat, pick the permission code for an incoming or outgoing call, build the incoming
 * call dialog text from string resources with the handler's app domain name, and read server time
 * from the same handler. Nested enums name permission outcomes, audio output routes and cellular
 * call states.
 */
package com.zoho.cliq.avlibrary.constants

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.zohocalls.library.R

class AVCallV2Constants {

    companion object {
        // version
        const val LIB_VERSION = "ZohoVideoAVLibV2/0.2"

        // Video track id
        const val VIDEO_TRACK_ID = "AVcall_local_video_track"

        // Audio track id
        const val AUDIO_TRACK_ID = "AVcall_local_audio_track"

        const val CALL_ALREADY_ANSWERED = "call_already_answered"

        const val CALL_ALREADY_ENDED = "call_already_ended"

        const val CALL_TYPE_VIDEO = "video"

        const val CALL_TYPE_AUDIO = "audio"

        const val CALL_TYPE_SCREEN_SHARE = "screen_with_media"

        //permission type

        const val AV_CALLER_PERMISSION = 1715

        const val AV_CALLEE_PERMISSION = 1716

        const val REQUEST_URL = "requesturl"

        // PERMISSION code
        const val PERMISSION_REQUEST_CODE = 1818


        // outgoing audio / video call ringing timeout

        const val OUTGOING_RINGING_TIMEOUT = 35000L


        // incoming audio / video call ringing timeout

        const val INCOMING_RINGING_TIMEOUT = 30000L


        // call connecting timeout

        const val CONNECTING_TIMEOUT = 30000L


        // call reconnection timeout

        const val RECONNECTION_TIMEOUT = 30000L

        /**
         * check if the given call type string is valid call type
         * */
        fun isValidCallType(typeString: String): Boolean {
            // Exact, case-sensitive match, so "Video" or "screen" returns false while
            // "screen_with_media" returns true.
            return typeString == CALL_TYPE_VIDEO || typeString == CALL_TYPE_AUDIO || typeString == CALL_TYPE_SCREEN_SHARE
        }

        /**
         * check if the given permission is granted
         * */
        fun hasPermission(context: Context, permission: String): Boolean {
            // Only an exact PERMISSION_GRANTED result counts, so any other result, such as denied,
            // returns false.
            return ContextCompat.checkSelfPermission(
                context, permission
            ) == PackageManager.PERMISSION_GRANTED

        }

        /**
         * return permission compatibility code base on incoming / outgoing call state
         * */
        fun getCallPermissionType(isIncoming: Boolean): Int {

            // An incoming call maps to 1716 and an outgoing call to 1715.
            return if (isIncoming) AV_CALLEE_PERMISSION else AV_CALLER_PERMISSION

        }

        /**
         * returns content for incoming call dialog
         * */
        fun getCallTypeContent(context: Context, callType: String): String {
            // Only video and audio have their own strings, so any other value, including an
            // invalid type, falls through to the screen share text.
            return when (callType) {
                CALL_TYPE_VIDEO -> {
                    context.resources.getString(
                        R.string.newav_call_incomingvideocall,
                        ZAVCallv2Util.handler?.getAppDomainName()
                    )
                }

                CALL_TYPE_AUDIO -> {
                    context.resources.getString(
                        R.string.newav_call_incomingaudiocall,
                        ZAVCallv2Util.handler?.getAppDomainName()
                    )
                }

                else -> {
                    context.resources.getString(
                        R.string.newav_call_incoming_screenshare,
                        ZAVCallv2Util.handler?.getAppDomainName()
                    )
                }
            }

        }

        /**
         * returns client time
         * */

        fun getClientTime(currentUser: String): Long {
            // Requires the handler to be set, because the non-null assertion throws otherwise, and
            // a null server time yields 0L.
            return ZAVCallv2Util.handler!!.getServerTime((currentUser))?.toLong() ?: 0L
        }
    }

    enum class PermissionState {

        PERMISSION_GRANTED,

        ASK_PERMISSION,

        SETTINGS_ALERT,

        PERMISSION_DENIED
    }

    enum class AudioState {

        EAR_PIECE,

        SPEAKER,

        BLUETOOTH,

        NONE
    }

    enum class CellularCallState{
        RINGING,
        IDLE,
        ACTIVE
    }
}
