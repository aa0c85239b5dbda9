/*
 * Adjusts an activity window's status bar: it can lay content out behind it, hide and show it, or
 * give it a themed color. setStatusBar picks a dark or light style from setDarkStatus or the
 * user's dark theme, and the transparent flag decides whether the window draws the bar's
 * background. Any exception is caught and not rethrown, so a failure leaves the window as it was.
 */
package com.zoho.chat.utils

import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zoho.chat.R
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants

object DecorViewUtil {
    @JvmStatic
    fun enableFullScreen(act: Activity) {
        val decorView: View = act.window.decorView
        // setSystemUiVisibility replaces the whole flag set. Content then lays out under the
        // status bar, which stays visible, and any other visibility flags, such as the light
        // status bar bit, are cleared.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    @JvmStatic
    fun hideStatusBar(act: Activity) {
        // A mask equal to the value turns FLAG_FULLSCREEN on; showStatusBar turns it back off.
        act.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    // setTransparent - To stretch into the status bar area
    @JvmStatic
    fun setStatusBar(
        act: Activity,
        cliqUser: CliqUser,
        setDarkStatus: Boolean,
        setTransparent: Boolean
    ) {
        try {
            // An explicit request for a dark bar wins over the light theme.
            if (setDarkStatus || ColorConstants.isDarkTheme(cliqUser)) {
                // Below API 23 (M) nothing changes, because the light status bar bit needs that
                // level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        val window: Window = act.window
                        // Transparent mode makes the bar translucent and stops the window drawing
                        // the bar background, so the color set below shows only in the
                        // non-transparent mode.
                        if (setTransparent) {
                            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        } else {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        }
                        window.setStatusBarColor(
                            ContextCompat.getColor(
                                act.getApplicationContext(),
                                R.color.surface_White2_Dark
                            )
                        )
                        // Clearing the light bit gives light icons over the dark surface color.
                        window.getDecorView().systemUiVisibility =
                            window.getDecorView().systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        val window: Window = act.window
                        if (setTransparent) {
                            // Transparent mode here leaves FLAG_TRANSLUCENT_STATUS as it was and
                            // sets the light flag, giving dark icons over the light surface color.
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window.getDecorView().systemUiVisibility =
                                window.getDecorView().systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        } else {
                            // Opaque light mode draws the bar background itself so surface_White2
                            // shows, and it sets the light bit for dark icons.
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window.getDecorView().systemUiVisibility =
                                window.getDecorView().systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                        window.setStatusBarColor(
                            ContextCompat.getColor(
                                act.getApplicationContext(),
                                R.color.surface_White2
                            )
                        )
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    @JvmStatic
    fun showStatusBar(act: Activity) {
        // Undoes hideStatusBar only; flags set by enableFullScreen are left as they are.
        act.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
