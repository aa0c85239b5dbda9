/*
 * Shows a settings screen where the current user turns automatic downloading of images,
 * audio/video and other files on or off separately for mobile data and Wi-Fi, toggles image
 * compression, and opens a storage usage screen. onCreate resolves the user from the "currentuser"
 * extra, binds and tints the views, then reads each stored setting from that user's shared
 * preferences to set the checkboxes and switch. It also installs click listeners on the row
 * layouts rather than on the checkboxes. Each download row listener chooses the new value from its
 * checkbox's current checked state, flips one bit of an integer preference, updates the checkbox
 * to match and records the change through ActionsUtils. Colours come from ColorConstants for the
 * resolved user.
 */
package com.zoho.chat.ui.settings

import android.app.ActivityOptions
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.ThemeSwitch
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

class StorageDataActivity : BaseActivity() {

    /**
     * Painted with the toolbar colour in refreshTheme, alongside the toolbar itself.
     */
    private var scrollstoragedatatransparentview: RelativeLayout? = null
    private var storageusageparent: CardView? = null
    private var storageusagetitle: FontTextView? = null
    private var storageusageicon: ImageView? = null
    private var storageusagearrow: ImageView? = null
    private var storageusagedesc: FontTextView? = null

    private var settingsautodownloadmobileicon: ImageView? = null
    private var downloadmobiledatatitle: FontTextView? = null

    private var settingsautodownloadwifiicon: ImageView? = null
    private var downloadwifititle: FontTextView? = null

    private var settingsmobiledownloadimg : RelativeLayout? = null
    private var settingsmobiledownloadaudio : RelativeLayout? = null
    private var settingsmobiledownloadother : RelativeLayout? = null

    private var settingswifidownloadimg : RelativeLayout? = null
    private var settingswifidownloadaudio : RelativeLayout? = null
    private var settingswifidownloadother : RelativeLayout? = null

    /**
     * One checkbox per media type and network. Each gets its own selector from makeSelector, and
     * its checked state mirrors one bit of the matching preference.
     */
    private var settingsmobiledownloadimgbtn : CheckBox? = null
    private var settingsmobiledownloadaudiobtn : CheckBox? = null
    private var settingsmobiledownloadotherbtn : CheckBox? = null

    private var settingswifidownloadimgbtn : CheckBox? = null
    private var settingswifidownloadaudiobtn : CheckBox? = null
    private var settingswifidownloadotherbtn : CheckBox? = null

    /**
     * Bound in onCreate. Unlike the nullable views above, these are dereferenced without null
     * checks.
     */
    private lateinit var imageCompressImage : ImageView
    private lateinit var imageCompressTitle: FontTextView
    private lateinit var imageCompressSwitch : ThemeSwitch
    private lateinit var imageCompressSubtitleTitle: FontTextView
    private lateinit var imageCompressButtonTitle: FontTextView
    private lateinit var imageCompressParent: RelativeLayout

    /**
     * Clears the menu so no action items show, and sets up the support action bar for an up arrow
     * with a plain title and no logo or custom view. It then sets the title through
     * setNetworkStatus.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        val bar  = getSupportActionBar()
        if (bar != null) {
            bar.setIcon(android.R.color.transparent);
            bar.setDisplayShowHomeEnabled(true);
            bar.setHomeButtonEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowCustomEnabled(false);
            bar.setHomeButtonEnabled(true);
            bar.setDisplayShowTitleEnabled(true)
            bar.setSubtitle(null)
            bar.setDisplayUseLogoEnabled(false);
        }
        setNetworkStatus()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Records the back action through ActionsUtils before the default back handling runs.
     */
    override fun onBackPressed() {
        ActionsUtils.sourceAction(cliqUser, "Storage & Data", "mainAction", "Back")
        super.onBackPressed()
    }

