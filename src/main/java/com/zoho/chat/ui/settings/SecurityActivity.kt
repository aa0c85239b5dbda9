/*
 * Builds the security and privacy settings screen for one chat user. onCreate reads the user from
 * the "currentuser" extra, applies the theme, fills each row from stored state and then attaches
 * listeners; the companion functions are those click and toggle handlers. The toggle handlers only
 * save or log changes the user made by touch. When a passcode is set, the passcode row first opens
 * a check screen with request code 149, and onActivityResult opens the lock settings if that check
 * passes. onResume and refreshTheme update the passcode text and the colours from the current
 * state.
 */
package com.zoho.chat.ui.settings

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.applock.AppLockUtil
import com.zoho.chat.applock.PasscodeLockActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.chat.ui.ThemeSwitch
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isCustomReadReceiptEnabled
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.UpdateMobileSettingsUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

class SecurityActivity: BaseActivity() {
    /**
     * Forward-arrow icons for the four navigation rows; refreshTheme recolours each of them.
     */
    private var passcodeforward: ImageView? = null
    private var analyticsnavigatorforward: ImageView? = null
    private var tosforward: ImageView? = null
    private var privacyorforward: ImageView? = null
    private var toolBar: Toolbar? = null
    /**
     * Holds the passcode on/off label so onResume can refresh it after the user returns from the
     * lock settings.
     */
    private var passcodelockdesc: SubTitleTextView? = null
    private var settingssecurityview: View? = null
    /**
     * Stays null unless the launching intent carries "currentuser"; the later non-null assertions
     * throw if that extra was absent.
     */
    private var cliqUser: CliqUser? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The user is resolved before applyTheme and super.onCreate, because the theme and every
        // colour lookup below take cliqUser.
        val extras = intent.extras
        if (extras != null && extras.containsKey("currentuser")) {
            val zuid = extras.getString("currentuser")
            cliqUser = CommonUtil.getCurrentUser(this, zuid)
        }
        // The theme is applied before super.onCreate and setContentView, so whatever it sets is
        // already in place when the layout inflates.
        ThemeUtil.applyTheme(cliqUser,this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security)
        settingssecurityview = findViewById(R.id.settingssecurityview)
        passcodelockdesc = findViewById(R.id.passcodelockdesc)
        toolBar = findViewById(R.id.tool_bar)
        passcodeforward = findViewById(R.id.passcodeforward)
        analyticsnavigatorforward = findViewById(R.id.analyticsnavigatorforward)
        tosforward = findViewById(R.id.tosforward)
        privacyorforward = findViewById(R.id.privacyorforward)

        val passcodelocknavigator = findViewById<ConstraintLayout>(R.id.passcodelocknavigator)
        val analyticsnavigator = findViewById<ConstraintLayout>(R.id.analyticsnavigator)
        val tosnavigator = findViewById<ConstraintLayout>(R.id.tosnavigator)
        val privacynavigator = findViewById<ConstraintLayout>(R.id.privacynavigator)

        val smartreplynavigatrosubtitle = findViewById<SubTitleTextView>(R.id.smartreplynavigatorsubtitle)

        val smartreplynavigatorcard = findViewById<CardView>(R.id.smartreplynavigatorcard)
        val readreceiptnavigatorcard = findViewById<CardView>(R.id.readreceiptnavigatorcard)
        val readreceiptnavigatorswitch = findViewById<ThemeSwitch>(R.id.readreceiptnavigatorswitch)
        // The smart reply card is always hidden here, although its switch and subtitle are still
        // set up below.
        smartreplynavigatorcard.visibility = View.GONE
        // The read receipt row shows only when the synced module config enables custom read
        // receipts.
        if (ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration.moduleConfig.isCustomReadReceiptEnabled()) {
            readreceiptnavigatorcard.visibility = View.VISIBLE
        } else {
            readreceiptnavigatorcard.visibility = View.GONE
        }
        // The initial state is set before the listener is attached further down, so it does not
        // call turnRRStatus.
        readreceiptnavigatorswitch.setChecked(ChatServiceUtil.isCustomReadReceiptEnabled(cliqUser))

