/*
 * Shows and edits the current user's notification preferences: a list of per-channel settings
 * drawn by NotificationAdapter, a do-not-disturb card with an on/off switch and four duration
 * rows, a card linking to the system notification settings when notifications are off, and an
 * optional troubleshoot entry. onCreate binds the views, resolves the user from the "currentuser"
 * extra, restores the chosen duration from the "sleep" preference and attaches listeners.
 * refreshTheme runs on create and on every resume and decides which cards are visible. A sound
 * change goes out to the system ringtone picker and comes back through onActivityResult, matched
 * by request code to a channel key. Mute choices go through ChatServiceUtil, refreshMute redraws
 * the remaining time, and onStop uploads the per-channel enabled flags to the server.
 */
package com.zoho.chat.ui.settings

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.NotificationAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.ThemeSwitch
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ConnectionConstants
import com.zoho.cliq.chatclient.mobilesettings.MobileSettingsRepository
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.NotificationSettings
import com.zoho.cliq.chatclient.utils.resolve_notification.ResolveNotificationUtil
import com.zoho.wms.common.HttpDataWraper

import java.util.Hashtable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationActivity : BaseActivity() {

    private var settingsnotifyview: View? = null
    private var toolbar: Toolbar? = null

    private var settingssleep1hourtext: TitleTextView? = null
    private var settingssleep8hourtext: TitleTextView? = null
    private var settingssleep1daytext: TitleTextView? = null
    /**
     * Only the week label is lateinit; refreshMute writes it without a null check, so it must be
     * bound in onCreate before refreshMute first runs.
     */
    private lateinit var settingssleep1weektext: TitleTextView

    /**
     * Assigned in onCreate; refreshMute, the row click listeners and onDndToggled all read these,
     * so none of them may run before onCreate has bound them, or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var settingssleep1hourbtn: RadioButton
    private lateinit var settingssleep8hourbtn: RadioButton
    private lateinit var settingssleep1daybtn: RadioButton
    private lateinit var settingssleep1weekbtn: RadioButton

    private var settingsnotifysleeplayout: LinearLayout? = null
    private var scrollviewparent: NestedScrollView? = null
    private var notificationEnabledParent : RecyclerView? = null
    private var notificationAdapter: NotificationAdapter? = null
    /**
     * Set once in onCreate from the intent extra; many methods dereference it with !!, so they
     * depend on onCreate having run first.
     */
    private var cliqUser : CliqUser ?= null
    private var notificationDisabledParent : CardView? = null
    private var donotDisturbParent : CardView? = null
    private var notificationDisabledBtn : RelativeLayout?=null
    private var notificationDisabledBtnImage : ImageView? = null


    /**
     * These four getters give the plain row labels; refreshMute writes them back before adding any
     * suffix.
     */
    private fun getMuteHourString() : String {
        val string = resources.getString(R.string.chat_actions_mute1hr)
        return string
    }
    private fun getMute8HourString() : String {
        val string = resources.getString(R.string.chat_actions_mute8hrs)
        return string
    }
    private fun getMuteDayString() : String {
        val string = resources.getString(R.string.chat_actions_mute1day)
        return string
    }
    private fun getMuteWeekString() : String {
        val string = resources.getString(R.string.chat_actions_mute1week)
        return string
    }

    /**
     * Redraws the four duration labels and appends a coloured "remaining" suffix to exactly one of
     * them, chosen by how far away the stored mute end time is.
     */
    private fun refreshMute() {
        // "pnsleep" holds the mute end as epoch milliseconds in string form; "0" is the default
        // and means no active mute, in which case only the plain labels are written.
        val muteuntil = CommonUtil.getMySharedPreference(cliqUser!!.zuid).getString("pnsleep","0")
        // Resetting all four labels first keeps repeated calls from stacking suffixes and clears
        // the suffix from whichever row had it before.
        settingssleep1weektext.text = getMuteWeekString()
        settingssleep1daytext?.text = getMuteDayString()
        settingssleep8hourtext?.text = getMute8HourString()
        settingssleep1hourtext?.text = getMuteHourString()
        if(muteuntil != "0"){
            // Example: an end time 3 hours ahead gives diff 10,800,000 ms, which is not above
            // 28,800,000 but is above 3,600,000, so the third branch appends 10,800,000 /
            // 3,600,000 = 3 to the 8-hour row. A diff of one minute or less, or a past end time,
            // matches no branch and adds nothing.
            val diff = java.lang.Long.valueOf(muteuntil) - System.currentTimeMillis()
            // Over one day the suffix goes on the week row and counts whole days, truncated by
            // integer division.
            if (diff > 86400000) {
                val days = (diff / (24 * 60 * 60 * 1000)).toInt()
                val str = " ( "+resources.getString(R.string.chat_actions_mute1week_remaining, days.toString())+" )"
                val span = SpannableStringBuilder(str)
                span.setSpan(ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), 0, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                settingssleep1weektext.append(span)
            } else if (diff > (8 * 60 * 60 * 1000)) {
                val days = (diff / (60 * 60 * 1000)).toInt()
                val str = " ( "+resources.getString(R.string.chat_actions_mute1day_remaining, days.toString())+" )"
                val span = SpannableStringBuilder(str)
                span.setSpan(ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), 0, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                settingssleep1daytext?.append(span)
            } else if (diff > 60 * 60 * 1000) {
                val days = (diff / (60 * 60 * 1000)).toInt()
                val str = " ( "+resources.getString(R.string.chat_actions_mute1day_remaining, days.toString())+" )"
                val span = SpannableStringBuilder(str)
                span.setSpan(ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), 0, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                settingssleep8hourtext?.append(span)
            } else if (diff > 60 * 1000) {
                val minutes = (diff / (60 * 1000)).toInt()
                val str = " ( "+resources.getString(R.string.chat_actions_mute1hr_remaining, minutes.toString())+" )"
                val span = SpannableStringBuilder(str)
                span.setSpan(ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), 0, span.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                settingssleep1hourtext?.append(span)
            }
        }
    }

    /**
     * Builds a map of five server-side notification categories from three locally stored channel
     * settings and uploads it in the background; onStop calls it each time the screen stops.
     */
    private fun syncNotificationsInServer(){
        val notificationSettingsState = CommonUtil.getMySharedPreference(cliqUser!!.zuid)

        var enable1 = true
        var enable2 = true
        var enable3 = true
        // A channel with no stored entry counts as enabled; otherwise the stored string is parsed
        // by HttpDataWraper.getObject into a Hashtable whose "enabled" entry is cast to Boolean,
        // so it must be present and boolean.
        if(!notificationSettingsState.contains("cliq_not_channel2")) enable1 = true
        else enable1 = (HttpDataWraper.getObject(notificationSettingsState.getString("cliq_not_channel2",null)) as Hashtable<Any,Any>).get("enabled") as Boolean
        if(!notificationSettingsState.contains("cliq_not_channel3")) enable2 = true
        else enable2 = (HttpDataWraper.getObject(notificationSettingsState.getString("cliq_not_channel3",null)) as Hashtable<Any,Any>).get("enabled") as Boolean
        if(!notificationSettingsState.contains("cliq_not_channel4")) enable3 = true
        else enable3 = (HttpDataWraper.getObject(notificationSettingsState.getString("cliq_not_channel4",null)) as Hashtable<Any,Any>).get("enabled") as Boolean
        // Channel 2 drives both direct messages and mentions, channel 3 drives both channels and
        // groups, and channel 4 drives bots; channel 5 is not read here.
        val notificationSettings = Hashtable<String,Boolean>()
        notificationSettings.put("direct_message",enable1) /* No I18N */
        notificationSettings.put("atmentions",enable1) /* No I18N */
        notificationSettings.put("channel",enable2) /* No I18N */
        notificationSettings.put("group",enable2) /* No I18N */
        notificationSettings.put("bot",enable3) /* No I18N */
        // The upload runs on the scope held by the application object on the IO dispatcher rather
        // than on an activity scope, so it does not block the main thread during onStop.
        val coroutineScope: CoroutineScope = MyApplication.getAppContext().applicationScope
        coroutineScope.launch(Dispatchers.IO) {
            // Falls back to CommonUtil's current user if cliqUser is null at this point.
            MobileSettingsRepository.updateNotificationSettings(cliqUser ?: CommonUtil.getCurrentUser(), HttpDataWraper.getString(notificationSettings))
        }
    }

    /**
     * Records the back action for tracking before the normal back handling finishes the activity.
     */
    override fun onBackPressed() {
        ActionsUtils.sourceAction(cliqUser,"Notifications","mainAction","Back")
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                ActionsUtils.sourceAction(cliqUser,"Notifications","mainAction","Home")
                finish()
                return true
            }
            // Reset clears the stored per-channel settings, redraws the list from them, and
            // invalidates the menu so onCreateOptionsMenu reruns its check on the stored channel
            // keys.
            R.id.resettodefault ->{
                ActionsUtils.action(cliqUser,"Notifications","Reset to default")
                NotificationSettings.resetNotificationSettings(cliqUser)
                notificationAdapter?.notifyDataSetChanged()
                invalidateOptionsMenu()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelling the picker gives a result other than RESULT_OK, so nothing is stored or
        // redrawn.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request codes 1 to 4 map to channel keys 2 to 5, the same mapping onSoundChange
                // uses when it starts the picker.
                1->{
                    val uri = data!!.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                    // The picker returns a null URI when the silent choice is picked; a URI stores
                    // that sound and turns sound on, while null turns sound off for the channel.
                    if (uri != null) {
                        val ringtoneUriStr = uri.toString()
                        NotificationSettings.setSoundUriSettings(cliqUser,"cliq_not_channel2",Uri.parse(ringtoneUriStr))
                        NotificationSettings.enableorDisableSoundSettings(cliqUser,"cliq_not_channel2",true)
                    }else NotificationSettings.enableorDisableSoundSettings(cliqUser,"cliq_not_channel2",false)
                }
                2->{
                    val uri = data!!.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                    if (uri != null) {
                        val ringtoneUriStr = uri.toString()
                        NotificationSettings.setSoundUriSettings(cliqUser,"cliq_not_channel3",Uri.parse(ringtoneUriStr))
                        NotificationSettings.enableorDisableSoundSettings(cliqUser,"cliq_not_channel3",true)
                    }else NotificationSettings.enableorDisableSoundSettings(cliqUser,"cliq_not_channel3",false)
                }
                3->{
                    val uri = data!!.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                    if (uri != null) {
                        val ringtoneUriStr = uri.toString()
                        NotificationSettings.setSoundUriSettings(cliqUser,"cliq_not_channel4",Uri.parse(ringtoneUriStr))
                        NotificationSettings.enableorDisableSoundSettings(cliqUser,"cliq_not_channel4",true)
                    }else NotificationSettings.enableorDisableSoundSettings(cliqUser,"cliq_not_channel4",false)
                }
                4->{
                    val uri = data!!.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                    if (uri != null) {
                        val ringtoneUriStr = uri.toString()
                        NotificationSettings.setSoundUriSettings(cliqUser,"cliq_not_channel5",Uri.parse(ringtoneUriStr))
                        NotificationSettings.enableorDisableSoundSettings(cliqUser,"cliq_not_channel5",true)
                    }else NotificationSettings.enableorDisableSoundSettings(cliqUser,"cliq_not_channel5",false)
                }
            }
            // Redraws the channel rows so they show the newly stored sound state.
            try {
                notificationAdapter?.notifyDataSetChanged()
            }catch (e: Exception){
              Log.getStackTraceString(e)
            }
        }
    }

    /**
     * Running refreshTheme on each resume re-checks whether notifications are enabled, so coming
     * back from the system notification settings swaps the visible cards.
     */
    override fun onResume() {
        super.onResume()
        refreshTheme(false)
    }

    /**
     * Uploads the enabled flags before the activity stops, so changes made on this screen reach
     * the server each time the user leaves it.
     */
    override fun onStop() {
        syncNotificationsInServer()
        super.onStop()
    }

    /**
     * Keeps the action bar title fixed to the notifications heading.
     */
    override fun setNetworkStatus() {
        val actionbar = supportActionBar
        actionbar?.setTitle(resources.getString(R.string.chat_settings_home_notifications))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        // The reset menu is inflated only when a stored entry exists for channel 2, 3 or 5; with
        // none of those keys stored, no reset item is offered.
        if(CommonUtil.getMySharedPreference(cliqUser!!.zuid).contains("cliq_not_channel2") || CommonUtil.getMySharedPreference(cliqUser!!.zuid).contains("cliq_not_channel3") || CommonUtil.getMySharedPreference(cliqUser!!.zuid).contains("cliq_not_channel5")){

            menuInflater.inflate(R.menu.notificationsettings, menu)
        }
        // Configures the action bar as a titled screen with an up arrow and no logo or subtitle.
        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.setIcon(android.R.color.transparent)
            actionbar.setDisplayShowHomeEnabled(true)
            actionbar.setHomeButtonEnabled(true)
            actionbar.setDisplayHomeAsUpEnabled(true)
            actionbar.setDisplayShowCustomEnabled(false)
            actionbar.setHomeButtonEnabled(true)
            actionbar.setDisplayShowTitleEnabled(true)
            actionbar.subtitle = null
            actionbar.setDisplayUseLogoEnabled(false)
        }
        // Sets the title each time the menu is rebuilt.
        setNetworkStatus()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Binds views, resolves the user, restores the do-not-disturb state and wires listeners; every
     * later method depends on the fields assigned here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settingsnotification)
        settingsnotifyview = findViewById(R.id.settingsnotifyview)
        toolbar = findViewById(R.id.tool_bar)
        // The toolbar must be installed as the action bar before onCreateOptionsMenu and
        // setNetworkStatus can reach supportActionBar.
        setSupportActionBar(toolbar)
        // The user id comes from the "currentuser" extra; the troubleshoot entry below passes the
        // zuid under the same key.
        cliqUser = CommonUtil.getCurrentUser(this,intent.getStringExtra("currentuser"))
        ViewUtil.setTypeFace(cliqUser, toolbar)
        ViewUtil.setPopupTheme(cliqUser, toolbar)
        val settingsnotifysleepicon = findViewById<ImageView>(R.id.settingsnotifysleepicon)
        val settingsnotifysleepswitch = findViewById<ThemeSwitch>(R.id.settingsnotifysleepswitch)
        settingsnotifysleepicon.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        val settingssleep1hour = findViewById<RelativeLayout>(R.id.settingssleep1hour)
        settingssleep1hourtext = settingssleep1hour.findViewById(R.id.settingssleep1hourtext)
        val settingssleep8hour = findViewById<RelativeLayout>(R.id.settingssleep8hour)
        settingssleep8hourtext = settingssleep8hour.findViewById(R.id.settingssleep8hourtext)
        val settingssleep1day = findViewById<RelativeLayout>(R.id.settingssleep1day)
        settingssleep1daytext = settingssleep1day.findViewById(R.id.settingssleep1daytext)
        val settingssleep1week = findViewById<RelativeLayout>(R.id.settingssleep1week)
        settingssleep1weektext = settingssleep1week.findViewById(R.id.settingssleep1weektext)
        settingssleep1hourbtn = settingssleep1hour.findViewById(R.id.settingssleep1hourbtn)
        settingssleep8hourbtn = settingssleep8hour.findViewById(R.id.settingssleep8hourbtn)
        settingssleep1daybtn = settingssleep1day.findViewById(R.id.settingssleep1daybtn)
        settingssleep1weekbtn = settingssleep1week.findViewById(R.id.settingssleep1weekbtn)
        settingsnotifysleeplayout = findViewById(R.id.settingsnotifysleeplayout)
        scrollviewparent = findViewById(R.id.scrollviewparent)
        val donot_disturb_parent_titleview = findViewById<TitleTextView>(R.id.donot_disturb_parent_titleview);
         val troubleshoot_parent_titleview = findViewById<TitleTextView>(R.id.troubleshoot_parent_titleview);
        notificationDisabledParent = findViewById(R.id.notification_disabled_parent)
        donotDisturbParent = findViewById(R.id.donot_disturb_parent)
        val notification_disabled_txt = findViewById<FontTextView>(R.id.notification_disabled_txt)
        notificationDisabledBtn = findViewById(R.id.notification_disabled_btn)
        notificationDisabledBtnImage = findViewById(R.id.notification_disabled_btn_image)
        notificationEnabledParent = findViewById(R.id.notification_enabled_parent)
        val troubleshoot_parent = findViewById<CardView>(R.id.troubleshoot_parent)
        // The adapter calls back with the current sound URI and channel key when a row's sound is
        // tapped, and the callback opens the system ringtone picker.
        notificationAdapter = NotificationAdapter(cliqUser!!, this, object: NotificationAdapter.Callback {
            override fun onSoundChange(oldUri: String?,channelId : String) {
            try {
                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                // A known current sound is preselected in the picker, and the app's default URI is
                // offered as the picker's default entry.
                if (oldUri != null) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(oldUri))
                }
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, NotificationSettings.getDefaultURI())
                // Channels 2, 3 and 4 get request codes 1, 2 and 3; any other key, such as channel
                // 5, falls through to code 4.
                if(channelId == "cliq_not_channel2" ){
                    startActivityForResult(intent, 1)
                }else if(channelId == "cliq_not_channel3")  {
                    startActivityForResult(intent, 2)
                }else if(channelId == "cliq_not_channel4") {
                    startActivityForResult(intent, 3)
                }else{
                    startActivityForResult(intent, 4)
                }
            }catch (e: Exception){
              Log.getStackTraceString(e)
            }
            }
        })
        notificationEnabledParent!!.setAdapter(notificationAdapter)
        ViewUtil.setFont(cliqUser, troubleshoot_parent_titleview, FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser, donot_disturb_parent_titleview, FontUtil.getTypeface("Roboto-Medium"))
        val linearLayoutManager = LinearLayoutManager(this)
        notificationEnabledParent!!.setLayoutManager(linearLayoutManager)
        ViewUtil.setFont(cliqUser, notification_disabled_txt, FontUtil.getTypeface("Roboto-Regular"))
        // Checked radio buttons are tinted with the app colour, and every other state uses the
        // invisible colour resource.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val colors = intArrayOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)),ContextCompat.getColor(this,R.color.invisible))
        val myList = ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(settingssleep1hourbtn, myList)
        CompoundButtonCompat.setButtonTintList(settingssleep8hourbtn, myList)
        CompoundButtonCompat.setButtonTintList(settingssleep1weekbtn, myList)
        CompoundButtonCompat.setButtonTintList(settingssleep1daybtn, myList)
        if(cliqUser != null) {
            // "sleep" stores the chosen duration in minutes as a string: "0" means off and hides
            // the options, while "60", "480", "1440" and "10080" match the minute counts the row
            // listeners pass to turnOnOrOffNotification. Any other value leaves the views as the
            // layout inflated them.
            val sleep = CommonUtil.getMySharedPreference(cliqUser!!.zuid).getString("sleep","0")
            if(sleep == "0"){
                settingsnotifysleeplayout!!.visibility = View.GONE
                settingsnotifysleepswitch.isChecked = false
                settingssleep1hourbtn.isChecked = false
                settingssleep8hourbtn.isChecked = false
                settingssleep1daybtn.isChecked = false
                settingssleep1weekbtn.isChecked = false
            }else if(sleep == "60"){
                settingsnotifysleeplayout?.visibility = View.VISIBLE
                settingsnotifysleepswitch.isChecked = true
                settingssleep1hourbtn.isChecked = true
                settingssleep8hourbtn.isChecked = false
                settingssleep1daybtn.isChecked = false
                settingssleep1weekbtn.isChecked = false
            }else if(sleep == "480"){
                settingsnotifysleeplayout!!.visibility = View.VISIBLE
                settingsnotifysleepswitch.isChecked = true
                settingssleep1hourbtn.isChecked = false
                settingssleep8hourbtn.isChecked = true
                settingssleep1daybtn.isChecked = false
                settingssleep1weekbtn.isChecked = false
            }else if(sleep == "1440"){
                settingsnotifysleeplayout!!.visibility = View.VISIBLE
                settingsnotifysleepswitch.isChecked = true
                settingssleep1hourbtn.isChecked = false
                settingssleep8hourbtn.isChecked = false
                settingssleep1daybtn.isChecked = true
                settingssleep1weekbtn.isChecked = false
            }else if(sleep == "10080"){
                settingsnotifysleeplayout!!.visibility = View.VISIBLE
                settingsnotifysleepswitch.isChecked = true
                settingssleep1hourbtn.isChecked = false
                settingssleep8hourbtn.isChecked = false
                settingssleep1daybtn.isChecked = false
                settingssleep1weekbtn.isChecked = true
            }
        }
        // Draws the remaining-time suffix for a mute that is already running.
        refreshMute()
        // The switch listener is attached only after the restored state above is set, so restoring
        // isChecked does not count as a user toggle.
        settingsnotifysleepswitch.setOnCheckedChangeListener(MultiCheckedListener(this, 0))
        // Each row acts only when its button is not already checked, so tapping the selected row
        // neither logs again nor restarts the mute. The four buttons are cleared and set by hand
        // here, then the mute is started in minutes and the labels redrawn.
        settingssleep1hour.setOnClickListener {
            if (!settingssleep1hourbtn.isChecked) {
                ActionsUtils.sourceAction(cliqUser,"Notifications","Do not disturb","1 hour")
                settingssleep1hourbtn.isChecked = true
                settingssleep8hourbtn.isChecked = false
                settingssleep1daybtn.isChecked = false
                settingssleep1weekbtn.isChecked = false
                ChatServiceUtil.turnOnOrOffNotification(cliqUser, 60)
                refreshMute()
            }
        }
        settingssleep8hour.setOnClickListener {
            if (!settingssleep8hourbtn.isChecked) {
                ActionsUtils.sourceAction(cliqUser,"Notifications","Do not disturb","8 hours")
                settingssleep1hourbtn.isChecked = false
                settingssleep8hourbtn.isChecked = true
                settingssleep1daybtn.isChecked = false
                settingssleep1weekbtn.isChecked = false
                ChatServiceUtil.turnOnOrOffNotification(cliqUser, 480)
                refreshMute()
            }
        }
        settingssleep1day.setOnClickListener {
            if (!settingssleep1daybtn.isChecked) {
                ActionsUtils.sourceAction(cliqUser,"Notifications","Do not disturb","1 day")
                settingssleep1hourbtn.isChecked = false
                settingssleep8hourbtn.isChecked = false
                settingssleep1daybtn.isChecked = true
                settingssleep1weekbtn.isChecked = false
                // 60 × 24 = 1440 minutes, the same value that restores the day row above.
                ChatServiceUtil.turnOnOrOffNotification(cliqUser, 60 * 24)
                refreshMute()
            }
        }
        settingssleep1week.setOnClickListener {
            if (!settingssleep1weekbtn.isChecked) {
                ActionsUtils.sourceAction(cliqUser,"Notifications","Do not disturb","1 week")
                settingssleep1hourbtn.isChecked = false
                settingssleep8hourbtn.isChecked = false
                settingssleep1daybtn.isChecked = false
                settingssleep1weekbtn.isChecked = true
                // 60 × 24 × 7 = 10080 minutes, the same value that restores the week row above.
                ChatServiceUtil.turnOnOrOffNotification(cliqUser, 60 * 24 * 7)
                refreshMute()
            }
        }
        // Opens the system page for this app's notification settings; onResume then re-checks the
        // enabled state when the user returns.
        notificationDisabledBtn!!.setOnClickListener {
            try {
                // The package is passed under both the older "app_package"/"app_uid" extras and
                // the "android.provider.extra.APP_PACKAGE" extra, covering the keys read by
                // different Android releases.
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("app_package", getPackageName())
                intent.putExtra("app_uid", applicationInfo.uid)
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName())
                startActivity(intent)
            }catch (e: Exception){Log.getStackTraceString(e)}
        }
        // The troubleshoot card gets a click handler only when ResolveNotificationUtil reports the
        // page as available; otherwise the card is hidden.
        if(ResolveNotificationUtil.isTroubleShootPageAvailable()) troubleshoot_parent.setOnClickListener {
            val intent = Intent(this@NotificationActivity, TroubleShootActivity::class.java)
            intent.putExtra("currentuser",cliqUser!!.zuid)
            startActivity(intent, ActivityOptions.makeCustomAnimation(this@NotificationActivity, R.anim.enter, R.anim.idle).toBundle())
        } else troubleshoot_parent.visibility = View.GONE
        // Applies colours and card visibility once views and adapter exist, before the first
        // onResume.
        refreshTheme(false)
    }

    /**
     * Applies toolbar, background and status bar colours, optionally recreates the activity, then
     * shows either the disabled card or the do-not-disturb card and channel list. Everything is
     * inside one try, so an exception at any step skips all later steps.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {
            toolbar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            settingsnotifyview?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            val window = window
            window?.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor(cliqUser))
            // With true the activity is recreated, and the remaining steps still run on this
            // instance before that happens.
            if (isrecreate) {
                recreate()
            }
            // The enabled branch shows donotDisturbParent again, and showOrHideDnd may then hide it.
            if(NotificationSettings.isNotificationEnabled()){
                notificationDisabledParent?.visibility = View.GONE
                donotDisturbParent?.visibility = View.VISIBLE
                notificationEnabledParent?.visibility = View.VISIBLE
            }else {
                notificationDisabledParent?.visibility = View.VISIBLE
                donotDisturbParent?.visibility = View.GONE
                notificationEnabledParent?.visibility = View.GONE
            }
            showOrHideDnd()
            ColorConstants.applyPathToVector(this,notificationDisabledBtnImage,R.drawable.ic_settings_navigate,"ic_settings_navigate",-1)
            // The button's background is cast to GradientDrawable so its fill and 1 dp stroke can
            // take the app colour; a different background type throws and is caught below.
            val backgroundShape = notificationDisabledBtn?.background as GradientDrawable
            backgroundShape.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            backgroundShape.setStroke(
                ViewUtil.dpToPx(1),
                Color.parseColor(ColorConstants.getAppColor(cliqUser))
            )
            // Redraws the channel rows so they pick up the current colours.
            notificationAdapter?.notifyDataSetChanged()
        }catch (e :Exception){Log.getStackTraceString(e)}
    }

    /**
     * Can only hide the do-not-disturb card, when every notification category is disabled for the
     * user; showing it again is left to refreshTheme.
     */
    fun showOrHideDnd(){
        if(NotificationSettings.isAllNotificationDisabled(cliqUser)) {
            donotDisturbParent?.visibility = View.GONE
        }
    }

    /**
     * Handlers kept static and given the activity explicitly; being in the companion lets them
     * reach the activity's private fields.
     */
    companion object {
        /** The do-not-disturb switch: on starts with the 1-hour option, off turns the mute off. */
        @JvmStatic
        fun onDndToggled(activity: NotificationActivity, button: CompoundButton, isChecked: Boolean) {
            // with(activity) makes the activity the receiver, so the field names and refreshMute
            // below refer to that instance.
            with(activity) {
                if (isChecked) {
                    ViewUtil.expandView(settingsnotifysleeplayout)
                    ActionsUtils.sourceAction(cliqUser,"Notifications","Do not disturb","1 hour")
                    settingssleep1hourbtn.isChecked = true
                    settingssleep8hourbtn.isChecked = false
                    settingssleep1daybtn.isChecked = false
                    settingssleep1weekbtn.isChecked = false
                    // Turning the switch on always starts a 60-minute mute with the 1-hour row
                    // selected, whatever duration was chosen before.
                    ChatServiceUtil.turnOnOrOffNotification(cliqUser, 60)
                    refreshMute()
                    // Scroll to the bottom once the expanded options are laid out
                    settingsnotifysleeplayout!!.addOnLayoutChangeListener(ViewLayoutListener(this, 0))
                } else {
                    ViewUtil.shrinkView(settingsnotifysleeplayout)
                    settingssleep1hourbtn.isChecked = false
                    settingssleep8hourbtn.isChecked = false
                    settingssleep1daybtn.isChecked = false
                    settingssleep1weekbtn.isChecked = false
                    // Turning the switch off resets the login mode to NORMAL, passes 0 minutes to
                    // end the mute, and clears all four buttons, so refreshMute then writes plain
                    // labels.
                    ConnectionConstants.setLoginMode(ConnectionConstants.LoginMode.NORMAL)
                    ChatServiceUtil.turnOnOrOffNotification(cliqUser, 0)
                    refreshMute()
                    ActionsUtils.sourceAction(cliqUser,"Notifications","Do not disturb","Off")
                }
            }
        }

        /** Scroll to the bottom once the expanded options are laid out. */
        @JvmStatic
        fun onSleepLayoutChanged(activity: NotificationActivity, view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Only the activity is used; the new and old bounds are ignored, and nothing happens
            // if the scroll view was not found.
            activity.scrollviewparent?.fullScroll(View.FOCUS_DOWN)
        }
    }
}
