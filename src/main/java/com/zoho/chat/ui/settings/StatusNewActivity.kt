/*
 * Lets the user edit a status message passed in through the launching intent, and returns the
 * edited text to the caller as an activity result. onCreate reads the extras and resolves the
 * user. It then tints the icon, the OK label and the toolbar with that user's colors, opens the
 * keyboard and fills the edit field. The OK and cancel labels go to the companion functions, which
 * set the result, hide the keyboard and finish. The back and home paths finish without setting a
 * result in this class. The status code comes from the user's preferences, not from the intent,
 * and is sent back with the message and key.
 */
package com.zoho.chat.ui.settings

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.FontEditTextLight
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil

class StatusNewActivity : BaseThemeActivity() {

    /**
     * Read from the user's shared preferences in onCreate and returned under "scode" on confirm.
     */
    private var statusCode: String? = null
    private var settingstatus: FontEditTextLight? = null
    /**
     * Optional key from the intent; it is echoed back unchanged on confirm, and only when it was
     * supplied.
     */
    private var skey: String? = null
    private var smsg: String? = null
    private var statusnewtoolbar: Toolbar? = null
    private var cliqUser: CliqUser? = null

    override fun onBackPressed() {
        // Logged before super so the action is recorded before the activity closes.
        ActionsUtils.sourceAction(cliqUser,"Edit status", "mainAction","Back")
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status_new)
        val b = intent.extras
        if (b != null && b.containsKey("smsg")) {
            // The "Available" default applies only when the key exists but holds null, because
            // containsKey has already been checked.
            smsg = b.getString("smsg", "Available")
        }
        if (b != null && b.containsKey("skey")) {
            skey = b.getString("skey", null)
        }
        if (b != null && b.containsKey("currentuser")) {
            // Resolved before the tinting and preference reads below, which all depend on this
            // user.
            cliqUser= CommonUtil.getCurrentUser(this,b.getString("currentuser"))
        }
        statusnewtoolbar=findViewById<Toolbar>(R.id.statusnewtoolbar)
        var statusicon=findViewById<ImageView>(R.id.settingsstatusnewicon)
        val background = ContextCompat.getDrawable(this,R.drawable.ic_settings_status_edit)!!
        DrawableCompat.setTint(background, Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        statusicon.setBackground(background)
        setSupportActionBar(statusnewtoolbar)
        ViewUtil.setTypeFace(cliqUser,statusnewtoolbar)
        // Preferences are scoped by the user's zuid; when no code is stored the value is "1".
        statusCode = CommonUtil.getMySharedPreference(cliqUser!!.zuid).getString("statuscode", "1")
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Opens the keyboard as soon as the screen appears, so the field can be typed into
        // directly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        settingstatus = findViewById(R.id.settingstatus)
        settingstatus?.setText(smsg)
        // Puts the cursor after the last character of the prefilled message; for example, a
        // 9-character text gets selection 9.
        settingstatus?.setSelection(settingstatus?.getText().toString().length)
        val settingsstatuseditok = findViewById<SubTitleTextView>(R.id.settingsstatuseditok)
        settingsstatuseditok.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        val settingsstatuseditcancel = findViewById<SubTitleTextView>(R.id.settingsstatuseditcancel)
        // Both listeners pass this activity to the companion functions, which read its private
        // fields.
        settingsstatuseditcancel.setOnClickListener { view -> cancelStatus(this, view) }
        settingsstatuseditok.setOnClickListener { view -> confirmStatus(this, view) }
        // false applies the toolbar and status bar colors without recreating, which would run
        // onCreate again.
        refreshTheme(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.setDisplayShowHomeEnabled(true)
            actionbar.setDisplayUseLogoEnabled(false)
            actionbar.setDisplayHomeAsUpEnabled(true)
            // The title is set on the toolbar itself, since it was installed as the support action
            // bar.
            statusnewtoolbar!!.setTitle(resources.getString(R.string.chat_settings_home_status_edit))
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            ActionsUtils.sourceAction(cliqUser,"Edit status", "mainAction","Home")
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden before finish so it does not linger over the previous screen.
            imm.hideSoftInputFromWindow(settingstatus!!.getWindowToken(), 0)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic fun confirmStatus(activity:StatusNewActivity,view: View) {
            val b = Bundle()
            b.putString("smsg", activity.settingstatus!!.text.toString())
            if (activity.skey != null) b.putString("skey", activity.skey)
            if (activity.statusCode != null) b.putString("scode", activity.statusCode)
            ActionsUtils.action(activity.cliqUser,"Edit status", "Confirm")
            // The extras are merged into the launching intent, so the caller gets its original
            // extras with "smsg", "skey" and "scode" overwritten; for example, an edited "In a
            // meeting" replaces the incoming smsg.
            activity.setResult(RESULT_OK, activity.intent.putExtras(b))
            val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.settingstatus!!.windowToken, 0)
            activity.finish()
        }

        @JvmStatic fun cancelStatus(activity:StatusNewActivity,view: View) {
            ActionsUtils.action(activity.cliqUser,"Edit status", "Cancel")
            // Only the cancel result code is set; no data goes back to the caller.
            activity.setResult(RESULT_CANCELED)
            val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.settingstatus!!.windowToken, 0)
            activity.finish()
        }
    }

    override fun refreshTheme(isrecreate: Boolean) {
        // Uses the toolbar palette, which is separate from the app color used for the icon and OK
        // label.
        statusnewtoolbar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        val window = getWindow()
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser,window)
        if (isrecreate) {
            recreate()
        }
    }
}