        val analyticsnavigatordesc = findViewById<SubTitleTextView>(R.id.analyticsnavigatordesc)
       // The analytics description is a format string that takes the app's full name as its
       // argument.
       analyticsnavigatordesc.text = resources.getString(R.string.settings_analytics_desc,resources.getString(R.string.chat_app_full_name))

        passcodelocknavigator.setOnClickListener{
            openPasscodeSettings(this, it)
        }

        // This sets the first passcode label; onResume repeats the same check each time the screen
        // returns to the foreground.
        if (AppLockUtil.isPasscodeEnabled(cliqUser)) {
            passcodelockdesc!!.text = resources.getString(R.string.applock_passcode_on)
        } else {
            passcodelockdesc!!.text = resources.getString(R.string.applock_passcode_off)
        }

        // These are per-user preferences keyed by zuid. Both switches below default to on when
        // their key has never been written.
        val intsp = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
        val textcopynavigatorswitch = findViewById<ThemeSwitch>(R.id.textcopynavigatorswitch)
        textcopynavigatorswitch.setChecked(intsp.getBoolean("clipcopy",true))

        val smartreplynavigatorswitch = findViewById<ThemeSwitch>(R.id.smartreplynavigatorswitch)
        smartreplynavigatorswitch.setChecked(intsp.getBoolean("smartreplyenabled",true))

        // A space, then an HTML anchor around the settings_smartreply_desc1 text, is appended to
        // the existing subtitle. The link takes the app colour, and LinkMovementMethod makes it
        // tappable.
        smartreplynavigatrosubtitle.append(" ")
        smartreplynavigatrosubtitle.append(Html.fromHtml("<a href=\"https://firebase.google.com/docs/ml-kit/generate-smart-replies\">"+resources.getString(R.string.settings_smartreply_desc1)+"</a>"))
        smartreplynavigatrosubtitle.setLinkTextColor(Color.parseColor(ColorConstants.getAppColor((cliqUser))))
        smartreplynavigatrosubtitle.setMovementMethod(LinkMovementMethod.getInstance())

        // The toggle listeners are attached only after every switch has its initial state, and
        // each handler also checks isPressed.
        textcopynavigatorswitch.setOnCheckedChangeListener { it,value->
            onClipCopyToggled(intsp,this,it,value)
        }

        smartreplynavigatorswitch.setOnCheckedChangeListener { it, value->
            onSmartReplyToggled(intsp,this,it,value)
        }
        readreceiptnavigatorswitch.setOnCheckedChangeListener { it, value->
            onReadReceiptToggled(this,it,value)
        }
        tosnavigator.setOnClickListener {
            openTermsOfService(this,it)
        }
        privacynavigator.setOnClickListener {
            openPrivacyPolicy(this,it)
        }

        analyticsnavigator.setOnClickListener {
            openAnalytics(this,it)
        }

