/*
 * Shows a blocking screen that the user cannot back out of, either because a passcode must be set
 * or because the device is refused access. onCreate reads the "type" extra from the launching
 * intent to pick the title and description, and to decide whether the set-passcode button appears.
 * That button opens PassCodeSettingsActivity. The sign-out link opens a confirmation dialog. The
 * dialog's positive button sets isSignOutConfirmed, which the companion's handleDialogDismiss
 * reads to log whether sign-out was confirmed or cancelled.
 */
package com.zoho.chat.kotlin.ui

import android.content.DialogInterface
import com.zoho.chat.featurediscoveryutils.SwitchTargetDismissListener
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.applock.PassCodeSettingsActivity
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.CommonUtil
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.FontUtil

class EnforcePasscodeActivity : AppCompatActivity() {


    var cliqUser: CliqUser? = null
    var type: String? = null
    /**
     * Set to true only by the dialog's positive button and never reset, so once it is confirmed
     * every later dismissal logs "Confirm".
     */
    private var isSignOutConfirmed = false

    /**
     * Builds the sign-out confirmation with the user's theme. Either button ends by dismissing the
     * dialog, so the dismiss listener set below runs for both choices.
     */
    private fun signOutOption(currentUser: CliqUser?) {
        val builder = AlertDialog.Builder(
            this,
            ColorConstants.getTheme(currentUser)
        )
        val dialogMessage: String =
            resources.getString(R.string.chat_dialog_title_signout_message)
        builder.setMessage(dialogMessage)
            .setPositiveButton(
                resources.getString(R.string.chat_dialog_title_signout)
            ) { dialog, _ ->
                isSignOutConfirmed = true
                CommonUtil.signOutUser(currentUser!!, this@EnforcePasscodeActivity)
                dialog.dismiss() }
            .setNegativeButton(
                resources.getString(R.string.vcancel)
            ) { dialog, which -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
        // The listener is attached after show() but before any dismissal can happen, so it still
        // sees every close, including one by back press.
        dialog.setOnDismissListener(SwitchTargetDismissListener(this, currentUser, 3))
        // The font is applied once the dialog has been shown, so the dialog's text views exist to
        // be styled.
        ThemeUtil.setFont(currentUser, dialog)
    }

    /**
     * finishAffinity closes this screen and every activity beneath it with the same affinity, so
     * back never reveals the app this screen blocks.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enforce_passcode)
        cliqUser = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser()
        ThemeUtil.applyTheme(cliqUser, this)
        val securityTitle = findViewById<FontTextView>(R.id.mdm_enforce_password_title)
        val securityLogo = findViewById<ImageView>(R.id.securitylogoid)
        val securityApp = findViewById<ImageView>(R.id.securityappid)
        ViewUtil.setFont(cliqUser, securityTitle, FontUtil.getTypeface("Roboto-Medium"))
        val securityDesc = findViewById<FontTextView>(R.id.mdm_enforce_password_desc)
        val setPasswordParent = findViewById<LinearLayout>(R.id.set_password_parent)
        // mutate() gives this view its own drawable state, so tinting it does not recolour other
        // views sharing the background. SRC_IN paints the shape's pixels in the app colour while
        // keeping its outline.
        setPasswordParent.background.mutate().colorFilter = PorterDuffColorFilter(Color.parseColor(
            ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN)
        val setPassword = findViewById<FontTextView>(R.id.set_password_text)
        val signout = findViewById<FontTextView>(R.id.mdm_enforce_password_signout)
        AdapterUiHelper.applySignOutTextColor(cliqUser, signout)
        ViewUtil.setFont(cliqUser, setPassword, FontUtil.getTypeface("Roboto-Medium"))
        ColorConstants.applyPathToVector(cliqUser, this, securityLogo,
            R.drawable.ic_mdm_enforce_password, "securitylogoid")
        securityApp.setImageResource(R.drawable.ic_launcher)
        val appname = resources.getString(R.string.chat_app_full_name)
        val bundle = intent.extras
        // A missing, null or unmatched "type" changes nothing, leaving the title, description and
        // button visibility as the layout defines them.
        if (null != bundle && bundle.containsKey("type")) {
            bundle.getString("type")?.let {
                when (it) {
                    "mobile" -> {
                        // Hiding the button fits these blocking cases, since setting a passcode
                        // does not resolve them. The first three cases share the rooted-device
                        // title and differ only in the description, each formatted with the app
                        // name.
                        setPasswordParent.visibility = View.GONE
                        securityTitle.text = resources.getString(R.string.chat_rooted_title)
                        securityDesc.text = resources.getString(R.string.chat_noaccess_desc, appname)
                    }
                    "block_users_in_jail_broken_device" -> {
                        setPasswordParent.visibility = View.GONE
                        securityTitle.text = resources.getString(R.string.chat_rooted_title)
                        securityDesc.text = resources.getString(R.string.chat_rooted_desc, appname)
                    }
                    "access_unmanaged_device" -> {
                        setPasswordParent.visibility = View.GONE
                        securityTitle.text = resources.getString(R.string.chat_rooted_title)
                        securityDesc.text = resources.getString(R.string.chat_unmanaged_desc, appname)
                    }
                    "enforce.passcode" -> {
                        // "enforce.passcode" is the only type that shows the set-passcode button.
                        setPasswordParent.visibility = View.VISIBLE
                        securityTitle.text = resources.getString(R.string.chat_mdm_enforce_passcode_title)
                        securityDesc.text = resources.getString(R.string.chat_mdm_enforce_passcode_desc, appname)
                    }
                }
            }
        }
        setPasswordParent.setOnClickListener {
            // The tap is logged before the settings screen is launched.
            ActionsUtils.sourceMainAction(cliqUser, "Enforce passcode", "Set new passcode")
            val intent = Intent(this, PassCodeSettingsActivity::class.java)
            intent.putExtra("INTENT_STARTED_FROM", 108);
            // If there is no current user this extra is null.
            intent.putExtra("currentuser", cliqUser?.zuid)
            // setFlags replaces all existing flags, so it must come before addFlags. In the
            // reverse order, BROUGHT_TO_FRONT would be wiped.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            // The restriction key is sent as true, marking the passcode screen as opened under
            // enforcement.
            intent.putExtra(getString(R.string.restrict_enforce_password_protection_key), true)
            startActivity(intent)
        }
        signout.setOnClickListener {
            signOutOption(cliqUser)
        }
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser!!,window)
    }

    companion object {
        /** The sign-out dialog closed, by either button or back: logs which way it went. */
        @JvmStatic
        fun handleDialogDismiss(activity: EnforcePasscodeActivity, currentUser: CliqUser?, dialogInterface: DialogInterface) {
            // This reads the flag that the positive button sets. A cancel, a back press, or an
            // outside tap leaves it false and logs "Cancel".
            if (activity.isSignOutConfirmed)
                ActionsUtils.sourceAction(currentUser, "Enforce passcode", "Sign out", "Confirm")
            else
                ActionsUtils.sourceAction(currentUser, "Enforce passcode", "Sign out", "Cancel")
        }
    }
}
