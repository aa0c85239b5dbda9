package com.zoho.chat

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager

/**
 * Window facts the messaging client asks the app about (through its SDK callback).
 */
class AppThemeUtil private constructor() {

    /**
     * True when the system navigation bar takes no room on screen (gesture navigation, or the bars
     * hidden by an immersive window): the usable display size then equals the real screen size
     * along the axis the bar would sit on.
     */
    @Suppress("DEPRECATION")
    fun isImmersiveMode(context: Context, resources: Resources): Boolean {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val real = Point()
        val usable = Point()
        display.getRealSize(real)
        display.getSize(usable)
        return if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            real.x == usable.x
        } else {
            real.y == usable.y
        }
    }

    companion object {
        private val sharedInstance: AppThemeUtil by lazy { AppThemeUtil() }

        fun getInstance(): AppThemeUtil = sharedInstance
    }
}
