package com.zoho.media.ktx

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zoho.media.databinding.DialogPermissionBlockedBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Scope of the media module's own work; lives as long as the process, on the main thread. */
val mediaCoroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

private const val MEDIA_PREFERENCES = "zmedia_preferences"

fun Context.getMediaPreferences(): SharedPreferences =
    getSharedPreferences(MEDIA_PREFERENCES, Context.MODE_PRIVATE)

private fun Context.isGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** Images and videos can be read: the media permissions from Android 13, storage before. */
fun Context.hasReadStoragePermission(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        isGranted(Manifest.permission.READ_MEDIA_IMAGES) && isGranted(Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

fun Context.hasMicPermission(): Boolean = isGranted(Manifest.permission.RECORD_AUDIO)

/**
 * The permission is denied and the system will no longer ask for it: it was asked before and no
 * rationale is to be shown. Each check records that the permission has been asked.
 */
fun Activity.isPermissionBlocked(permission: String): Boolean {
    if (isGranted(permission)) return false
    val preferences = getMediaPreferences()
    val key = "asked_$permission"
    val askedBefore = preferences.getBoolean(key, false)
    preferences.edit().putBoolean(key, true).apply()
    return askedBefore && !shouldShowRequestPermissionRationale(permission)
}

/**
 * Tells the user the permission is blocked, with [message]; the positive button opens this app's
 * settings, for a result with [requestCode].
 */
fun Fragment.showBlockedPermissionDialog(requestCode: Int, message: String) {
    val binding = DialogPermissionBlockedBinding.inflate(layoutInflater)
    binding.permissionText.text = message
    val dialog = AlertDialog.Builder(requireContext()).setView(binding.root).create()
    binding.positiveButton.setOnClickListener {
        dialog.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", requireContext().packageName, null))
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }
    binding.negativeButton.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/** A duration in milliseconds (as text) as "mm:ss", or "h:mm:ss" from an hour; null or bad text gives "00:00". */
fun getFormattedMediaDuration(durationMillis: String?): String {
    val millis = durationMillis?.toLongOrNull() ?: 0L
    val hours = TimeUnit.MILLISECONDS.toHours(millis)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    return if (hours > 0) {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}

/** Property form of [getFormattedMediaDuration] for a millisecond value held as text. */
@get:JvmName("formattedMediaDurationOf")
val String.formattedMediaDuration: String
    get() = getFormattedMediaDuration(this)