        val analyticsnavigatortitle = findViewById<TitleTextView>(R.id.analyticsnavigatortitle)
        val textcopynavigatortitle = findViewById<TitleTextView>(R.id.textcopynavigatortitle)
        val smartreplynavigatortitle = findViewById<TitleTextView>(R.id.smartreplynavigatortitle)
        val tostitle = findViewById<TitleTextView>(R.id.tostitle)
        val passcodelocktitle = findViewById<TitleTextView>(R.id.passcodelocktitle)
        val privacytitle = findViewById<TitleTextView>(R.id.privacytitle)
        // Each row title gets the Roboto-Medium typeface through ViewUtil, which also receives the
        // current user.
        ViewUtil.setFont(cliqUser,passcodelocktitle,FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser,analyticsnavigatortitle,FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser,textcopynavigatortitle,FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser,smartreplynavigatortitle,FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser,tostitle,FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser,passcodelocktitle,FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser,privacytitle,FontUtil.getTypeface("Roboto-Medium"))
        // The toolbar must be the support action bar before onCreateOptionsMenu configures it.
        // refreshTheme(false) colours the views without recreating the activity.
        setSupportActionBar(toolBar)
        ViewUtil.setTypeFace(cliqUser,toolBar)
        refreshTheme(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu items are added. The action bar is set up only to show the up arrow and the
        // title, which setNetworkStatus then fills in.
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
            actionBar.setSubtitle(null)
            actionBar.setDisplayUseLogoEnabled(false)
        }
        setNetworkStatus()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow logs a "Home" action for this screen and closes it, returning true so
            // no other handler runs.
            android.R.id.home -> {
                ActionsUtils.sourceAction(cliqUser,"Security and privacy","mainAction","Home")
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // The "Back" action is logged before the default back handling finishes the activity.
        ActionsUtils.sourceAction(cliqUser,"Security and privacy","mainAction","Back")
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The passcode label is refreshed here because the lock settings opened from this screen
        // can change the passcode state while it is paused.
        if (AppLockUtil.isPasscodeEnabled(cliqUser)) {
            passcodelockdesc?.text = resources.getString(R.string.applock_passcode_on)
        } else {
            passcodelockdesc?.text = resources.getString(R.string.applock_passcode_off)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 149: result of the passcode check started from openPasscodeSettings
        if(requestCode == 149){
            // A non-null result decides only through PASSCODE_STATUS: a value of 1 opens the
            // settings, and any other value, or a missing one read as -1, does nothing, even with
            // RESULT_OK. Only a null result falls back to checking resultCode.
            if(data !=null){
                if(data.getIntExtra("PASSCODE_STATUS", -1) == 1) {
                    MyApplication.getAppContext().lock.startSettingsActivity(cliqUser,this)
                }
            }else if (resultCode == Activity.RESULT_OK) {
                MyApplication.getAppContext().lock.startSettingsActivity(cliqUser,this)
            }
        }
        // super is called for every request code, including 149.
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * The handlers are static and take the activity explicitly, reading its cliqUser; none of them
     * uses the View argument.
     */
    companion object {
        @JvmStatic fun openPasscodeSettings(activity: SecurityActivity, it: View) {
            ActionsUtils.sourceMainAction(activity.cliqUser,"Security and privacy","Passcode settings")
            // A stored PASSCODE_STATUS of 1 sends the user through PasscodeLockActivity first. Any
            // other value, including the -1 default when nothing is stored, opens the lock
            // settings directly.
            if (AppLockUtil.getInt(activity.cliqUser,"PASSCODE_STATUS", -1) == 1) {
                val i = Intent(activity, PasscodeLockActivity::class.java)
                // The launch-source extra and the request code are both 149, and "settings" is
                // passed as true.
                i.putExtra("INTENT_STARTED_FROM", 149)
                i.putExtra("currentuser", activity.cliqUser!!.zuid)
                i.putExtra("settings",true)
                activity.startActivityForResult(i, 149)
            } else {
                MyApplication.getAppContext().lock.startSettingsActivity(activity.cliqUser,activity)
            }
        }

        @JvmStatic fun openTermsOfService(activity: SecurityActivity, it: View) {
            ActionsUtils.sourceMainAction(activity.cliqUser,"Security and privacy","Terms of service")
            try {
                // The Custom Tab toolbar uses the user's app colour and hides its URL bar on
                // scroll. The address comes from the app_tos string resource.
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(Color.parseColor(ColorConstants.getAppColor(activity.cliqUser)))
                builder.enableUrlBarHiding()
                val customTabsIntent = builder.build()
                val TOS_URL: String = activity.resources.getString(R.string.app_tos)
                customTabsIntent.launchUrl(activity, Uri.parse(TOS_URL))
            } catch (e: java.lang.Exception) {
                Log.e("SecurityActivity", "Unable to open terms of service", e)
            }
        }

        @JvmStatic fun openPrivacyPolicy(activity: SecurityActivity, it: View) {
            ActionsUtils.sourceMainAction(activity.cliqUser,"Security and privacy","Privacy policy")
            try {
                // This works the same way as the terms of service handler, but reads the
                // app_privacy string resource and logs under its own message.
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(Color.parseColor(ColorConstants.getAppColor(activity.cliqUser)))
                builder.enableUrlBarHiding()
                val customTabsIntent = builder.build()
                val privacy_URL: String = activity.resources.getString(R.string.app_privacy)
                customTabsIntent.launchUrl(activity, Uri.parse(privacy_URL))
            } catch (e: java.lang.Exception) {
                Log.e("SecurityActivity", "Unable to open privacy policy", e)
            }
        }

        @JvmStatic fun onReadReceiptToggled(activity: SecurityActivity,buttonView: CompoundButton, isChecked: Boolean){
            // isPressed is true only for a change made by touch, so a switch changed from code
            // does not send a read receipt status update. No local preference is written here.
            if (buttonView.isPressed) {
                UpdateMobileSettingsUtil(activity.cliqUser).turnRRStatus(isChecked)
            }
        }
        @JvmStatic fun onClipCopyToggled(intsp:SharedPreferences,activity: SecurityActivity,buttonView:CompoundButton,isChecked:Boolean){
            if (buttonView.isPressed) {
                // The "clipcopy" preference is saved to match isChecked, and the On or Off action
                // is logged. apply() updates the in-memory preferences at once and writes to disk
                // in the background.
                val editor = intsp.edit()
                if (isChecked) {
                    editor.putBoolean("clipcopy",true)
                    ActionsUtils.sourceAction(activity.cliqUser,"Security and privacy","Text copy","On")
                } else {
                    editor.putBoolean("clipcopy",false)
                    ActionsUtils.sourceAction(activity.cliqUser,"Security and privacy","Text copy","Off")
                }
                editor.apply()
            }
        }

        @JvmStatic fun onSmartReplyToggled(intsp:SharedPreferences,activity: SecurityActivity,buttonView:CompoundButton,isChecked:Boolean){
            if (buttonView.isPressed) {
                // This works the same way for "smartreplyenabled", which onCreate reads with a
                // default of true.
                val editor = intsp.edit()
                if (isChecked) {
                    editor.putBoolean("smartreplyenabled",true)
                    ActionsUtils.sourceAction(activity.cliqUser,"Security and privacy","Smart reply","On")
                } else {
                    editor.putBoolean("smartreplyenabled",false)
                    ActionsUtils.sourceAction(activity.cliqUser,"Security and privacy","Smart reply","Off")
                }
                editor.apply()
            }
        }

        @JvmStatic fun openAnalytics(activity: SecurityActivity,it:View){
            ActionsUtils.sourceMainAction(activity.cliqUser,"Security and privacy","Analytics")
            // The analytics screen receives the same "currentuser" extra and opens with the
            // enter/idle custom animation.
            val i = Intent(activity,AnalyticsActivity::class.java)
            i.putExtra("currentuser",activity.cliqUser!!.zuid)
            activity.startActivity(i, ActivityOptions.makeCustomAnimation(activity,R.anim.enter,R.anim.idle).toBundle())
        }
    }

    /**
     * This only sets the action bar title; it is a no-op when there is no support action bar yet.
     */
    override fun setNetworkStatus() {
        val actionBar = supportActionBar
        actionBar?.setTitle(resources.getString(R.string.chat_settings_home_security))
    }

    override fun refreshTheme(isrecreate:Boolean) {
        try {
            // The toolbar and the settingssecurityview background share the toolbar colour, and
            // the status bar uses the darker app colour.
            toolBar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            settingssecurityview?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            window.setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)))

            // Each forward arrow is loaded from arrow_forward with its "arrowforward" path
            // recoloured for the current user. The views are nullable fields, so this relies on
            // onCreate having bound them first.
            ColorConstants.applyPathToVector(
                cliqUser,
                this,
                passcodeforward,
                R.drawable.arrow_forward,
                "arrowforward"
            )
            ColorConstants.applyPathToVector(
                cliqUser,
                this,
                analyticsnavigatorforward,
                R.drawable.arrow_forward,
                "arrowforward"
            )
            ColorConstants.applyPathToVector(
                cliqUser,
                this,
                tosforward,
                R.drawable.arrow_forward,
                "arrowforward"
            )
            ColorConstants.applyPathToVector(
                cliqUser,
                this,
                privacyorforward,
                R.drawable.arrow_forward,
                "arrowforward"
            )
            // Passing true also recreates the activity after recolouring. onCreate passes false.
            if(isrecreate){
                recreate()
            }
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        }
    }

}
