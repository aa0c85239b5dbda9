/*
 * Builds a per-user chat preferences screen with four on/off options and a choice between the
 * app's font and the device font. onCreate finds the user from the "currentuser" intent extra and
 * tints the icons and radios with that user's app colour. It then loads each switch from that
 * user's shared preferences, and only after that attaches the listeners. Each toggle writes its
 * key straight away. A font change goes through a dialog that either saves "fontpref" and
 * relaunches the app, or puts the radios back. When the screen stops, the thread-listing choice is
 * sent to the server on a background coroutine.
 */
package com.zoho.chat.ui.settings

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.ThemeSwitch
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.mobilesettings.MobileSettingsRepository
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.wms.common.HttpDataWraper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every handler below reads cliqUser, so the screen expects to be opened with a valid
 * "currentuser" extra; the later `cliqUser!!` calls depend on it.
 */
@StabilityInferred(parameters = 0)
class ChatWindowActivity : BaseActivity() {

    private var toolBar: Toolbar? = null
    private var scrollchatwindowtransparentview: RelativeLayout? = null
    private var cliqUser: CliqUser? = null

    private var settingsfonttitle: FontTextView? = null
    private var settingsfontdefault: LinearLayout? = null
    private var settingsfontdefaultbtn: RadioButton? = null
    private var settingsfontsystem: LinearLayout? = null
    private var settingsfontsystembtn: RadioButton? = null
    private var settingsfonttitleicon: ImageView? = null
    private var hidemutedchatstitle: FontTextView? = null
    private var settingsmutedchatswitch: ThemeSwitch? = null
    private var settingsmutedchaticon: ImageView? = null
    private var entertosendtitle: FontTextView? = null
    private var settingsrtnsndmsgswitch: ThemeSwitch? = null
    private var settingsrtnsndmsgicon: ImageView? = null
    private var listthreadtitle: FontTextView? = null
    private var settingslistthreadswitch: ThemeSwitch? = null
    private var settingslistthreadsicon: ImageView? = null
    private var voicemessageconfirmationtitle: FontTextView? = null
    private var settingsvoicemsgconfirmswitch: ThemeSwitch? = null
    private var settingsvoicemsgconfirmicon: ImageView? = null

