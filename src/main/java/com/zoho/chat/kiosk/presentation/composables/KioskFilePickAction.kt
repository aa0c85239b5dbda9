/*
 * Builds the tap handler for a kiosk file field. Depending on the Android version and whether
 * storage write access is held, it launches a chooser over an ACTION_GET_CONTENT intent, shows the
 * app's blocked-permission dialog, or asks the system for the permission. Picked files and
 * permission answers come back later to the hosting Activity under request codes 300 and 200.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zoho.chat.R
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.cliq.chatclient.CliqUser

/**
 * Opens the system file picker once WRITE_EXTERNAL_STORAGE is granted, or directly on Android 13 and later; otherwise it asks for that
 * permission. The context must be an Activity for the casts below.
 */
class KioskFilePickAction(private val context: Context, private val isMultiple: Boolean, private val cliqUser: CliqUser):()->Unit {
    override fun invoke() {
        // Because && binds tighter than ||, API 33 and later always opens the picker, while API 23
        // to 32 opens it only when the permission is granted; for example, API 30 without the
        // grant falls to the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val intent: Intent
            val chooserIntent: Intent
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Assignment replaces any flags set earlier on the intent rather than adding to
                // them.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            chooserIntent = Intent.createChooser(intent, "Choose an action")
            // 300 is the file picker request code
            ActivityCompat.startActivityForResult(context as Activity, chooserIntent, 300, null)
        } else {
            // 200 is the storage permission request code
            if (ManifestPermissionUtil.containsBlockPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ManifestPermissionUtil.getAlertDialog(
                    cliqUser,
                    context as Activity,
                    200,
                    context.getResources().getString(R.string.chat_dialog_send_photo)
                )
                // Returning here keeps the system permission prompt from appearing on top of the
                // dialog.
                return
            }
            ActivityCompat.requestPermissions(
                context as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 200
            )
        }
    }
}
