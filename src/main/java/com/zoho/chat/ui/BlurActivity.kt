/*
 * Shows a full-screen notice that this app version is no longer supported. It fills two text views
 * with string resources formatted with the app's full name, and sets a background drawable chosen
 * by the current user's theme number. Its button sends the user to the app's store listing through
 * openAppStore.
 */
package com.zoho.chat.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.zoho.chat.R
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil

class BlurActivity : Activity() {

    private lateinit var blurText1 : TextView
    private lateinit var blurText2 : TextView
    private lateinit var b1 : Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blur)
        blurText1 = findViewById(R.id.blurtext1)
        blurText2 = findViewById(R.id.blurtext2)
        // Each string resource takes the app's full name as its only format argument.
        blurText1.text = resources.getString(R.string.chat_version_unsupportedtext1, resources.getString(R.string.chat_app_full_name))
        blurText2.text = resources.getString(R.string.chat_version_unsupportedtext2, resources.getString(R.string.chat_app_full_name))
        // The theme number is fetched again for every branch. A value outside 1 to 6 matches no
        // branch and leaves the inflated layout's background untouched. The drawable goes on the
        // android.R.id.content root, so it sits behind the whole layout.
        if (ColorConstants.getThemeNo(CommonUtil.getCurrentUser()) == 1) {
            window.decorView.findViewById<View>(android.R.id.content)
                .setBackgroundResource(R.drawable.blur_img1)
        } else if (ColorConstants.getThemeNo(CommonUtil.getCurrentUser()) == 2) {
            window.decorView.findViewById<View>(android.R.id.content)
                .setBackgroundResource(R.drawable.blur_img2)
        } else if (ColorConstants.getThemeNo(CommonUtil.getCurrentUser()) == 3) {
            window.decorView.findViewById<View>(android.R.id.content)
                .setBackgroundResource(R.drawable.blur_img3)
        } else if (ColorConstants.getThemeNo(CommonUtil.getCurrentUser()) == 4) {
            window.decorView.findViewById<View>(android.R.id.content)
                .setBackgroundResource(R.drawable.blur_img4)
        } else if (ColorConstants.getThemeNo(CommonUtil.getCurrentUser()) == 5) {
            window.decorView.findViewById<View>(android.R.id.content)
                .setBackgroundResource(R.drawable.blur_img5)
        } else if (ColorConstants.getThemeNo(CommonUtil.getCurrentUser()) == 6) {
            window.decorView.findViewById<View>(android.R.id.content)
                .setBackgroundResource(R.drawable.blur_img6)
        }
        b1 = findViewById(R.id.blurclickbtn)
        // Opens the app's store page, falling back to the web listing when no store app is installed
        b1.setOnClickListener { openAppStore(this, it) }
    }

    companion object {
        /** Opens the app's store page, or the web listing when no store app is installed. */
        @JvmStatic
        fun openAppStore(activity: BlurActivity, view: View?) {
            // The package name of the running app goes into both URIs, so each link targets this
            // app's listing.
            val app_package_name = activity.packageName
            try {
                // The market scheme needs an installed app that handles it; without one,
                // startActivity throws ActivityNotFoundException.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$app_package_name")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                // The https form of the same listing is an ordinary web URL, which a browser can
                // open.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$app_package_name")
                    )
                )
            }
        }
    }
}
