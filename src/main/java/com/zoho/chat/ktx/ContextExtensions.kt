/*
 * Extension helpers for Android views and contexts. They read colours and flags from the current
 * theme through TypedValue, tint drawables, and build dialogs, popups and toasts on top of those
 * colours. They also check runtime permissions, location settings and whether an activity can
 * still be used. The helpers keep no shared state, so they can be called in any order. The one
 * sequence that matters is in requestLocationPopup, which opens a Play Services client and closes
 * it only when the settings check completes.
 */
package com.zoho.chat.ktx

import androidx.fragment.app.Fragment
import android.view.ContextThemeWrapper
import android.content.DialogInterface
import android.app.Dialog
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.parser.SmileyParser

import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Reads colorPrimary from this context's theme, following references, and returns typedValue.data
 * unchanged. The result is a colour only when the attribute resolves to a colour value.
 * changeDrawableColor uses it as its default tint.
 */
fun Context.activityThemeColor(): Int {
    val typedValue = TypedValue()
    val theme: Resources.Theme = this.theme
    theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
    return typedValue.data
}

inline fun Context.color(colorId: Int): Int = ContextCompat.getColor(this, colorId)

inline fun Context.changeDrawableColor(
        @DrawableRes drawableResId: Int,
        color: Int = activityThemeColor()
): Drawable? {
    // The drawable is mutated before the filter is set, so the SRC_IN tint does not change the
    // state shared by other drawables loaded from the same resource.
    var unwrappedDrawable: Drawable? = null
    try {
        unwrappedDrawable = ContextCompat.getDrawable(this, drawableResId)?.apply {
            mutate()
        }
        unwrappedDrawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    } catch (e: Exception) {
        Log.getStackTraceString(e)
    }
    return unwrappedDrawable
}

// Unwraps Hilt's fragment context wrapper to reach the underlying context
fun Context.activityContext(): Context {
    var context: Context = this
    if (context is ViewComponentManager.FragmentContextWrapper) {
        context = context.baseContext
    }
    return context
}

fun Context.displayRationalePermissionAlertDialog(
    cliqUser: CliqUser,
    message: String?,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveAction: (Intent) -> Unit,
    onNegativeAction: () -> Unit
): AlertDialog {
    // The positive button only builds the intent for this app's own details page in system
    // settings. Starting it is left to onPositiveAction. Both buttons run their callback before
    // dismissing.
    val dialog = AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { dialog1, _ ->
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            )
            onPositiveAction.invoke(intent)
            dialog1.dismiss()
        }
        .setNegativeButton(negativeButtonText) { dialog, _ ->
            onNegativeAction.invoke()
            dialog.dismiss()
        }
        .setIcon(android.R.drawable.ic_dialog_alert)
        .setOnKeyListener(DialogKeyListener(onNegativeAction, 0))
        .create()
    // The font is applied after show(), once the dialog's views have been created.
    dialog.show()
    ThemeUtil.setFont(cliqUser, dialog)
    return dialog
}

/**
 * Back key on a permission rationale dialog: the key is consumed, and on key-up the dialog closes
 * and onNegativeAction runs once. Other keys are left to the dialog.
 */
fun handleBackKeyPress(onNegativeAction: () -> Unit, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
    // Back ACTION_DOWN is also consumed, so the dialog's own back handling never cancels it before
    // ACTION_UP arrives.
    return if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (event?.action == KeyEvent.ACTION_UP) {
            dialog?.dismiss()
            onNegativeAction()
        }
        true
    } else {
        false
    }
}

/**
 * "Settings" on the dialog shown for a blocked permission: the app's system settings page is opened
 * from the fragment with requestCode, so the fragment can check the permission again when it
 * returns; onPositiveAction gets the same intent, and the dialog closes.
 */
fun onBlockedSettingsClick(
    context: ContextThemeWrapper,
    fragment: Fragment,
    requestCode: Int,
    dialog: Dialog,
    onPositiveAction: (Intent) -> Unit,
    view: View?
) {
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", context.packageName, null)
    )
    fragment.startActivityForResult(intent, requestCode)
    onPositiveAction(intent)
    dialog.dismiss()
}

fun Activity.requestLocationPopup(
    onLocationEnabled: () -> Unit,
    onLocationFailed: (Exception) -> Unit,
) {
    // The client is connected here and disconnected in the completion listener, which runs after
    // both success and failure.
    val mGoogleApiClient = GoogleApiClient.Builder(this)
        .addApi(LocationServices.API)
        .build()
    mGoogleApiClient.connect()
    val locationRequest = LocationRequest.create()
    locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    // Asks for high-accuracy updates every 10 000 ms, and no faster than every 5 000 ms.
    locationRequest.interval = (10 * 1000).toLong()
    locationRequest.fastestInterval = (5 * 1000).toLong()
    val builder = LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest)

    builder.setAlwaysShow(true)
    val result =
        LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())

    result.addOnCompleteListener {
        mGoogleApiClient.disconnect()
    }
    result.addOnSuccessListener {
        onLocationEnabled()
    }
    // This listener is scoped to the activity, so it is dropped once the activity stops. The
    // success listener above is not scoped. The exception is passed on unchanged, so the caller
    // decides how to react to it.
    result.addOnFailureListener(this) {
        Log.getStackTraceString(it)
        onLocationFailed(it)
    }
}

