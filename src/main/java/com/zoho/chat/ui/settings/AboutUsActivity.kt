/*
 * Shows the about screen. It inflates a view binding, looks up the user from the "currentuser"
 * intent extra, then colors, labels and wires its views for that user. The user is passed to every
 * color, font and tracking helper, and stays null when the extra is absent. The title is set in
 * setNetworkStatus, which the base class also calls on network broadcasts. Home and back record a
 * tracking action before the screen closes, and the rate button hands off to onRateUsClick.
 */
package com.zoho.chat.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.AboutusBinding
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil

class AboutUsActivity : BaseActivity() {
    /**
     * Assigned first in onCreate, and read later by refreshTheme and the click listener, so it
     * must be inflated before either runs.
     */
    private lateinit var aboutUsBinding: AboutusBinding
    /**
     * Stays null unless the "currentuser" extra is present, and the helpers then receive null.
     */
    private var cliqUser: CliqUser? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        aboutUsBinding = AboutusBinding.inflate(
            layoutInflater
        )
        setContentView(aboutUsBinding.root)
        setSupportActionBar(aboutUsBinding.toolBar)
        if (intent.getStringExtra("currentuser") != null) {
            cliqUser = CommonUtil.getCurrentUser(
                this,
                intent.getStringExtra("currentuser")
            )
        }
        ViewUtil.setTypeFace(cliqUser, aboutUsBinding.toolBar)
        // One try covers the color, underline and version steps. A failure in any of them, such as
        // an unparseable color string or a missing package, skips the rest, including the version
        // label.
        try {
            aboutUsBinding.rateusbtn.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            aboutUsBinding.rateusbtn
                .setPaintFlags(aboutUsBinding.rateusbtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
            val pInfo = packageManager.getPackageInfo(
                packageName,
                0
            )
            val version = pInfo.versionName
            aboutUsBinding.aboutusversion
                .text = resources.getString(R.string.app_version, version)
            aboutUsBinding.aboutusversion.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        // The full app name is given as both format arguments of the about text.
        aboutUsBinding.appversiondesc.text =
            resources.getString(R.string.chat_settings_aboutus_text, resources.getString(R.string.chat_app_full_name), resources.getString(R.string.chat_app_full_name))
        aboutUsBinding.rateusbtn.setOnClickListener { view -> onRateUsClick(this, view) }
        // Passing false applies the colors without recreating the activity, because recreating
        // would run onCreate again.
        refreshTheme(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menu.clear()
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setIcon(android.R.color.transparent)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowCustomEnabled(false)
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayShowTitleEnabled(true)
                actionBar.subtitle = null
                actionBar.setDisplayUseLogoEnabled(false)
            }
            setNetworkStatus()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The action bar's up arrow arrives as android.R.id.home. It is tracked, closes the
        // screen, and returns true to mark it handled.
        if (itemId == android.R.id.home) {
            ActionsUtils.sourceAction(cliqUser, "About us", "mainAction", "Home")
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The toolbar and the page background share the toolbar color, and the status bar gets the
     * darker app color. Passing true then recreates the activity.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            aboutUsBinding.toolBar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            aboutUsBinding.aboutuslayout.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            window.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor(cliqUser))
            if (isrecreate) recreate()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Runs from onCreateOptionsMenu and from the base class on each "status" broadcast, and only
     * resets the title.
     */
    override fun setNetworkStatus() {
        try {
            val actionBar = supportActionBar
            actionBar!!.setTitle(resources.getString(R.string.chat_settings_home_aboutus))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onBackPressed() {
        ActionsUtils.sourceAction(cliqUser, "About us", "mainAction", "Back")
        super.onBackPressed()
    }

    companion object {
        // Opens the store page, falling back to the web page when no store app is installed
        fun onRateUsClick(activity: AboutUsActivity, view: View) {
            // The event is recorded before either intent is tried, so it is sent even when the web
            // fallback is used.
            ActionsUtils.sourceMainAction(activity.cliqUser, "About us", "Rate us")
            val appPackageName = activity.packageName
            try {
                var playIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                activity.startActivity(playIntent)
            } catch (anfe: ActivityNotFoundException) {
                var playIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
                activity.startActivity(playIntent)
            }
        }
    }

}