    /**
     * Resolved in onCreate and passed to every ViewUtil, ColorConstants and ActionsUtils call. Its
     * zuid selects which preference store is read and written. It is nullable, so zuid lookups use
     * ?. and pass null when no user was resolved.
     */
    private var cliqUser: CliqUser? = null
    private var toolBar: Toolbar? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_storage_data)

        val bundle = intent.extras
        // bundle?. covers an intent with no extras; the string is then null, and
        // CommonUtil.getCurrentUser decides the user.
        cliqUser = CommonUtil.getCurrentUser(this,bundle?.getString("currentuser"))

        toolBar = findViewById(R.id.tool_bar)
        // Installing the toolbar as the support action bar here makes supportActionBar available
        // to onCreateOptionsMenu and setNetworkStatus.
        setSupportActionBar(toolBar)
        ViewUtil.setTypeFace(cliqUser,toolBar)

        scrollstoragedatatransparentview = findViewById(R.id.scrollstoragedatatransparentview)

        storageusageparent = findViewById(R.id.storageusageparent)
        storageusagetitle = findViewById(R.id.storageusagetitle)
        ViewUtil.setFont(cliqUser,storageusagetitle,FontUtil.getTypeface("Roboto-Medium"))
        storageusageicon = findViewById(R.id.storageusageicon)
        storageusagearrow = findViewById(R.id.storageusagearrow)
        storageusagedesc = findViewById(R.id.storageusagedesc)

        settingsautodownloadmobileicon = findViewById(R.id.settingsautodownloadmobileicon)
        downloadmobiledatatitle = findViewById(R.id.downloadmobiledatatitle)
        ViewUtil.setFont(cliqUser,downloadmobiledatatitle,FontUtil.getTypeface("Roboto-Medium"))

        settingsautodownloadwifiicon = findViewById(R.id.settingsautodownloadwifiicon)
        downloadwifititle = findViewById(R.id.downloadwifititle)
        ViewUtil.setFont(cliqUser,downloadwifititle,FontUtil.getTypeface("Roboto-Medium"))

        settingsmobiledownloadimg = findViewById(R.id.settingsmobiledownloadimg)
        settingsmobiledownloadaudio = findViewById(R.id.settingsmobiledownloadaudio)
        settingsmobiledownloadother = findViewById(R.id.settingsmobiledownloadother)
        settingswifidownloadimg = findViewById(R.id.settingswifidownloadimg)
        settingswifidownloadaudio = findViewById(R.id.settingswifidownloadaudio)
        settingswifidownloadother = findViewById(R.id.settingswifidownloadother)

        settingsmobiledownloadimgbtn = findViewById(R.id.settingsmobiledownloadimgbtn)
        // makeSelector is called once per checkbox, so each checkbox gets its own
        // StateListDrawable instead of sharing one instance.
        settingsmobiledownloadimgbtn?.setButtonDrawable(makeSelector())

        settingsmobiledownloadaudiobtn = findViewById(R.id.settingsmobiledownloadaudiobtn)
        settingsmobiledownloadaudiobtn?.setButtonDrawable(makeSelector())

        settingsmobiledownloadotherbtn = findViewById(R.id.settingsmobiledownloadotherbtn)
        settingsmobiledownloadotherbtn?.setButtonDrawable(makeSelector())

        settingswifidownloadimgbtn = findViewById(R.id.settingswifidownloadimgbtn)
        settingswifidownloadimgbtn?.setButtonDrawable(makeSelector())

        settingswifidownloadaudiobtn = findViewById(R.id.settingswifidownloadaudiobtn)
        settingswifidownloadaudiobtn?.setButtonDrawable(makeSelector())

        settingswifidownloadotherbtn = findViewById(R.id.settingswifidownloadotherbtn)
        settingswifidownloadotherbtn?.setButtonDrawable(makeSelector())

        imageCompressTitle = findViewById(R.id.settings_image_compress_title)
        ViewUtil.setFont(cliqUser, imageCompressTitle, FontUtil.getTypeface("Roboto-Medium"));
        imageCompressSubtitleTitle = findViewById(R.id.settings_image_compress_subtitle)
        ViewUtil.setFont(cliqUser, imageCompressSubtitleTitle, FontUtil.getTypeface("Roboto-Regular"));
        imageCompressButtonTitle = findViewById(R.id.image_compress_button_title)
        ViewUtil.setFont(cliqUser, imageCompressButtonTitle, FontUtil.getTypeface("Roboto-Regular"));
        imageCompressImage = findViewById(R.id.settings_image_compress_icon)
        imageCompressSwitch = findViewById(R.id.image_compress_switch)
        imageCompressParent = findViewById(R.id.image_compress_button_parent)
        // Color.parseColor throws IllegalArgumentException if the string returned by
        // ColorConstants is not a valid colour string; the same holds for every tint below.
        imageCompressImage.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        imageCompressImage.setImageResource(R.drawable.ic_media_compress)

        storageusageicon?.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        storageusagearrow?.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        // Fills the description's format argument with the app's full name string.
        storageusagedesc?.setText(getString(R.string.chat_settings_storageusage_desc,getString(R.string.chat_app_full_name)))

        settingsautodownloadmobileicon?.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        settingsautodownloadmobileicon?.setImageResource(R.drawable.mobiledata_chatwindow)

        settingsautodownloadwifiicon?.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        settingsautodownloadwifiicon?.setImageResource(R.drawable.wifi_chatwindow)

        // Read once here. The Wi-Fi image listener and the audio and other listeners read their
        // current flags through this same object, while the mobile image listener fetches the
        // preferences again.
        val preferences: SharedPreferences = CommonUtil.getMySharedPreference(cliqUser?.zuid)

        // Download settings are bit flags: 1 = mobile data, 2 = Wi-Fi
        val type_img = preferences.getInt("downloadimage", 3)
        // With the default of 3, both image boxes start checked: 3 and 1 = 1, and 3 and 2 = 2.
        settingsmobiledownloadimgbtn?.setChecked(type_img and 1 == 1)
        settingswifidownloadimgbtn?.setChecked(type_img and 2 == 2)

        // The default of 2 leaves audio/video on Wi-Fi only: 2 and 1 = 0 unchecks mobile, and 2
        // and 2 = 2 checks Wi-Fi.
        val type_audio = preferences.getInt("downloadaudio", 2)
        settingsmobiledownloadaudiobtn?.setChecked(type_audio and 1 == 1)
        settingswifidownloadaudiobtn?.setChecked(type_audio and 2 == 2)

        // Uses the same default of 2 as audio, so other files start on Wi-Fi only.
        val type_other = preferences.getInt("downloadother", 2)
        settingsmobiledownloadotherbtn?.setChecked(type_other and 1 == 1)
        settingswifidownloadotherbtn?.setChecked(type_other and 2 == 2)

        // Compression is stored as a plain 0/1 value, not a bit mask; any stored value other than
        // 1 shows the switch off.
        val value = preferences.getInt("compress_image", 0)
        imageCompressSwitch.isChecked = value == 1

        // Opens the storage usage screen for the same user with a custom enter animation. The zuid
        // is passed under the same "currentuser" key this activity reads.
        storageusageparent?.setOnClickListener {
            val intent = Intent(this, StorageUsageActivity::class.java)
            intent.putExtra("currentuser",cliqUser?.zuid)
            startActivity(intent,ActivityOptions.makeCustomAnimation(this, R.anim.enter, R.anim.idle).toBundle())
        }

        // Turning on ORs in bit 1, and turning off keeps only bit 2. For example, a stored 2
        // (Wi-Fi only) becomes 2 or 1 = 3 when checked, and a stored 3 becomes 3 and 2 = 2 when
        // unchecked, so the Wi-Fi bit survives either way.
        settingsmobiledownloadimg?.setOnClickListener {
            val userPreferences = CommonUtil.getMySharedPreference(cliqUser?.zuid)
            val editor = userPreferences.edit()
            var type_img = userPreferences.getInt("downloadimage", 3)
            // The branch follows the checkbox's displayed state, not the stored bit, so the two
            // must agree; onCreate sets the box from that same bit.
            if (settingsmobiledownloadimgbtn?.isChecked() == false) {
                type_img = type_img or 1
                editor.putInt("downloadimage", type_img)
                settingsmobiledownloadimgbtn?.setChecked(true)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download image on mobile data", "On")
            } else {
                type_img = type_img and 2
                editor.putInt("downloadimage", type_img)
                settingsmobiledownloadimgbtn?.setChecked(false)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download image on mobile data", "Off")
            }
            // commit writes synchronously before the listener returns.
            editor.commit()
        }


        // Mirrors the mobile image row on bit 2. Unchecking keeps only bit 1, so 3 and 1 = 1
        // leaves mobile download on; checking from 1 gives 1 or 2 = 3.
        settingswifidownloadimg?.setOnClickListener {
            val editor = CommonUtil.getMySharedPreference(cliqUser?.zuid).edit()
            var type_img = preferences.getInt("downloadimage", 3)
            if (settingswifidownloadimgbtn?.isChecked() == false) {
                type_img = type_img or 2
                editor.putInt("downloadimage", type_img)
                settingswifidownloadimgbtn?.setChecked(true)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download image on Wifi", "On")
            } else {
                type_img = type_img and 1
                editor.putInt("downloadimage", type_img)
                settingswifidownloadimgbtn?.setChecked(false)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download image on Wifi", "Off")
            }
            editor.commit()
        }

        // Audio/video mobile toggle, using the key's default of 2. From the default, checking
        // gives 2 or 1 = 3, and unchecking 3 gives 3 and 2 = 2.
        settingsmobiledownloadaudio?.setOnClickListener {
            val editor = CommonUtil.getMySharedPreference(cliqUser?.zuid).edit()
            var type_audio = preferences.getInt("downloadaudio", 2)
            if (settingsmobiledownloadaudiobtn?.isChecked() == false) {
                type_audio = type_audio or 1
                editor.putInt("downloadaudio", type_audio)
                settingsmobiledownloadaudiobtn?.setChecked(true)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download Audio/Video on mobile data", "On")
            } else {
                type_audio = type_audio and 2
                editor.putInt("downloadaudio", type_audio)
                settingsmobiledownloadaudiobtn?.setChecked(false)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download Audio/Video on mobile data", "Off")
            }
            editor.commit()
        }

        // Unchecking Wi-Fi audio keeps only bit 1. From the default of 2 that gives 2 and 1 = 0,
        // so neither network auto-downloads audio/video.
        settingswifidownloadaudio?.setOnClickListener {
            val editor = CommonUtil.getMySharedPreference(cliqUser?.zuid).edit()
            var type_audio = preferences.getInt("downloadaudio", 2)
            if (settingswifidownloadaudiobtn?.isChecked() == false) {
                type_audio = type_audio or 2
                editor.putInt("downloadaudio", type_audio)
                settingswifidownloadaudiobtn?.setChecked(true)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download Audio/Video on Wifi", "On")
            } else {
                type_audio = type_audio and 1
                editor.putInt("downloadaudio", type_audio)
                settingswifidownloadaudiobtn?.setChecked(false)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download Audio/Video on Wifi", "Off")
            }
            editor.commit()
        }

        // Other files follow the same mobile-bit rule as audio, with a default of 2, from which
        // checking yields 3.
        settingsmobiledownloadother?.setOnClickListener {
            val editor = CommonUtil.getMySharedPreference(cliqUser?.zuid).edit()
            var type_other = preferences.getInt("downloadother", 2)
            if (settingsmobiledownloadotherbtn?.isChecked() == false) {
                type_other = type_other or 1
                editor.putInt("downloadother", type_other)
                settingsmobiledownloadotherbtn?.setChecked(true)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download others on mobile data", "On")
            } else {
                type_other = type_other and 2
                editor.putInt("downloadother", type_other)
                settingsmobiledownloadotherbtn?.setChecked(false)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download others on mobile data", "Off")
            }
            editor.commit()
        }

        // Wi-Fi toggle for other files: clearing keeps only bit 1, and setting ORs in bit 2, so 1
        // becomes 3.
        settingswifidownloadother?.setOnClickListener {
            val editor = CommonUtil.getMySharedPreference(cliqUser?.zuid).edit()
            var type_other = preferences.getInt("downloadother", 2)
            if (settingswifidownloadotherbtn?.isChecked() == false) {
                type_other = type_other or 2
                editor.putInt("downloadother", type_other)
                settingswifidownloadotherbtn?.setChecked(true)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download others on Wifi", "On")
            } else {
                type_other = type_other and 1
                editor.putInt("downloadother", type_other)
                settingswifidownloadotherbtn?.setChecked(false)
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "Auto download others on Wifi", "Off")
            }
            editor.commit()
        }

        // Flips the compression switch and stores 0 or 1 to match. Unlike the download rows, this
        // writes with apply, which queues the write asynchronously, and it records no ActionsUtils
        // event.
        imageCompressParent.setOnClickListener {
            val editor = CommonUtil.getMySharedPreference(cliqUser?.zuid).edit()
            if (imageCompressSwitch.isChecked){
                editor.putInt("compress_image", 0)
                imageCompressSwitch.isChecked = false
            } else{
                editor.putInt("compress_image", 1)
                imageCompressSwitch.isChecked = true
            }
            editor.apply()
        }

        // Applies the toolbar and status bar colours once all views are bound. Passing false
        // avoids recreating the activity while it is still being created.
        refreshTheme(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Handles only the up/home item: it records "Home" through ActionsUtils and finishes, which
     * does not pass through onBackPressed, so no "Back" event is recorded. Other items go to the
     * base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                ActionsUtils.sourceAction(cliqUser, "Storage & Data", "mainAction", "Home")
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Recolours the toolbar, and the view behind the scroll area, with the toolbar colour, and
     * sets the status bar through AdapterUiHelper. Passing true also calls recreate, which
     * rebuilds the activity and runs onCreate again.
     */
    override fun refreshTheme(isrecreate : Boolean) {
        toolBar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        scrollstoragedatatransparentview?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        var window: Window = window
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser, window)
        if(isrecreate) {
            recreate()
        }
    }


    /**
     * Sets the action bar title to the storage and data string each time it is called; this
     * override reads no network state.
     */
    override fun setNetworkStatus() {
        val bar = supportActionBar
        if (bar!=null) {
            bar.setTitle(getString(R.string.chat_settings_home_storagedata))
        }
    }

    /**
     * Builds a checkbox button drawable. When checked, it shows the check icon tinted with the app
     * colour; otherwise it shows the uncheck icon tinted with the colour of the
     * chat_consents_uncheck theme attribute.
     */
    private fun makeSelector(): Drawable {
        val res = StateListDrawable()
        var d11: Drawable? = AppCompatResources.getDrawable(this, R.drawable.ic_checkbox_check)
        // SRC_ATOP recolours only the icon's opaque pixels, keeping its shape and transparency.
        d11?.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(
                    ColorConstants.getAppColor(
                        cliqUser
                    )
                ), PorterDuff.Mode.SRC_ATOP
            )
        )
        var d12: Drawable? = AppCompatResources.getDrawable(this, R.drawable.ic_checkbox_uncheck)
        d12?.setColorFilter(
            PorterDuffColorFilter(
                ViewUtil.getAttributeColor(
                    this,
                    R.attr.chat_consents_uncheck
                ), PorterDuff.Mode.SRC_ATOP
            )
        )
        // Order matters here. StateListDrawable picks the first matching entry, and the empty
        // state set matches everything, so the checked entry must be added first or it would never
        // show.
        res.addState(intArrayOf(android.R.attr.state_checked), d11)
        res.addState(intArrayOf(), d12)
        return res
    }
}
