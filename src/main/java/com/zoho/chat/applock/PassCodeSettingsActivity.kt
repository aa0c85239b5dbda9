/*
 * Shows and edits one chat user's app-lock settings: turning the passcode lock on or off, changing
 * the PIN, picking the auto-lock delay, fingerprint unlock, and hiding the app from the
 * recent-apps screen. onCreate binds the views and fills them through displayOnFingerprintONStatus
 * when the stored PASSCODE_STATUS is 1. Clicks and switch changes go to companion-object handlers
 * that take the activity as an argument. Most actions start PasscodeLockActivity or the system
 * security settings with a request code, and onActivityResult branches on that code to write
 * AppLockUtil values for cliqUser, notify ActionListener.listener and redraw the views.
 */
package com.zoho.chat.applock

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.ui.ThemeSwitch
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.ui.settings.BaseActivity
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.UserPermissionUtils

/**
 * Each redraw reads its values back from AppLockUtil under cliqUser, so the stored keys, not the
 * view state, decide what the screen shows after a result returns.
 */
class PassCodeSettingsActivity : BaseActivity() {

    /**
     * Set by the toolbar Home path before it calls onBackPressed, so that press logs only "Home"
     * and not a second "Back" action.
     */
    private var isHomePressed = false

    /**
     * Stays null unless the launching intent has a "currentuser" extra; the handlers that start
     * PasscodeLockActivity dereference it with !!, so the screen expects that extra.
     */
    private var cliqUser: CliqUser? = null

    private lateinit var changePasswordNavigator: ConstraintLayout
    private lateinit var hideFromRecentCard: CardView
    private lateinit var hideFromRecentSwitch: ThemeSwitch
    private lateinit var border: View

    private lateinit var lockSubtitle: TitleTextView
    private lateinit var unlockFingerBorder: View
    private lateinit var fingerPrintNavigator: ConstraintLayout
    private lateinit var unlockCard: CardView
    private lateinit var unlockFingerSwitch: ThemeSwitch
    private lateinit var toggleAppLockSwitch: ThemeSwitch

    private var typeFace: Typeface? = null

    /**
     * Last auto-lock index chosen on this screen, set by passLockInformation together with the
     * stored WHICH_LOCK_STATUS.
     */
    private var whichLockStatus: Int = 0

    /**
     * 1 while the lock is shown as on and 0 after displayDefault; handleChangePasscode starts the
     * change-PIN flow only when this is 1.
     */
    private var enableChangePassCodeClick = 0

    /**
     * Auto-lock labels read by position: the stored WHICH_LOCK_STATUS, the dialog's checked row
     * and the index logged through ActionsUtils.AUTO_LOCK_ITEMS all use the same index, so
     * reordering this list changes what stored values mean. The list is built from the application
     * context when the activity object is created.
     */
    private var items: Array<CharSequence> = arrayOf<CharSequence>(
        MyApplication.getAppContext().resources.getString(R.string.Immediately),
        MyApplication.getAppContext().resources.getString(R.string.n_seconds, "30"),
        MyApplication.getAppContext().resources.getString(R.string.minute),
        MyApplication.getAppContext().resources.getString(R.string.minutes, "5"),
        MyApplication.getAppContext().resources.getString(R.string.minutes, "10")
    )

    // 0: no fingerprint hardware, 1: hardware without enrolled fingerprints, 2: fingerprints enrolled
    private var fingerPrintStatus: Int = -1