    /**
     * Set only by restartAfterFontChange and read by the font dialog's dismiss listener, to log
     * "Restart now" rather than "Later".
     */
    private var isRestarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settingschatwindowlayout)

        scrollchatwindowtransparentview = findViewById(R.id.scrollchatwindowtransparentview)

        settingsmutedchaticon = findViewById(R.id.settingsmutedchaticon)
        settingsrtnsndmsgicon = findViewById(R.id.settingsrtnsndmsgicon)
        settingsvoicemsgconfirmicon = findViewById(R.id.settingsvoicemsgconfirmicon)
        settingslistthreadsicon = findViewById(R.id.settingslistthreadsicon)
        settingsmutedchatswitch = findViewById(R.id.settingsmutedchatswitch)
        settingslistthreadswitch = findViewById(R.id.settingslistthreadswitch)
        settingsrtnsndmsgswitch = findViewById(R.id.settingsrtnsndmsgswitch)
        settingsvoicemsgconfirmswitch = findViewById(R.id.settingsvoicemsgconfirmswitch)


        // cliqUser stays null when the extra is missing, and later `!!` uses of it assume it is
        // present.
        if(intent.getStringExtra("currentuser") != null){
            cliqUser = CommonUtil.getCurrentUser(this, intent.getStringExtra("currentuser"))
        }
        // The organisation's link-preview settings, kept as "linkpreview" for the chat rows
        // (CommonPrefUtils.isLinkPreviewEnabled).
        cliqUser?.let { user ->
            com.zoho.cliq.chatclient.remote.CliqExecutor.execute(
                com.zoho.cliq.chatclient.remote.tasks.GetLinkPreviewSettingsTask(user),
                object : com.zoho.cliq.chatclient.remote.CliqTask.Listener() {
                    // Runs when the task finishes. The response body is parsed as a Hashtable and
                    // its "data" entry is stored as a string under the user's zuid preferences.
                    override fun completed(currentuser: CliqUser, response: com.zoho.cliq.chatclient.remote.CliqResponse) {
                        super.completed(currentuser, response)
                        // If the parsed object is not a Hashtable, the safe cast yields null and
                        // "data" is null.
                        val data = (HttpDataWraper.getObject(response.data as String) as? java.util.Hashtable<*, *>)?.get("data")
                        CommonUtil.getMySharedPreference(currentuser.zuid).edit()
                            .putString("linkpreview", HttpDataWraper.getString(data)).apply()
                    }
                })
        }

        // State lists match their first fitting entry, so the empty array (matches any state) must
        // come last. Checked radios get the app colour and unchecked ones get R.color.invisible.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val colors = intArrayOf(
            Color.parseColor(ColorConstants.getAppColor(cliqUser)),
            ContextCompat.getColor(this, R.color.invisible)
        )
        val myList = ColorStateList(states, colors)

        settingsfontdefault = findViewById(R.id.settingsfontdefault)
        settingsfontdefaultbtn = findViewById(R.id.settingsfontdefaultbtn)
        // Both font radios share one tint list, so they always use the same checked colour.
        CompoundButtonCompat.setButtonTintList(settingsfontdefaultbtn!!, myList)
        settingsfontsystem = findViewById(R.id.settingsfontsystem)
        settingsfontsystembtn = findViewById(R.id.settingsfontsystembtn)
        CompoundButtonCompat.setButtonTintList(settingsfontsystembtn!!, myList)

        hidemutedchatstitle = findViewById(R.id.hidemutedchatstitle)
        // Every section title gets the Roboto-Medium typeface through ViewUtil.setFont, which also
        // takes the user.
        ViewUtil.setFont(cliqUser, hidemutedchatstitle, FontUtil.getTypeface("Roboto-Medium"))
        entertosendtitle = findViewById(R.id.entertosendtitle)
        ViewUtil.setFont(cliqUser, entertosendtitle, FontUtil.getTypeface("Roboto-Medium"))
        voicemessageconfirmationtitle = findViewById(R.id.voicemessageconfirmationtitle)
        ViewUtil.setFont(cliqUser, voicemessageconfirmationtitle, FontUtil.getTypeface("Roboto-Medium"))
        listthreadtitle = findViewById(R.id.listthreadtitle)
        ViewUtil.setFont(cliqUser, listthreadtitle, FontUtil.getTypeface("Roboto-Medium"))
        settingsfonttitle = findViewById(R.id.settingsfonttitle)
        ViewUtil.setFont(cliqUser, settingsfonttitle, FontUtil.getTypeface("Roboto-Medium"))
        settingsfonttitleicon = findViewById(R.id.settingsfonttitleicon)

        toolBar = findViewById(R.id.tool_bar)
        setSupportActionBar(toolBar)
        ViewUtil.setTypeFace(cliqUser, toolBar)
        // One drawable variable is reused for each icon. Each icon is loaded fresh, tinted with
        // the app colour and set as an ImageView background.
        var drawable = ContextCompat.getDrawable(applicationContext, R.drawable.ic_mute)!!
        DrawableCompat.setTint(
            drawable,
            Color.parseColor(ColorConstants.getAppColor(cliqUser))
        )
        settingsmutedchaticon!!.background = drawable
        drawable = ContextCompat.getDrawable(applicationContext, R.drawable.ic_enter_to_send)!!
        DrawableCompat.setTint(
            drawable,
            Color.parseColor(ColorConstants.getAppColor(cliqUser))
        )
        settingsrtnsndmsgicon!!.background = drawable
        drawable = ContextCompat.getDrawable(applicationContext, R.drawable.ic_mic)!!
        DrawableCompat.setTint(
            drawable,
            Color.parseColor(ColorConstants.getAppColor(cliqUser))
        )
        settingsvoicemsgconfirmicon!!.background = drawable
        drawable = ContextCompat.getDrawable(applicationContext, R.drawable.ic_sort_contact)!!
        DrawableCompat.setTint(
            drawable,
            Color.parseColor(ColorConstants.getAppColor(cliqUser))
        )
        drawable = ContextCompat.getDrawable(applicationContext, R.drawable.ic_settings_font)!!
        DrawableCompat.setTint(
            drawable,
            Color.parseColor(ColorConstants.getAppColor(cliqUser))
        )
        settingsfonttitleicon!!.background = drawable
        drawable = ContextCompat.getDrawable(applicationContext, R.drawable.ic_thread_chat)!!
        DrawableCompat.setTint(
            drawable,
            Color.parseColor(ColorConstants.getAppColor(cliqUser))
        )
        settingslistthreadsicon!!.background = drawable

        // Defaults when a key is absent: returnkey 0 (off), hidemuted 1 (on), listthreads 1 (on),
        // voicemsgconfirm true. "voicemsgconfirm" is stored as a boolean and the others as ints,
        // so reads and writes must keep those types or SharedPreferences throws a
        // ClassCastException.
        val sharedpref = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
        val isrnsndmsgon = sharedpref.getInt("returnkey", 0)
        settingsrtnsndmsgswitch!!.isChecked = isrnsndmsgon == 1
        val hidemutedon = sharedpref.getInt("hidemuted", 1)
        settingsmutedchatswitch!!.isChecked = hidemutedon == 1
        val isListThreadsOn = sharedpref.getInt("listthreads", 1)
        settingslistthreadswitch!!.isChecked = isListThreadsOn == 1
        val isVoiceMsgConfirmOn = sharedpref.getBoolean("voicemsgconfirm", true)
        settingsvoicemsgconfirmswitch!!.isChecked = isVoiceMsgConfirmOn
        // Exactly one font radio is checked, based on whether the app font is currently in effect.
        if (ThemeUtil.isAppFontEnabled(cliqUser)) {
            settingsfontdefaultbtn!!.isChecked = true
            settingsfontsystembtn!!.isChecked = false
        } else {
            settingsfontdefaultbtn!!.isChecked = false
            settingsfontsystembtn!!.isChecked = true
        }

        // Listeners are attached after the initial isChecked values above. Loading the saved state
        // therefore does not write preferences back or log analytics.
        settingsmutedchatswitch!!.setOnCheckedChangeListener { buttonView, isChecked -> onHideMutedToggled(buttonView, isChecked) }
        settingslistthreadswitch!!.setOnCheckedChangeListener { buttonView, isChecked -> onListThreadsToggled(buttonView, isChecked)}
        settingsrtnsndmsgswitch?.setOnCheckedChangeListener { buttonView, isChecked -> onReturnKeyToggled(buttonView, isChecked) }
        settingsvoicemsgconfirmswitch?.setOnCheckedChangeListener { buttonView, isChecked -> onVoiceConfirmToggled(buttonView, isChecked) }
        settingsfontdefault?.setOnClickListener { onDefaultFontClicked(it) }

        settingsfontsystem?.setOnClickListener { onSystemFontClicked(it) }
        // Passing false applies the toolbar and status bar colours without recreating the
        // activity.
        refreshTheme(false)
    }

    /**
     * Writes hidemuted as 1 or 0, logs the new state as "On"/"Off", and saves it with commit(),
     * which writes synchronously.
     */
    fun onHideMutedToggled(buttonView: CompoundButton?, isChecked: Boolean) {

        val sharedprefeditor = CommonUtil.getMySharedPreference(cliqUser!!.zuid).edit()
        if (isChecked) {
            sharedprefeditor.putInt("hidemuted", 1)
            ActionsUtils.sourceAction(this.cliqUser, "Preferences", "Hide muted chats in list", "On")
        } else {
            sharedprefeditor.putInt("hidemuted", 0)
            ActionsUtils.sourceAction(this.cliqUser, "Preferences", "Hide muted chats in list", "Off")
        }
        sharedprefeditor.commit()
    }

    /**
     * Writes listthreads as 1 or 0 with apply() and logs no analytics. The server copy of this
     * choice is updated separately in onStop.
     */
    fun onListThreadsToggled(buttonView: CompoundButton?, isChecked: Boolean) {

        val preferences = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
        val editor = preferences.edit()
        if (isChecked) {
            editor.putInt("listthreads", 1)
        } else {
            editor.putInt("listthreads", 0)
        }
        editor.apply()
    }

    /**
     * Writes returnkey as 1 when the Return key should send and 0 otherwise, logs the change, and
     * commits synchronously.
     */
    fun onReturnKeyToggled(buttonView: CompoundButton?, isChecked: Boolean) {

        val preferences = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
        val editor = preferences.edit()
        if (isChecked) {
            editor.putInt("returnkey", 1)
            ActionsUtils.sourceAction(this.cliqUser, "Preferences", "Return key to send message", "On")
        } else {
            editor.putInt("returnkey", 0)
            ActionsUtils.sourceAction(this.cliqUser, "Preferences", "Return key to send message", "Off")
        }
        editor.commit()
    }

    /**
     * This option is the only boolean key on the screen, matching the getBoolean read in onCreate.
     */
    fun onVoiceConfirmToggled(buttonView: CompoundButton?, isChecked: Boolean) {

        val preferences = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
        val editor = preferences.edit()
        if (isChecked) {
            editor.putBoolean("voicemsgconfirm", true)
            ActionsUtils.sourceAction(this.cliqUser, "Preferences", "Voice message send confirmation", "On")
        } else {
            editor.putBoolean("voicemsgconfirm", false)
            ActionsUtils.sourceAction(this.cliqUser, "Preferences", "Voice message send confirmation", "Off")
        }
        editor.commit()
    }

    fun onDefaultFontClicked(v: View?) {

        // This only acts when the other font is currently selected; tapping the active option does
        // nothing. The radios move before the dialog appears. "Later" or cancelling the dialog
        // moves them back through syncFontRadios.
        if (!settingsfontdefaultbtn!!.isChecked) {
            ActionsUtils.sourceMainAction(this.cliqUser, "Preferences", "App font")
            settingsfontdefaultbtn?.let { it.isChecked = true }
            settingsfontsystembtn?.let { it.isChecked = false }
            // 0 marks the app font; the dialog saves it as "fontpref" only if Restart is chosen.
            val dialog = askFontChangeOption(0)
            dialog.show()
            // The dialog's text gets the user's font after it has been shown.
            ThemeUtil.setFont(cliqUser, dialog)
        }
    }

    /**
     * Mirror of onDefaultFontClicked for the device font, which is pref 1. It does nothing if the
     * device font radio is already checked.
     */
    fun onSystemFontClicked(v: View?) {

        if (!settingsfontsystembtn!!.isChecked) {
            ActionsUtils.sourceMainAction(this.cliqUser, "Preferences", "Device font")
            settingsfontdefaultbtn?.let { it.isChecked = false }
            settingsfontsystembtn?.let { it.isChecked = true }
            val dialog = askFontChangeOption(1)
            dialog.show()
            ThemeUtil.setFont(cliqUser, dialog)
        }
    }

    // Restores the radio buttons to the font that is currently in effect
    fun syncFontRadios(which: Int, di: DialogInterface) {
        // The radios are reset from ThemeUtil.isAppFontEnabled, not from the dialog's choice.
        // Example: app font active, user taps System, radios flip, user presses Later;
        // isAppFontEnabled is still true, so the default radio is checked again.
        di.dismiss()
        if (ThemeUtil.isAppFontEnabled(cliqUser)) {
            settingsfontdefaultbtn!!.isChecked = true
            settingsfontsystembtn!!.isChecked = false
        } else {
            settingsfontdefaultbtn!!.isChecked = false
            settingsfontsystembtn!!.isChecked = true
        }
    }

    /**
     * pref is 0 for the app font and 1 for the device font. It is captured by the Restart button
     * and the dismiss listener.
     */
    private fun askFontChangeOption(pref: Int): AlertDialog {
        // The dialog uses the user's theme from ColorConstants.getTheme.
        val restartfont = AlertDialog.Builder(this, ColorConstants.getTheme(cliqUser))
                .setMessage(resources.getString(R.string.chat_dialog_message_fontchange_message))
                .setPositiveButton(resources.getString(R.string.chat_dialog_positivebutton_restart)) { di, which ->
                    restartAfterFontChange(pref, di, which)
                }
                .setNegativeButton(resources.getString(R.string.chat_dialog_negativebutton_later)) { di, which ->
                    syncFontRadios(which, di)
                }
                .setOnCancelListener { di ->
                    syncFontRadios(DialogInterface.BUTTON_NEGATIVE, di)
                }
                .create()

        // The dismiss listener fires for every way the dialog closes. isRestarted chooses between
        // "Restart now" and "Later", and any pref other than 0 or 1 logs nothing.
        restartfont.setOnDismissListener { di ->
            if (isRestarted) {
                if (pref == 0) {
                    ActionsUtils.action(cliqUser, "App font", "Restart now")
                }
                else if (pref == 1) {
                    ActionsUtils.action(cliqUser, "Device font", "Restart now")
                }
            } else {
                if (pref == 0) {
                    ActionsUtils.action(cliqUser, "App font", "Later")
                }
                else if (pref == 1) {
                    ActionsUtils.action(cliqUser, "Device font", "Later")
                }
            }
        }

        return restartfont
    }

    // Saves the chosen font and relaunches the app so it takes effect
    @SuppressLint("ApplySharedPref")
    private fun restartAfterFontChange(pref: Int, di: DialogInterface, which: Int) {
        // commit() writes synchronously, so "fontpref" is stored before the task is cleared and
        // the app restarts. The lint suppression above exists for this commit call.
        val sharep = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
        val sharedpref = sharep.edit()
        sharedpref.putInt("fontpref", pref)
        sharedpref.commit()
        // The launcher intent with CLEAR_TASK | NEW_TASK removes the current task's activities and
        // starts the app again from its entry activity.
        val intent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)!!
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        di.dismiss()
        // The dismiss listener checks this flag to report the close as a restart.
        isRestarted = true
    }

    /**
     * Runs in the application's scope on the IO dispatcher, so the upload can continue after this
     * activity is stopped or finished.
     */
    private fun updateCurrentSettingsToServer(){
        val appContext = MyApplication.getAppContext()
        appContext.applicationScope.launch(Dispatchers.IO) {

            // listthreads stays null, and nothing is sent, only when the switch view is null.
            var listthreads: Int? = null
            settingslistthreadswitch?.let {
                if (it.isChecked) {
                    listthreads = 1
                } else {
                    listthreads = 0
                }
            }

            // Checked is sent as "2" and unchecked as "3". The user is cliqUser, falling back to
            // CommonUtil.getCurrentUser() when it is null.
            listthreads?.let { listthreadspref ->
                var dat = "3"
                if (listthreadspref == 1) {
                    dat = "2"
                }
                // Example: switch checked gives listthreads 1, which gives "2", and that is passed
                // to updateThreadListing.
                MobileSettingsRepository.updateThreadListing(cliqUser ?: CommonUtil.getCurrentUser(), HttpDataWraper.getString(dat))
            }
        }
    }

    /**
     * Logs the back action before the default back handling closes the screen.
     */
    override fun onBackPressed() {

        ActionsUtils.sourceAction(this.cliqUser, "Preferences", "mainAction", "Back")
        super.onBackPressed()
    }

    /**
     * Clears any existing menu items and sets up the action bar as an up-navigation bar with a
     * title and no logo. The title itself is set by setNetworkStatus.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        val actionBar = supportActionBar
        actionBar?.let {
            it.setIcon(android.R.color.transparent)
            it.setDisplayShowHomeEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowCustomEnabled(false)
            it.setHomeButtonEnabled(true)
            it.setDisplayShowTitleEnabled(true)
            it.subtitle = null
            it.setDisplayUseLogoEnabled(false)
        }
        setNetworkStatus()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow logs "Home" and finishes this screen; other items go to the base class.
        return when (item.itemId) {
            android.R.id.home -> {
                ActionsUtils.sourceAction(this.cliqUser, "Preferences", "mainAction", "Home")
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every stop, including when the app goes to the background. The thread-listing value
     * is therefore sent each time, not only when leaving the screen.
     */
    override fun onStop() {
        updateCurrentSettingsToServer()
        super.onStop()
    }

    /**
     * Colour strings go through Color.parseColor, which throws on a malformed value. The catch
     * logs it, and any remaining colours and the recreate are skipped.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        try {

            toolBar?.let { it.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser ))) }
            scrollchatwindowtransparentview?.let { it.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser ))) }
            val window = this.window
            // The status bar uses the darker app colour, while the toolbar and scroll header use
            // the toolbar colour.
            window?.let { it.statusBarColor = Color.parseColor( ColorConstants.getDarkAppColor(cliqUser )  ) }

            // true rebuilds the activity, so onCreate runs again and reloads every preference.
            if (isrecreate) {
                recreate()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always sets the same title here; no network state is read.
     */
    override fun setNetworkStatus() {
        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.title = getResources().getString(R.string.chat_settings_home_personalize)
        }
    }

}
