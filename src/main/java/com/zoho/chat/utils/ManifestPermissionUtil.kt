/*
 * Records permission names as blocked in a private shared-preferences file and builds the dialog
 * that sends the user to this app's system settings page. Each name is stored as both key and
 * value, and only the key's presence is ever checked. The dialog's buttons and the back key report
 * to optional callbacks, and passing callbacks also selects the chat theme.
 */
package com.zoho.chat.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.avlibrary.callbacks.PermissionAlertCallbacks
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil

@StabilityInferred(parameters = 0)
object ManifestPermissionUtil {
    /**
     * Loaded on first use of this object. Mode 0 is MODE_PRIVATE.
     */
    private val prefs = MyApplication.getAppContext().getSharedPreferences(
        CommonUtil.getNameWithPrefix(
            "ZCPerm"
        ), 0
    )

    //Manifest permission denied into sharedpref
    @JvmStatic
    fun addBlockPermission(permission: String?) {
        try {
            val editor = prefs.edit()
            editor.putString(permission, permission)
            editor.apply()
        } catch (e: Exception) {
            // Exceptions are swallowed, so a failed write leaves the permission unrecorded and the
            // caller isn't told.
            Log.getStackTraceString(e)
        }
    }

    // Manifest permission denied from sharedpref
    @JvmStatic
    fun clearBlockPermission(permission: String?) {
        try {
            val editor = prefs.edit()
            // Removing a name that was never added changes nothing.
            editor.remove(permission)
            editor.apply()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    //Manifest Permision check in sharedpref
    @JvmStatic
    fun containsBlockPermission(permission: String?): Boolean {
        return try {
            prefs.contains(permission)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            // A failed lookup reports the permission as not blocked.
            false
        }
    }

    @JvmStatic
    fun getAlertDialog(cliqUser: CliqUser?, act: Activity, request: Int, message: String?): AlertDialog {
        // Without callbacks, the default theme is used and button presses notify no one.
        return getAlertDialog(cliqUser, act, request, message, null)
    }

    //Manifest permission alert in chat
    @JvmStatic
    fun getAlertDialog(
        cliqUser: CliqUser?,
        act: Activity,
        request: Int,
        message: String?,
        callbacks: PermissionAlertCallbacks?
    ): AlertDialog {
        // Supplying callbacks is what selects the theme ColorConstants gives for this user.
        val isChatTheme = callbacks != null
        val builder = if (isChatTheme) AlertDialog.Builder(
            act, ColorConstants.getTheme(cliqUser)
        ) else AlertDialog.Builder(act)
        val dialog: AlertDialog = builder
            .setMessage(message)
            .setPositiveButton(
                act.resources.getString(R.string.chat_dialog_permission_positivetext),
                DialogInterface.OnClickListener { dialog1, which ->
                    // Opens the app's details page in system settings
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // Builds a URI of the form package:<this app's package name>, so the settings
                    // action opens this app's own details page.
                    intent.data = Uri.fromParts("package", act.packageName, null)
                    // When the user returns from settings, the caller's request code arrives in
                    // onActivityResult, where the permission can be checked again.
                    ActivityCompat.startActivityForResult(act, intent, request, null)
                    callbacks?.onAcceptPermission()
                    dialog1.dismiss()
                })
            .setNegativeButton(
                act.resources.getString(R.string.chat_dialog_permission_negativetext),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    callbacks?.onDenyPermission()
                })
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setOnKeyListener(DialogInterface.OnKeyListener { dia: DialogInterface?, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Key-down is consumed without action, so one back press reports a denial only
                    // once.
                    if (event.action == KeyEvent.ACTION_UP) {
                        dia?.dismiss()
                        callbacks?.onDenyPermission()
                    }
                    // Back counts as a denial; returning true consumes the key, and the dialog
                    // is closed here once the key is released.
                    return@OnKeyListener true
                }
                // Keys other than back fall through to the dialog's default handling.
                false
            })
            .create()

        dialog.show()
        // Callers get an already visible dialog. The font is applied after show(), once the
        // dialog's views exist.
        ThemeUtil.setFont(cliqUser, dialog)
        return dialog
    }

}