    /**
     * Binds views and colours, fills the state from storage, wires the listeners, and only then
     * checks the enforcement extra, which may start the set-passcode flow straight away.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user lookup runs only when the extra is present; otherwise cliqUser stays null for
        // the colour and storage calls below.
        if (getIntent().getStringExtra("currentuser") != null) {
            cliqUser = CommonUtil.getCurrentUser(this, getIntent().getStringExtra("currentuser"))
        }
        setContentView(R.layout.passcode_settings_activity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val passCodeSettingsView = findViewById<RelativeLayout>(R.id.settingspasscodeview)
        val toggleAppLockNavigate =
            findViewById<ConstraintLayout>(R.id.toggleapplocknavigator)
        changePasswordNavigator = findViewById<ConstraintLayout>(R.id.changepasswordnavigator)
        border = findViewById<View>(R.id.tosborder)

        unlockFingerBorder = findViewById<View>(R.id.unlockfingerborder)

        val changePasswordTitle = findViewById<TitleTextView>(R.id.changepasswordtitle)
        val unlockFingerTitle = findViewById<TitleTextView>(R.id.unlockfingertitle)
        unlockCard = (findViewById<CardView>(R.id.unlockcard))
        unlockFingerSwitch = (findViewById<ThemeSwitch>(R.id.unlockfingerswitch))
        fingerPrintNavigator = findViewById<ConstraintLayout>(R.id.fingerprintnavigator)
        hideFromRecentCard = findViewById(R.id.hide_from_recent_card)
        hideFromRecentSwitch = findViewById<ThemeSwitch>(R.id.hide_from_recent_switch)
        val lockTitle = findViewById<TitleTextView>(R.id.locktitle)
        lockSubtitle = findViewById<TitleTextView>(R.id.locksubtitle)
        toggleAppLockSwitch = (findViewById<ThemeSwitch>(R.id.toggleapplockswitch))

        // The page background and the action bar share the user's toolbar colour, and the status
        // bar below uses the darker app colour.
        passCodeSettingsView.setBackgroundColor(
            Color.parseColor(
                ColorConstants.getToolBarColor(
                    cliqUser
                )
            )
        )

        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle(getResources().getString(R.string.app_lock))
            actionBar.setBackgroundDrawable(
                ColorDrawable(
                    Color.parseColor(
                        ColorConstants.getToolBarColor(
                            cliqUser
                        )
                    )
                )
            )
        }

        getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)))

        val toggleapplock = findViewById<TextView>(R.id.toggleapplock)

        toggleapplock.setText(this.getResources().getString(R.string.applock_title))
        this.setTypeface(toggleapplock)
        changePasswordTitle.setText(this.getResources().getString(R.string.change_PIN))
        this.setTypeface(changePasswordTitle)
        this.setTypeface(unlockFingerTitle)
        this.setTypeface(lockTitle)
        // Starts on the "Immediately" label; displayOnFingerprintONStatus replaces it with the
        // stored choice when the lock is on.
        lockSubtitle.setText(this.getResources().getString(R.string.Immediately))
        lockSubtitle.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        this.setTypeface(lockSubtitle)

        // Only a stored value of 1 switches to the enabled layout; for any other value the views
        // stay as inflated.
        if (AppLockUtil.getInt(cliqUser, "PASSCODE_STATUS", -1) == 1) {
            this.displayOnFingerprintONStatus()
        }

        findViewById<ConstraintLayout>(R.id.locknavigator).setOnClickListener { v -> onAutoLockClicked(this, v) }
        toggleAppLockNavigate.setOnClickListener { v -> onToggleAppLockClicked(this, v) }
        changePasswordNavigator.setOnClickListener { v -> onChangePasscodeClicked(this, v) }
        // setChecked calls made in code also fire this listener, which is why
        // handleUnlockFingerprintToggle acts only when the button is pressed.
        unlockFingerSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onUnlockFingerprintToggled(this, buttonView, isChecked)
        }
        // displayDefault and showHideFromRecentOption call setChecked on this switch, so this
        // listener also runs during redraws and writes HIDE_FROM_RECENT and FLAG_SECURE then.
        hideFromRecentSwitch.setOnCheckedChangeListener(hideFromRecentSwitchListener)
        this.checkEnforcePasswordProtection(getIntent().getExtras())
    }

    /**
     * Created when the object is constructed, so it already exists when onCreate attaches it.
     */
    private var hideFromRecentSwitchListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onHideFromRecentToggled(this, buttonView, isChecked)
        }

    /**
     * When the extras carry the enforce-protection boolean as true, this forces the set-passcode
     * flow under request 101 and marks it with INTENT_ACTUALLY_FROM 109. If that flow returns
     * without result 201 and its intent carries 109, onActivityResult finishes this screen as
     * well.
     */
    private fun checkEnforcePasswordProtection(b: Bundle?) {
        if (b != null) {
            val enforcePasswordProtectionString =
                getString(R.string.restrict_enforce_password_protection_key)
            if (b.containsKey(enforcePasswordProtectionString) && b.getBoolean(
                    enforcePasswordProtectionString
                )
            ) {
                val intent: Intent = Intent(this, PasscodeLockActivity::class.java)
                intent.putExtra("INTENT_ACTUALLY_FROM", 109)
                intent.putExtra("INTENT_STARTED_FROM", 101)
                intent.putExtra("currentuser", cliqUser!!.getZuid())
                this.startActivityForResult(intent, 101)
            }
        }
    }

    /**
     * Redraws the screen for a lock that has just been turned off. Unchecking hideFromRecentSwitch
     * fires its listener only if it was checked; the listener then clears FLAG_SECURE and stores
     * HIDE_FROM_RECENT 0.
     */
    private fun displayDefault() {
        toggleAppLockSwitch.setChecked(false)
        hideFromRecentSwitch.setChecked(false)
        hideFromRecentCard.visibility = View.GONE
        // Makes taps on the change-PIN row do nothing until the lock is on again.
        enableChangePassCodeClick = 0
        changePasswordNavigator.setVisibility(View.GONE)
        border.setVisibility(View.GONE)
        unlockCard.setVisibility(View.GONE)
    }

    /**
     * Redraws the screen for an active lock. The toggle is checked first because the
     * hide-from-recent listener, fired later by showHideFromRecentOption, reverts its own switch
     * unless the toggle is already on.
     */
    private fun displayOnFingerprintONStatus() {
        toggleAppLockSwitch.setChecked(true)
        enableChangePassCodeClick = 1
        changePasswordNavigator.setVisibility(View.VISIBLE)
        border.setVisibility(View.VISIBLE)
        unlockCard.setVisibility(View.VISIBLE)
        val locknavigate = findViewById<ConstraintLayout>(R.id.locknavigator)
        // Refreshes fingerPrintStatus from the hardware before the visibility checks below read
        // it.
        this.manageFingerPrint()

        // The block after this one sets the same two views again, so the net result is that the
        // fingerprint row is visible only for status 2. For example, status 1 shows the row here
        // and then hides it below.
        if (fingerPrintStatus == 0) {
            unlockFingerBorder.setVisibility(View.GONE)
            fingerPrintNavigator.setVisibility(View.GONE)
        } else {
            unlockFingerBorder.setVisibility(View.VISIBLE)
            fingerPrintNavigator.setVisibility(View.VISIBLE)
        }

        locknavigate.setVisibility(View.VISIBLE)

        if (fingerPrintStatus == 2) {
            unlockFingerBorder.setVisibility(View.VISIBLE)
            fingerPrintNavigator.setVisibility(View.VISIBLE)

            // A value never stored reads as -1 and counts as on; only an explicit 0 leaves the
            // switch unchecked. The setChecked call fires the listener, but the button is not
            // pressed, so nothing is written.
            val fingerPrintEnabled =
                AppLockUtil.getInt(cliqUser, "FINGERPRINT_ENABLED", -1)
            unlockFingerSwitch.setChecked(
                if (fingerPrintEnabled == 0)
                    false else true
            )
        } else {
            unlockFingerBorder.setVisibility(View.GONE)
            fingerPrintNavigator.setVisibility(View.GONE)
        }

        // The stored value indexes items directly, for example 3 gives the "5 minutes" label; -1
        // keeps the current text.
        val timeStatus = AppLockUtil.getInt(cliqUser, "WHICH_LOCK_STATUS", -1)
        if (timeStatus != -1) {
            lockSubtitle.setText(items[timeStatus])
            this.setTypeface(lockSubtitle)
        }
        // Runs after the toggle is checked, so enforcement can then dim and disable it.
        handleCanDisablePassCode()
        showHideFromRecentOption()

    }


    /**
     * Closes the screen after a forgot-passcode result.
     */
    private fun doOnForgotPassCode() {
        this.finish()
    }

    override fun refreshTheme(isrecreate: Boolean) {}

    /**
     * Logs "Back" only for the system back action; the Home path has already logged "Home".
     */
    override fun onBackPressed() {
        if (!isHomePressed)
            ActionsUtils.sourceAction(
                cliqUser,
                "Passcode settings",
                "mainAction",
                "Back"
            )
        super.onBackPressed()
    }

    /**
     * An admin restriction on the enforce key, or the user permission that enforces a passcode,
     * dims the toggle to 0.38 alpha and disables it. handleToggleAppLock checks isEnabled, so taps
     * on the toggle row then do nothing.
     */
    private fun handleCanDisablePassCode() {
        val restrictionKey = getString(R.string.restrict_enforce_password_protection_key)
        if (RestrictionsUtils.isActionRestricted(cliqUser, restrictionKey)
            || UserPermissionUtils.isEnforcePasscode()
        ) {
            toggleAppLockSwitch.setAlpha(0.38f)
            toggleAppLockSwitch.setEnabled(false)
        } else {
            toggleAppLockSwitch.setAlpha(1f)
            toggleAppLockSwitch.setEnabled(true)
        }
    }
    override fun setNetworkStatus() {}

    /**
     * Sets fingerPrintStatus to 0 below API 23 or without hardware, to 1 with hardware but no
     * enrolled fingers, and to 2 otherwise. Each call also stores the result under
     * FINGERPRINT_STATUS.
     */
    private fun manageFingerPrint() {
        if (Build.VERSION.SDK_INT >= 23) {
            val fingerPrintManager = FingerprintManagerCompat.from(this)
            if (fingerPrintManager.isHardwareDetected()) {
                if (!fingerPrintManager.hasEnrolledFingerprints()) {
                    fingerPrintStatus = 1
                } else {
                    fingerPrintStatus = 2
                }
            } else {
                fingerPrintStatus = 0
            }
        } else {
            fingerPrintStatus = 0
        }

        AppLockUtil.put(cliqUser, "FINGERPRINT_STATUS", fingerPrintStatus)
    }

    /**
     * Applies an auto-lock choice. The listener is notified first, then the time of the change is
     * stored as elapsedRealtime, the milliseconds since boot including sleep, so the value does
     * not move when the wall clock changes. INITIAL_SET is reset to 0, and the subtitle shows
     * items[which].
     */
    private fun passLockInformation(which: Int) {
        ActionListener.listener.durationStatus(which)
        whichLockStatus = which
        AppLockUtil.put(
            cliqUser,
            "TIME_STATS",
            SystemClock.elapsedRealtime()
        )
        AppLockUtil.put(cliqUser, "INITIAL_SET", 0)
        AppLockUtil.put(cliqUser, "WHICH_LOCK_STATUS", which)
        lockSubtitle.setText(items.get(which))
        setTypeface(lockSubtitle)
    }

    /**
     * Does nothing while typeFace is null; otherwise it applies the font through ViewUtil for the
     * current user.
     */
    private fun setTypeface(view: TextView?) {
        val typeFace = this.typeFace
        if (typeFace != null) {
            ViewUtil.setFont(cliqUser, view, typeFace)
        }
    }

    /**
     * The flag is set before onBackPressed runs, so that call skips its own "Back" log.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var retValue = false
        val id = item.itemId
        if (id == android.R.id.home) {
            isHomePressed = true
            ActionsUtils.sourceAction(
                cliqUser,
                "Passcode settings",
                "mainAction",
                "Home"
            )
            this.onBackPressed()
            retValue = true
        } else {
            retValue = super.onOptionsItemSelected(item)
        }
        return retValue
    }

    /**
     * Only turns the switch on; an off stored value leaves it as it is. Checking it fires the
     * listener, which stores 1 and adds FLAG_SECURE because the toggle is already on.
     */
    private fun showHideFromRecentOption() {
        hideFromRecentCard.visibility = View.VISIBLE

        if (AppLockUtil.isHideFromRecentEnabled(cliqUser)) {
            hideFromRecentSwitch.setChecked(true)
        }
    }

    /**
     * Branches on the request code used when each flow was started; super is called after every
     * branch.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, targetIntent: Intent?) {
        // A new passcode counts as set only for request 101, result 201 and a returned
        // PASSCODE_STATUS of 1. Hide-from-recent and fingerprint are then switched on by default
        // before the redraw reads them back.
        if (requestCode == 101 && resultCode == 201) {
            if (targetIntent != null) {
                val value = targetIntent.getIntExtra("PASSCODE_STATUS", -1)
                if (value == 1) {
                    AppLockUtil.put(
                        cliqUser,
                        "HIDE_FROM_RECENT",
                        1
                    )
                    // Marks the app as unlocked for this user, so setting the passcode does not
                    // lock the app at once.
                    AppLock.getApplockCallback().setAppUnlockedStatus(cliqUser)
                    ActionsUtils.sourceAction(
                        cliqUser,
                        "Passcode settings",
                        "Set new passcode",
                        "Success"
                    )
                    ViewUtil.showToastMessage(
                        this@PassCodeSettingsActivity,
                        resources.getString(R.string.PIN_set_sucuessfully)
                    )
                    AppLockUtil.put(
                        cliqUser,
                        "FINGERPRINT_ENABLED",
                        1
                    )
                    // A new passcode locks "Immediately", as the screen shows.
                    if (AppLockUtil.getInt(cliqUser, "WHICH_LOCK_STATUS", -1) == -1) {
                        AppLockUtil.put(cliqUser, "WHICH_LOCK_STATUS", 0)
                    }
                    ActionListener.listener.fingerprintOn()
                    displayOnFingerprintONStatus()

                    val textkey =
                        getString(R.string.restrict_enforce_password_protection_key)
                    // On the enforced path the screen restarts at MyBaseActivity in a new task
                    // with the old task cleared, so back cannot return to settings; otherwise it
                    // stays open on the redrawn screen.
                    val extras = getIntent().getExtras()!!
                    if (extras.containsKey(textkey)
                        && extras.getBoolean(textkey)
                    ) {
                        val intent: Intent = Intent(this, MyBaseActivity::class.java)
                        intent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        startActivity(intent)
                        finish()
                    }
                }
            }
        } else if (requestCode == 101) {
            if (targetIntent != null) {
                val value = targetIntent.getIntExtra("INTENT_ACTUALLY_FROM", -1)
                if (value == 109) {
                    finish()
                }
            }
        } else if (requestCode == 301) {
            this.manageFingerPrint()
            if (fingerPrintStatus == 2) {
                unlockFingerBorder.setVisibility(View.VISIBLE)
                fingerPrintNavigator.setVisibility(View.VISIBLE)
                unlockFingerSwitch.setChecked(true)
                AppLockUtil.put(
                    cliqUser,
                    "FINGERPRINT_ENABLED",
                    1
                )
                ActionListener.listener.fingerprintOn()
            } else {
                unlockFingerBorder.setVisibility(View.GONE)
                fingerPrintNavigator.setVisibility(View.GONE)
            }
        } else if (requestCode == 102) {
            if (targetIntent != null) {
                val `val` =
                    targetIntent.getIntExtra("FORGOTPASSCODE_STATUS_MESSAGE", -1)
                if (`val` == 1) {
                    doOnForgotPassCode()
                } else {
                    val value = targetIntent.getIntExtra("PASSCODE_STATUS", -1)
                    if (value == 0) {
                        ActionListener.listener.passcodeOff()
                        AppLockUtil.put(
                            cliqUser,
                            "WHICH_LOCK_STATUS",
                            0
                        )
                        AppLockUtil.put(
                            cliqUser,
                            "FINGERPRINT_ENABLED",
                            1
                        )
                        ActionsUtils.sourceAction(
                            cliqUser,
                            "Passcode settings",
                            "Passcode",
                            "Off"
                        )
                        ViewUtil.showToastMessage(
                            this@PassCodeSettingsActivity,
                            resources.getString(R.string.applock_turned_off)
                        )

                        displayDefault()
                    }
                }
            }
        } else if (requestCode == 401) {
            if (targetIntent != null) {
                val value =
                    targetIntent.getIntExtra("FORGOTPASSCODE_STATUS_MESSAGE", -1)
                if (value == 1) {
                    doOnForgotPassCode()
                } else {
                    val `val` = targetIntent.getIntExtra("PASSCODE_STATUS", -1)
                    if (`val` == 1) {
                        ActionsUtils.sourceAction(
                            cliqUser,
                            "Passcode settings",
                            "Change passcode",
                            "Success"
                        )
                        ViewUtil.showToastMessage(
                            this@PassCodeSettingsActivity,
                            resources.getString(R.string.PIN_changed)
                        )
                    }
                }
            }
        } else if (requestCode == 149) {
            val value = AppLockUtil.getInt(
                cliqUser,
                "FORGOTPASSCODE_STATUS_MESSAGE",
                -1
            )
            if (value == 1) {
                doOnForgotPassCode()
            }
        }
        super.onActivityResult(requestCode, resultCode, targetIntent)
    }

    /**
     * The handlers take the activity as a parameter; because they are inside the class, they can
     * reach its private fields and methods.
     */
    companion object {

        @JvmStatic
        fun onAutoLockItemSelected(activity: PassCodeSettingsActivity, di: DialogInterface?, i: Int) = handleAutoLockSelection(activity, di, i)

        @JvmStatic
        fun onToggleAppLockClicked(activity: PassCodeSettingsActivity, v: View?) = handleToggleAppLock(activity, v)

        @JvmStatic
        fun onHideFromRecentToggled(activity: PassCodeSettingsActivity, buttonView: CompoundButton?, isChecked: Boolean) = handleHideFromRecentToggle(activity, buttonView, isChecked)

        @JvmStatic
        fun onAutoLockClicked(activity: PassCodeSettingsActivity, v: View?) = showAutoLockDialog(activity, v)

        @JvmStatic
        fun onChangePasscodeClicked(activity: PassCodeSettingsActivity, v: View?) = handleChangePasscode(activity, v)

        @JvmStatic
        fun onUnlockFingerprintToggled(activity: PassCodeSettingsActivity, buttonView: CompoundButton, isChecked: Boolean) = handleUnlockFingerprintToggle(activity, buttonView, isChecked)

        /**
         * The switch can be turned on only while the lock toggle is on; otherwise it is reverted.
         * That setChecked(false) fires this handler again with false, which clears FLAG_SECURE and
         * stores 0.
         */
        private fun handleHideFromRecentToggle(activity: PassCodeSettingsActivity, buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                if (activity.toggleAppLockSwitch.isChecked) {
                    AppLockUtil.put(activity.cliqUser, "HIDE_FROM_RECENT", 1)
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    buttonView!!.setChecked(false)
                }
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                AppLockUtil.put(activity.cliqUser, "HIDE_FROM_RECENT", 0)
            }
        }

        /**
         * A stored -1, meaning no choice yet, shows the first row, "Immediately", as checked.
         */
        private fun showAutoLockDialog(activity: PassCodeSettingsActivity, v: View?) {
            val lockStatus = AppLockUtil.getInt(activity.cliqUser, "WHICH_LOCK_STATUS", -1)
            val currentlyCheckedValue: Int = if (lockStatus == -1) 0 else lockStatus
            val alertDialog = AlertDialog.Builder(activity)
            alertDialog.setTitle(activity.resources.getString(R.string.autolock))
            alertDialog.setSingleChoiceItems(
                activity.items,
                currentlyCheckedValue,
                DialogInterface.OnClickListener { di, which ->
                    onAutoLockItemSelected(activity, di, which)
                })
            val dialog = alertDialog.create()
            dialog.show()
            // The title view is looked up after show(), because the dialog builds its views when
            // it is shown.
            val tv = (dialog.findViewById(android.R.id.title) as TextView?)
            if (tv != null) tv.setTextColor(ViewUtil.getAttributeColor(dialog.getContext(), R.attr.chat_titletextview))
            ThemeUtil.setFont(activity.cliqUser, dialog)
        }

        /**
         * The same index i selects the logged label, the stored value and the subtitle text, and
         * then the dialog is dismissed.
         */
        private fun handleAutoLockSelection(activity: PassCodeSettingsActivity, di: DialogInterface?, i: Int) {
            ActionsUtils.sourceAction(activity.cliqUser, "Passcode settings", "Auto-Lock", ActionsUtils.AUTO_LOCK_ITEMS[i])
            activity.passLockInformation(i)
            di!!.cancel()
        }

        /**
         * Does not change the toggle itself; the switch is redrawn only in onActivityResult after
         * PasscodeLockActivity returns. A stored PASSCODE_STATUS of 1 starts the turn-off check
         * under request 102, and any other value starts setting a passcode under request 101.
         */
        private fun handleToggleAppLock(activity: PassCodeSettingsActivity, v: View?) {
            val passcodeStatus = AppLockUtil.getInt(activity.cliqUser, "PASSCODE_STATUS", -1)
            if (activity.toggleAppLockSwitch.isEnabled) {
                // Turning the lock off first asks for the current passcode (request 102). Its
                // result resets the auto-lock choice to 0 and fingerprint to 1, so the next
                // enable starts from those values.
                if (passcodeStatus == 1) {
                    val intent: Intent = Intent(activity, PasscodeLockActivity::class.java)
                    intent.putExtra("currentuser", activity.cliqUser!!.getZuid())
                    intent.putExtra("INTENT_STARTED_FROM", 102)
                    activity.startActivityForResult(intent, 102)
                } else {
                    val intent: Intent = Intent(activity, PasscodeLockActivity::class.java)
                    intent.putExtra("currentuser", activity.cliqUser!!.getZuid())
                    intent.putExtra("INTENT_STARTED_FROM", 101)
                    activity.startActivityForResult(intent, 101)
                }
            }
        }

        /**
         * Starts PasscodeLockActivity under request 401 only while enableChangePassCodeClick is 1,
         * which is true only when the lock is shown as on.
         */
        private fun handleChangePasscode(activity: PassCodeSettingsActivity, v: View?) {
            if (activity.enableChangePassCodeClick == 1) {
                ActionsUtils.sourceMainAction(activity.cliqUser, "Passcode settings", "Change passcode")
                val intent: Intent = Intent(activity, PasscodeLockActivity::class.java)
                intent.putExtra("currentuser", activity.cliqUser!!.getZuid())
                intent.putExtra("INTENT_STARTED_FROM", 401)
                activity.startActivityForResult(intent, 401)
            }
        }

        /**
         * Acts only on real taps, so the setChecked calls made during redraws and results write
         * nothing. With hardware but no enrolled fingers, the user is sent to the system security
         * settings under request 301. Only status 2 stores the new state and notifies the
         * listener.
         */
        private fun handleUnlockFingerprintToggle(activity: PassCodeSettingsActivity, buttonView: CompoundButton, isChecked: Boolean) {
            if (buttonView.isPressed()) {
                activity.manageFingerPrint()
                if (activity.fingerPrintStatus == 1) {
                    val intent: Intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                    ActionsUtils.sourceAction(activity.cliqUser, "Passcode settings", "Finger print", "Not enrolled")
                    activity.startActivityForResult(intent, 301)
                } else if (activity.fingerPrintStatus == 2) {
                    if (isChecked) {
                        AppLockUtil.put(activity.cliqUser, "FINGERPRINT_ENABLED", 1)
                        ActionListener.listener.fingerprintOn()
                        ActionsUtils.sourceAction(activity.cliqUser, "Passcode settings", "Finger print", "On")
                    } else {
                        AppLockUtil.put(activity.cliqUser, "FINGERPRINT_ENABLED", 0)
                        ActionListener.listener.fingerprintOff()
                        ActionsUtils.sourceAction(activity.cliqUser, "Passcode settings", "Finger print", "Off")
                    }
                }

            }
        }

    }
}
