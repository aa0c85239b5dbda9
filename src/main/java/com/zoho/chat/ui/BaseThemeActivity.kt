/*
 * Base Hilt activity that applies the current user's theme in onCreate (before super) and again in
 * onStart. When "nmtype" holds 3, it tracks the night-mode bits between launches and clears
 * temporary photos when they change. onResume and onPause apply screen-security measures for the
 * current user, and a result with request code 149 and RESULT_OK reconnects the chat client. It
 * also converts configuration dp sizes into pixel values held in displaySize, and subclasses must
 * implement refreshTheme.
 */
package com.zoho.chat.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.applock.AppLockUtil
import com.zoho.chat.applock.PasscodeLockActivity
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class BaseThemeActivity: Hilt_BaseThemeActivity() {
    /**
     * Pixel size, starting at (0,0) and changed only by updateDisplaySize.
     */
    var displaySize: Point = Point()
    private var density = 1f
    /**
     * Lets content draw behind the status bar while keeping the layout stable when system bars
     * show or hide.
     */
    fun enableFullScreen() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==149 && resultCode==Activity.RESULT_OK) {
            MyApplication.getAppContext().chatClient.connectToPEX(CommonUtil.getCurrentUser())
        }
    }
        override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so views created during super already inflate with the
        // user's theme.
        ThemeUtil.applyTheme(CommonUtil.getCurrentUser(), this)
        super.onCreate(savedInstanceState)
        if(CommonUtil.getCurrentUser() != null)
        {
            val  mSharedpref = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser()!!.zuid)
            if(mSharedpref!=null) {
                val configuration = resources.configuration
                val switchValue = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

                // Only runs when "nmtype" is 3, which is also the value used when the key is
                // absent; -1 means no previous night-mode value was stored, so the first launch
                // never clears photos.
                if (mSharedpref.getInt("nmtype", 3) == 3) {
                    val oldPref = mSharedpref.getInt(
                        "nightmodeflags",
                        -1
                    )
                    // Example: stored UI_MODE_NIGHT_NO and current UI_MODE_NIGHT_YES differ, so
                    // temp photos are cleared, and a failure there does not stop the new value
                    // from being saved.
                    if (oldPref != -1 && oldPref != switchValue) {
                        try {
                            ImageUtils.INSTANCE.fileCache.clearTempPhotos(CommonUtil.getCurrentUser())
                        } catch (e: Exception) {
                            Log.getStackTraceString(e)
                        }
                    }
                    val editor = mSharedpref.edit()
                    editor.putInt("nightmodeflags", switchValue)
                    // commit() writes synchronously, so the new night-mode value is stored before
                    // onCreate continues.
                    editor.commit()
                }
            }
            // The navigation bar is set to black only when a current user exists.
            window.navigationBarColor= Color.BLACK
        }
    }

    override fun onPause() {
        // Runs before super.onPause with the current user, which may be null.
        PasscodeLockActivity.setUpScreenSecurity(CommonUtil.getCurrentUser(), window)
        super.onPause()
    }

    override fun onResume() {
        // FLAG_SECURE is set if either the screenshot restriction or hide-from-recents is on;
        // nothing shown here ever clears it.
        if(CommonUtil.getCurrentUser() != null && (RestrictionsUtils.isActionRestricted(
            CommonUtil.getCurrentUser(),
            getString(R.string.restrict_screen_shot_key)) || AppLockUtil.isHideFromRecentEnabled(CommonUtil.getCurrentUser()))) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
         super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The theme is re-applied on every start, not only at creation.
        ThemeUtil.applyTheme(CommonUtil.getCurrentUser(), this)
    }
    abstract fun refreshTheme(isrecreate: Boolean)
    /**
     * Converts dp to pixels with ceil, e.g. 411dp at density 2.625 gives 1078.875, which becomes
     * 1079; an axis changes only when it differs by more than 3 px, a null argument falls back to
     * the current configuration, and undefined dimensions leave that axis unchanged.
     */
    fun updateDisplaySize(newConfiguration: Configuration?) {
        try {
            density = resources.displayMetrics.density
            val configuration = newConfiguration ?: resources.configuration
            val configurationWidth = configuration.screenWidthDp
            if (configurationWidth != Configuration.SCREEN_WIDTH_DP_UNDEFINED) {
                val newWidth = Math.ceil((configurationWidth * density).toDouble()).toInt()
                if (Math.abs(displaySize.x - newWidth) > 3) {
                    displaySize.x = newWidth
                }
            }
            val configurationHeight = configuration.screenHeightDp
            if (configurationHeight != Configuration.SCREEN_HEIGHT_DP_UNDEFINED) {
                val newHeight = Math.ceil((configurationHeight * density).toDouble()).toInt()
                if (Math.abs(displaySize.y - newHeight) > 3) {
                    displaySize.y = newHeight
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
}
