/*
 * Shows a troubleshooting web page, chosen by device manufacturer, inside a WebView with a themed
 * toolbar whose up button closes the screen. onCreate resolves the user from the intent and colors
 * the toolbar. It then loads one string-resource page, picked by comparing Build.MANUFACTURER
 * case-insensitively against five names, with a default page for any other name. Menu creation
 * configures the action bar and then calls setNetworkStatus, which sets the title. The menu, theme
 * and title steps each catch and swallow exceptions.
 */
package com.zoho.chat.ui.settings

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil

class TroubleShootActivity : BaseActivity() {


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       setContentView(R.layout.settingstroubleshoot)

        toolbar=findViewById<Toolbar>(R.id.tool_bar)
        var webView=findViewById<WebView>(R.id.troubleshootwebview)
        setSupportActionBar(toolbar)
        // Without this extra, cliqUser stays null and the theme helpers below receive null.
        if(getIntent().getStringExtra("currentuser")!=null){
            cliqUser= CommonUtil.getCurrentUser(this, getIntent().getStringExtra("currentuser"))
        }
        toolbar?.setBackgroundColor(android.graphics.Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        ViewUtil.setTypeFace(cliqUser,toolbar)
        ViewUtil.setPopupTheme(cliqUser,toolbar)
        // JavaScript is enabled so the loaded page's scripts run.
        webView.getSettings().setJavaScriptEnabled(true)
        val manufacturer=Build.MANUFACTURER



        // The checks run in order and the first match wins; any manufacturer not listed, including
        // an empty value, gets the default page.
        if (manufacturer.equals("samsung", ignoreCase = true)) {
            webView.loadUrl(getString(R.string.chat_notification_troubleshoot_samsung))
        } else if ((manufacturer.equals("oneplus", ignoreCase = true))) {
            webView.loadUrl(getString(R.string.chat_notification_troubleshoot_oneplus))
        }  else if ((manufacturer.equals("xiaomi", ignoreCase = true))) {
            webView.loadUrl(getString(R.string.chat_notification_troubleshoot_xiaomi))
        } else if ((manufacturer.equals("oppo", ignoreCase = true))) {
            webView.loadUrl(getString(R.string.chat_notification_troubleshoot_oppo))
        }  else if ((manufacturer.equals("vivo", ignoreCase = true))) {
            webView.loadUrl(getString(R.string.chat_notification_troubleshoot_vivo))
        } else {

            webView.loadUrl(getString(R.string.chat_notification_troubleshoot_default))
        }
    }
    /**
     * Declared after onCreate but initialized at construction, so both stay null until onCreate
     * assigns them.
     */
    private var toolbar: Toolbar?=null
    private var cliqUser: CliqUser? = null


    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menu.clear()
            val actionbar = supportActionBar
            if (actionbar != null) {

                actionbar.setIcon(android.R.color.transparent)
                actionbar.setDisplayShowHomeEnabled(true)
                actionbar.setHomeButtonEnabled(true)
                actionbar.setDisplayHomeAsUpEnabled(true)
                actionbar.setDisplayShowCustomEnabled(false)
                actionbar.setHomeButtonEnabled(true)
                actionbar.setDisplayShowTitleEnabled(true)
                actionbar.setSubtitle(null)
                actionbar.setDisplayUseLogoEnabled(false)
            }
            // The title is set through setNetworkStatus rather than here, so the title is set in
            // one place.
            setNetworkStatus()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        // The return value comes from the base class rather than a forced true.
        return super.onCreateOptionsMenu(menu)
    }




    public override fun onOptionsItemSelected(item: MenuItem): Boolean {


        if (item.itemId == android.R.id.home) {
            // The up button only finishes the activity; no result is set.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)

    }
    override fun refreshTheme(isrecreate: Boolean) {
        try{

            // Only the toolbar is repainted; the screen is not recreated.
            toolbar!!.setBackgroundColor(android.graphics.Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        }catch (e:Exception){
            Log.getStackTraceString(e)
    }

    }
    /**
     * In this class it only sets the fixed troubleshooting title on the action bar.
     */
    override  fun setNetworkStatus() {
        try {
            val actionbar = supportActionBar
            if (actionbar != null) {
                actionbar.setTitle(resources.getString(R.string.chat_settings_home_troubleshoot))

            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
}
