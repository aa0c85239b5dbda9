/*
 * Answers two questions about runtime permissions for audio recording and the camera: whether a
 * request is still needed, and whether a finished request granted them. The need-request checks
 * read the current state through ContextCompat. The was-granted checks read the parallel arrays
 * that a permission result delivers.
 */
package com.zoho.cliq_meeting.commons

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionsUtil {
    /**
     * Below API 23 permissions are granted at install time, so this is always false there. A null
     * context counts as needing the request.
     */
    fun needRequestAudioPermission(context: Context?) =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (context == null ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)

    fun needRequestCameraPermission(context: Context?) =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (context == null ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)

    /**
     * Both RECORD_AUDIO and MODIFY_AUDIO_SETTINGS must be present and granted. For example, a
     * result holding only RECORD_AUDIO as granted gives false.
     */
    fun wasAudioPermissionGranted(permissions: Array<String>, grantResults: IntArray): Boolean {
        val audioPermission = permissions.indexOf(Manifest.permission.RECORD_AUDIO)
            .run { this >= 0 && grantResults[this] == PackageManager.PERMISSION_GRANTED }
        val modifyAudioSettingPermission = permissions.indexOf(Manifest.permission.MODIFY_AUDIO_SETTINGS)
            .run { this >= 0 && grantResults[this] == PackageManager.PERMISSION_GRANTED }
        return audioPermission && modifyAudioSettingPermission
    }

    fun wasCameraPermissionGranted(permissions: Array<String>, grantResults: IntArray): Boolean {
        return permissions.indexOf(Manifest.permission.CAMERA)
            .run { this >= 0 && grantResults[this] == PackageManager.PERMISSION_GRANTED }
    }
}
