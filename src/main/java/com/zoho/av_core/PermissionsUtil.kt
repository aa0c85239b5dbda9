package com.zoho.av_core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * A utility object for handling runtime permissions related to audio and camera.
 *
 * It provides helper functions to check if permissions still need to be requested
 * and to determine whether they have been granted.
 */
object PermissionsUtil {

  /**
   * Checks if the audio recording permission still needs to be requested.
   *
   * @param context The [Context] used to check permissions.
   * @return `true` if the permission is missing on API 23 and above, `false` otherwise.
   */
  fun needRequestAudioPermission(context: Context?): Boolean {
    // Below API 23 this is always false. On 23 and above, a null context counts as not granted and
    // yields true.
    return Build.VERSION.SDK_INT >= 23 && !(context != null && ContextCompat.checkSelfPermission(
      context, Manifest.permission.RECORD_AUDIO
    ) == PackageManager.PERMISSION_GRANTED)
  }

  /**
   * Checks if the camera permission still needs to be requested.
   *
   * @param context The [Context] used to check permissions.
   * @return `true` if the permission is missing on API 23 and above, `false` otherwise.
   */
  fun needRequestCameraPermission(context: Context?): Boolean {
    // Same rule as the audio check: on API 23 and above, a null context means a request is needed.
    return Build.VERSION.SDK_INT >= 23 && !(context != null && ContextCompat.checkSelfPermission(
      context, Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED)
  }

  /**
   * Checks if the audio recording and audio settings permissions have been granted.
   *
   * @param permissions The permission responded on the onRequestPermissionsResult
   * @param grantResults The grant results responded on the onRequestPermissionsResult
   * @return `true` if both permissions were granted, `false` otherwise.
   */
  fun wasAudioPermissionGranted(
    permissions: Array<String>,
    grantResults: IntArray
  ): Boolean {
    val audioPermissionIndex =
      permissions.indexOf(Manifest.permission.RECORD_AUDIO)
    // indexOf returns -1 when the permission was not in this request, and the short-circuit stops
    // grantResults being read at -1. grantResults must line up with permissions index for index.
    val audioPermissionGranted: Boolean = (audioPermissionIndex >= 0
            && grantResults[audioPermissionIndex] == PackageManager.PERMISSION_GRANTED)
    val audioModifyPermissionIndex =
      permissions.indexOf(Manifest.permission.MODIFY_AUDIO_SETTINGS)
    val audioModifyPermissionGranted: Boolean = (audioModifyPermissionIndex >= 0
            && grantResults[audioModifyPermissionIndex] == PackageManager.PERMISSION_GRANTED)
    // Both permissions must appear in the same result, so a request that omitted
    // MODIFY_AUDIO_SETTINGS reports false.
    return audioPermissionGranted && audioModifyPermissionGranted
  }

  /**
   * Checks if camera permission has been granted.
   *
   * @param permissions The permission responded on the onRequestPermissionsResult
   * @param grantResults The grant results responded on the onRequestPermissionsResult
   * @return `true` if permission was granted, `false` otherwise.
   */
  fun wasCameraPermissionGranted(
    permissions: Array<String>,
    grantResults: IntArray
  ): Boolean {
    val cameraPermissionIndex =
      permissions.indexOf(Manifest.permission.CAMERA)
    return (cameraPermissionIndex >= 0
            && grantResults[cameraPermissionIndex] == PackageManager.PERMISSION_GRANTED)
  }
}