/**
 * Light unless the isDarkTheme attribute's string is exactly "true". A missing attribute, a
 * non-string value or "false" all count as light.
 */
fun Context.isLightTheme(): Boolean {
    val value = TypedValue()
    val theme: Resources.Theme = this.theme
    theme.resolveAttribute(R.attr.isDarkTheme, value, true)
    return value.string?.toString() != "true"
}

/** Same as [Context.attributeColor], for callers that pass the context as an argument. */
// Same JVM signature as the extension below, so it is given its own JVM name; Java callers reach
// the extension as ContextExtensionsKt.attributeColor(context, id).
@JvmName("attributeColorOf")
fun attributeColor(context: Context, attributeId: Int): Int = context.attributeColor(attributeId)

/**
 * Returns -1 (0xFFFFFFFF, opaque white) when the colour resource cannot be found. An attribute
 * that does not resolve has resourceId 0 and no colour type, so color(0) throws and the fallback
 * is returned.
 */
fun Context.attributeColor(attributeId: Int): Int {
    var colorId = -1
    val typedValue = TypedValue()
    val theme = theme
    theme.resolveAttribute(attributeId, typedValue, true)
    try {
        // A theme may give the colour as a literal (no resource id), held in the value's data.
        colorId = if (typedValue.resourceId == 0 && typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
            typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) typedValue.data else color(typedValue.resourceId)
    } catch (e: Resources.NotFoundException) {
        Log.getStackTraceString(e)
    }
    return colorId
}

/**
 * Only ORIENTATION_LANDSCAPE counts; portrait and undefined orientations return false.
 */
fun Context.isLandScapeMode(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

// Shows the custom toast layout on the main thread
fun Context.toastMessage(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    // Posting to the main looper lets this be called from any thread. The layout is inflated
    // inside the post, so the view work also runs on the main thread.
    val handler = Handler(this.mainLooper)

handler.post {
        val view = View.inflate(this, R.layout.layout_custom_toast, null)
        val textView = view.findViewById<View>(R.id.toast_textview) as FontTextView
        // The message goes through SmileyParser, so emoji codes in it appear as smiley spans in
        // the toast.
        textView.text = SmileyParser.getInstance().addMessageSmileySpans(textView, message)
        val t = Toast(this)
        t.view = view
        t.duration = duration
        t.show()
    }
}

/**
 * Uses the application context, so a toast can be shown where no Activity is available.
 */
fun toastMessage(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) =
    MyApplication.getAppContext().toastMessage(message, duration)

@Suppress("DEPRECATION")
fun Context.getAddToCollectionsPopUpWindow(
    view: View,
    width: Int,
    height: Int
): PopupWindow {
    // The popup gets a rectangle with 8 dp corners, filled with the theme's surface_White3 colour,
    // and an 8 dp elevation.
    val addToCollectionPopUpWindow = PopupWindow(view, width, height)
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.cornerRadius = ViewUtil.dpToPxFloat(8f)
    drawable.setColor(attributeColor(R.attr.surface_White3))
    addToCollectionPopUpWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
    addToCollectionPopUpWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
    addToCollectionPopUpWindow.setBackgroundDrawable(drawable)
    addToCollectionPopUpWindow.elevation = ViewUtil.dpToPxFloat(8f)
    // Outside-touchable together with a background drawable lets a tap outside dismiss the popup.
    // Being focusable lets it take the back key.
    addToCollectionPopUpWindow.isOutsideTouchable = true
    addToCollectionPopUpWindow.isFocusable = true
    return addToCollectionPopUpWindow
}

@Suppress("DEPRECATION")
fun Activity.showRequestPermissionRationale(
    permission: String
) : Boolean {
	// Below API 23, permissions are granted at install time, so there is never a rationale to
	// show.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
    return ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
}

fun Context.hasPermission(permission: String): Boolean {
    // Below API 23, every declared permission counts as granted.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        true
    } else checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

fun View.setSelectableBackground() {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
    // Uses the theme's selectable-item background, which gives press feedback. If the attribute
    // gives resource id 0, the view's background is cleared.
    setBackgroundResource(typedValue.resourceId)
}

// Glide must not load into an activity that is destroyed or finishing
fun Context.isValidContextForGlide(): Boolean {
    // Only a context that is itself an Activity is checked. Any other context, including a wrapper
    // around an activity, returns true.
    if (this is Activity) {
        if (isDestroyed || isFinishing) {
            return false
        }
    }
    return true
}
