/*
 * Shows three analytics switches: usage sharing, crash reporting and including email. Their start
 * values come from the tracking status AppticsSettings reports, which getAnalyticsState turns into
 * a triple. Each handler sends all three values to AppticsClient.changeTrackingStatus and reads
 * the two unchanged ones from their switches, so one change always resends the full set. Listeners
 * are attached only after the first isChecked values are set, and each handler checks isPressed,
 * so only user taps write settings. The user from "currentuser" drives the theme, fonts and
 * tracking events.
 */
package com.zoho.chat.ui.settings

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.widget.Toolbar

import com.zoho.apptics.common.AppticsSettings
import com.zoho.chat.R
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.apptics.getAnalyticsState
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.ThemeSwitch
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

class AnalyticsActivity : BaseActivity() {
    private lateinit var toolbar: Toolbar
    private lateinit var settingsAnalyticsView: View
    /**
     * Kept as a field, unlike the other two switches, because onShareUsageChanged and
     * onCrashReportChanged read it through the activity reference.
     */
    private lateinit var includeEmailSwitch: ThemeSwitch
    private var cliqUser: CliqUser? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // ThemeUtil.applyTheme needs the user and runs before super.onCreate, so the lookup comes
        // first.
        if (intent.getStringExtra("currentuser") != null) {
            cliqUser = CommonUtil.getCurrentUser(
                this,
                intent.getStringExtra("currentuser")
            )
        }
        ThemeUtil.applyTheme(cliqUser, this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.analytics)
        toolbar = findViewById<View>(R.id.tool_bar) as Toolbar
        settingsAnalyticsView = findViewById(R.id.settingsanalyticsview)
        val shareUsageSwitch = findViewById<View>(R.id.shareusageswitch) as ThemeSwitch
        val crashSwitch = findViewById<View>(R.id.enablecrashswitch) as ThemeSwitch
        includeEmailSwitch = findViewById<View>(R.id.includeemailswitch) as ThemeSwitch

        val shareUsageTitle = findViewById<View>(R.id.shareusagetitle) as TitleTextView
        val crashTitle = findViewById<View>(R.id.crashenabletitle) as TitleTextView
        val includeEmailTitle = findViewById<View>(R.id.includeemailtitle) as TitleTextView
        ViewUtil.setFont(cliqUser, shareUsageTitle, FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser, crashTitle, FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser, includeEmailTitle, FontUtil.getTypeface("Roboto-Medium"))
        setSupportActionBar(toolbar)
        ViewUtil.setTypeFace(cliqUser, toolbar)
        // Must come after toolbar and settingsAnalyticsView are assigned, because refreshTheme
        // reads both lateinit fields.
        refreshTheme(false)
        // The triple is read by position: first is share usage, second is crash reports, third is
        // include email. This matches the order the switches are set below.
        val repository = AppticsSettings.getTrackingStatus().getAnalyticsState()
        // No listener is attached yet, so these first values trigger no handler.
        shareUsageSwitch.isChecked = repository.first
        crashSwitch.isChecked = repository.second
        includeEmailSwitch.isChecked = repository.third

        // Each lambda passes the local switches it captures, so its handler can send the complete
        // state.
        shareUsageSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onShareUsageChanged(crashSwitch, this, buttonView, isChecked)
        }
        crashSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onCrashReportChanged(shareUsageSwitch, this, buttonView, isChecked)
        }
        includeEmailSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onTrackingSwitchChanged(shareUsageSwitch, crashSwitch, buttonView, isChecked)
        }
    }

    /**
     * Clears the menu, sets up the action bar with an up arrow and a title, then sets the title
     * through setNetworkStatus. Errors are logged and super still runs.
     */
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

        // Records the Home action, then closes the screen and reports the item handled.
        if (itemId == android.R.id.home) {
            ActionsUtils.sourceAction(cliqUser, "Analytics", "mainAction", "Home")
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The toolbar and the switch area share the toolbar color, and the status bar uses the darker
     * app color. Passing true recreates the activity.
     */
    override fun refreshTheme(isrecreate:Boolean) {
        try {
            toolbar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(this.cliqUser)))
            settingsAnalyticsView.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(this.cliqUser)))
            window.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor(this.cliqUser))
            if(isrecreate) recreate()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * The safe call leaves the title unset when there is no action bar.
     */
    override fun setNetworkStatus() {
        try {
            val actionBar = supportActionBar
            actionBar?.setTitle(resources.getString(R.string.settings_analytics))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onBackPressed() {
        ActionsUtils.sourceAction(cliqUser, "Analytics", "mainAction", "Back")
        super.onBackPressed()
    }

    companion object {
        /**
         * Handles the include-email switch: isChecked is the new email value, and usage and crash
         * come from their switches. Unlike the other two handlers, it records no tracking action.
         */
        fun onTrackingSwitchChanged(
            shareUsageSwitch: ThemeSwitch,
            crashSwitch: ThemeSwitch,
            checkBoxView: CompoundButton,
            isChecked: Boolean
            ) {
            if(checkBoxView.isPressed) { // To prevent this event to call when state is changed programmatically
                AppticsClient.changeTrackingStatus(shareUsageSwitch.isChecked, crashSwitch.isChecked, isChecked)
            }
        }

        /**
         * isChecked is the new usage value. Example: with crash on and email off, turning usage
         * off sends (false, true, false) and records "Off".
         */
        @JvmStatic fun onShareUsageChanged(crashSwitch: ThemeSwitch, activity: AnalyticsActivity, shareUsageSwitch: CompoundButton, isChecked: Boolean) {
            if(shareUsageSwitch.isPressed) { // To prevent this event to call when state is changed programmatically
                // include email
                AppticsClient.changeTrackingStatus(isChecked, crashSwitch.isChecked, activity.includeEmailSwitch.isChecked)
                if(isChecked) {
                    ActionsUtils.sourceAction(activity.cliqUser, "Analytics", "Share usage statistics", "On")
                } else {
                    ActionsUtils.sourceAction(activity.cliqUser, "Analytics", "Share usage statistics", "Off")
                }
            }
        }

        /**
         * isChecked is the new crash value. Example: with usage on and email on, turning crash on
         * sends (true, true, true) and records "On".
         */
        @JvmStatic fun onCrashReportChanged(shareUsageSwitch: ThemeSwitch, activity: AnalyticsActivity, crashSwitch: CompoundButton, isChecked: Boolean) {
            if(crashSwitch.isPressed) { // To prevent this event to call when state is changed programmatically
                // include email
                AppticsClient.changeTrackingStatus(shareUsageSwitch.isChecked, isChecked, activity.includeEmailSwitch.isChecked)
                if(isChecked) {
                    ActionsUtils.sourceAction(activity.cliqUser, "Analytics", "Report crash", "On")
                } else {
                    ActionsUtils.sourceAction(activity.cliqUser, "Analytics", "Report crash", "Off")
                }
            }
        }
    }
}
