/*
 * Privacy settings screen that hosts an AppticsWidget inside a ScrollView, with an up arrow that
 * acts as back.
 */
package com.zoho.apptics.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.R

/**
 * The privacy settings screen: the tracking switches of AppticsWidget, in the SDK's theme.
 */
class AppticsAnalyticsSettingsActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Wraps the context before attaching, so resources resolve through LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 0 means no theme is set, so the activity's default theme stays; setTheme must come
        // before super.onCreate to take effect.
        if (AppticsModule.themeRes != 0) {
            setTheme(AppticsModule.themeRes)
        }
        super.onCreate(savedInstanceState)
        val scrollView = ScrollView(this)
        scrollView.addView(AppticsWidget(this))
        setContentView(scrollView)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.apptics_privacy_settings_title)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is handled like the back button.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
