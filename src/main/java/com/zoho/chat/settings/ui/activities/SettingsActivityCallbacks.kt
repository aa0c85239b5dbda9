package com.zoho.chat.settings.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.compose.runtime.Composable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zoho.chat.settings.domain.entities.AppSettings
import com.zoho.chat.settings.ui.composables.SettingsScreen
import com.zoho.chat.status.ui.activities.ScheduledDndActivity
import com.zoho.chat.status.ui.activities.StatusActivity
import com.zoho.chat.ui.settings.AboutUsActivity
import com.zoho.chat.ui.settings.ChatWindowActivity
import com.zoho.chat.ui.settings.DeveloperOptionsActivity
import com.zoho.chat.ui.settings.FeedbackActivity
import com.zoho.chat.ui.settings.NotificationActivity
import com.zoho.chat.ui.settings.SecurityActivity
import com.zoho.chat.ui.settings.StorageDataActivity
import com.zoho.chat.ui.settings.ThemeActivity
import com.zoho.cliq.chatclient.oauth.OauthProfileUpload
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils

/**
 * Result of the profile photo upload started from onActivityResult. Success is announced with the
 * local "profileupload" broadcast, which the activity's receiver turns into the new photo. On
 * failure the uploading overlay goes and the photo on the server is shown again.
 */
internal class OAuthProfileCallback(private val activity: SettingsActivity) : OauthProfileUpload.Callback {
    override fun onUploadSuccess() {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("profileupload"))
    }

    override fun onUploadFailed() {
        activity.runOnUiThread {
            if (!activity.isDestroyed) {
                activity.profileuploadinglayout?.visibility = View.GONE
                activity.refreshData()
            }
        }
    }
}

/**
 * Listener of the server photo reloaded after an upload: the uploading overlay is hidden once the
 * load ends, loaded or not. Glide's own handling of the target goes on (false is returned).
 */
internal class ProfileUploadImageCallback(private val activity: SettingsActivity) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        hideUploading()
        return false
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        hideUploading()
        return false
    }

    private fun hideUploading() {
        activity.runOnUiThread { activity.profileuploadinglayout?.visibility = View.GONE }
    }
}

/**
 * Thumbnail listener of the zoomed profile photo: the cached thumbnail is shown in the zoom view
 * while the original loads. The progress bar stays.
 */
internal class ProfileOptionCallback(private val activity: SettingsActivity) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        activity.runOnUiThread {
            try {
                activity.ivz?.setImageBitmap(resource)
            } catch (e: Exception) {
                e.message
            }
        }
        return false
    }
}

/**
 * Original-image listener of the zoomed profile photo: the full image replaces the thumbnail and
 * the progress bar is hidden.
 */
internal class ProfileOptionErrorCallback(private val activity: SettingsActivity) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        activity.runOnUiThread {
            try {
                activity.ivz?.setImageBitmap(resource)
                activity.ivzprogress?.visibility = View.GONE
            } catch (e: Exception) {
                e.message
            }
        }
        return false
    }
}

/** Thumbnail listener when the zoom preview is reopened after a restore; as [ProfileOptionCallback]. */
internal class RestoreImageCallback(activity: SettingsActivity) : RequestListener<Bitmap> by ProfileOptionCallback(activity)

/** Original-image listener when the zoom preview is reopened after a restore; as [ProfileOptionErrorCallback]. */
internal class RestoreImageErrorCallback(activity: SettingsActivity) : RequestListener<Bitmap> by ProfileOptionErrorCallback(activity)

/**
 * One frame of the exit of a zoomed photo dragged away: the image shrinks and moves by the step
 * (finalWidth, finalHeight) each frame, reposting itself every 5 ms through the activity's
 * handler. After 10 frames (counted in the activity's i, which the drag resets) the preview is
 * closed as the back key would.
 */
internal class ZoomImageHideRunnable(
    private val activity: SettingsActivity,
    private val matrix: Matrix,
    private val finalWidth: Float,
    private val finalHeight: Float
) : Runnable {
    override fun run() {
        if (activity.isDestroyed) return
        if (activity.i < FRAMES) {
            matrix.postScale(SHRINK, SHRINK)
            matrix.postTranslate(-finalWidth, -finalHeight)
            activity.ivz?.imageMatrix = matrix
            activity.ivz?.invalidate()
            activity.i++
            activity.hd.postDelayed(this, 5)
        } else {
            activity.i = 0
            if (activity.imgzoomlayout?.visibility == View.VISIBLE) {
                activity.canFinish()
            }
            activity.ivz?.resetIsCenter()
        }
    }

    private companion object {
        const val FRAMES = 10
        const val SHRINK = 0.9f
    }
}

/**
 * The settings menu below the profile header. The menu comes from the activity's SettingsViewModel
 * (the default viewModel() of this composition); each entry opens its screen for the activity's
 * user, and sign out asks for confirmation first.
 */
@Composable
internal fun SettingsMenuContent(activity: SettingsActivity) {
    SettingsScreen(onSettingsMenuClick = { menu -> openSettingsMenu(activity, menu) })
}

private fun openSettingsMenu(activity: SettingsActivity, menu: AppSettings) {
    val target: Class<*> = when (menu) {
        is AppSettings.Status -> StatusActivity::class.java
        is AppSettings.Personalize -> ChatWindowActivity::class.java
        is AppSettings.DataAndStorage -> StorageDataActivity::class.java
        is AppSettings.Notifications -> NotificationActivity::class.java
        is AppSettings.Themes -> ThemeActivity::class.java
        is AppSettings.ScheduledDND -> ScheduledDndActivity::class.java
        is AppSettings.SecurityAndPrivacy -> SecurityActivity::class.java
        is AppSettings.AboutUs -> AboutUsActivity::class.java
        is AppSettings.Feedback -> FeedbackActivity::class.java
        is AppSettings.DeveloperOptions -> DeveloperOptionsActivity::class.java
        is AppSettings.SignOut -> {
            ActionsUtils.sourceAction(activity.cliqUser, "Settings", "mainAction", "Sign out")
            activity.signOutOption()
            return
        }
    }
    ActionsUtils.sourceAction(activity.cliqUser, "Settings", "mainAction", activity.getString(menu.description))
    val intent = Intent(activity, target)
    intent.putExtra("currentuser", activity.cliqUser?.zuid)
    activity.startActivity(intent)
}
