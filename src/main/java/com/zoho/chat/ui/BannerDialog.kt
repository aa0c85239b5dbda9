/*
 * Shows a centered, non-cancelable dialog with a banner image, a title, a description and two
 * buttons, all inflated with the current user's theme. The constructor's resource IDs fill the
 * texts, while refreshTheme() picks colors, the banner image and the skip-button background by
 * light or dark theme. Every show() records "reminder_banner_shown" as true in the prefixed
 * permanent preferences. Both buttons route through companion methods that log an action under
 * banner_name ("Used" or "Dismissed") before dismissing, and the Try button also runs the caller's
 * listener first.
 */
package com.zoho.chat.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

class BannerDialog(
    private val cliqUser: CliqUser,
    private val context: Activity,
    private val banner_image_drawable: Int,
    private val banner_image_drawable_dark: Int,
    title: Int,
    description: Int,
    positive_text: Int,
    negative_text: Int,
    private var banner_name: String,
    positive_click_listener: View.OnClickListener
) :
    Dialog(context) {

    /**
     * Inflated through a ContextThemeWrapper with the user's theme ID so theme attributes in the
     * layout resolve for that user rather than the Activity's own theme; the null parent means the
     * root gets its params from setContentView.
     */
    private var layout: View = View.inflate(
        ContextThemeWrapper(context, ColorConstants.getThemeID(cliqUser)),
        R.layout.dialog_main_banner,
        null
    )

    /**
     * These non-null view fields are assigned in init, after setContentView, because
     * Dialog.findViewById only searches the content that has already been set.
     */
    private var bannerImage: ImageView
    private var bannerTitle: TitleTextView
    private var bannerDescription: TitleTextView
    private var bannerSkipParent: LinearLayout
    private var bannerTryParent: LinearLayout
    private var bannerSkipText: FontTextView
    private var bannerTryText: FontTextView

    init {

        // Must come before the findViewById calls: without content they would return null into
        // non-null fields and throw during construction.
        setContentView(layout)

        bannerImage = findViewById(R.id.banner_image)
        bannerTitle = findViewById(R.id.banner_title)
        bannerDescription = findViewById(R.id.banner_description)
        bannerSkipParent = findViewById(R.id.banner_skip_parent)
        bannerTryParent = findViewById(R.id.banner_try_parent)
        bannerSkipText = findViewById(R.id.banner_skip_text)
        bannerTryText = findViewById(R.id.banner_try_text)

        ViewUtil.setFont(cliqUser, bannerTitle, FontUtil.getTypeface("Roboto-Medium"))
        bannerTitle.setText(title)
        bannerDescription.setText(description)
        ViewUtil.setFont(cliqUser, bannerSkipText, FontUtil.getTypeface("Roboto-Medium"))
        bannerSkipText.setText(negative_text)
        ViewUtil.setFont(cliqUser, bannerTryText, FontUtil.getTypeface("Roboto-Medium"))
        bannerTryText.setText(positive_text)

        // The window is null-checked; when present it wraps its content, sits centered and gets a
        // rounded-corner background in place of the default dialog frame.
        if (window != null) {
            window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.CENTER)
            window!!.setBackgroundDrawableResource(R.drawable.rounded_corner_4dp)
        }
        // Back press and outside taps do not close the dialog, so the two buttons are the shown
        // ways to leave it.
        setCancelable(false)

        // The dialog itself is passed so the companion handler can read its private cliqUser and
        // banner_name.
        bannerTryParent.setOnClickListener { onTryClicked(this, positive_click_listener, it) }

        bannerSkipParent.setOnClickListener { onSkipClicked(this, it) }

        // Runs last in init because it touches every bound view field.
        refreshTheme()
    }

    /**
     * Public so callers can re-apply colors after a theme switch; the dark/light choice uses the
     * chatclient ColorConstants, which is a different class from the imported
     * com.zoho.chat.constants one.
     */
    fun refreshTheme() {
        AdapterUiHelper.setTextAppColor(cliqUser, bannerSkipText)
        // The app color string is parsed by Color.parseColor, which throws
        // IllegalArgumentException if the string is not a parsable color.
        bannerTryParent.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        bannerTitle.setTextColor(ViewUtil.getAttributeColor(context, R.attr.chat_titletextview))
        bannerDescription.setTextColor(
            ViewUtil.getAttributeColor(
                context,
                R.attr.chat_titletextview
            )
        )
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.chat_settings_card_bg_bluedark))
            bannerImage.setImageDrawable(AppCompatResources.getDrawable(context, banner_image_drawable_dark))
            bannerSkipParent.background = AppCompatResources.getDrawable(context, R.drawable.bg_banner_dark)
        } else {
            layout.setBackgroundColor(ContextCompat.getColor(context, R.color.chat_settings_card_bg))
            bannerImage.setImageDrawable(AppCompatResources.getDrawable(context, banner_image_drawable))
            bannerSkipParent.background = AppCompatResources.getDrawable(context, R.drawable.bg_button_grey_stroke_4dp)
        }
    }

    /**
     * The flag is written after super.show(); the KTX edit block applies asynchronously by
     * default, and the write repeats on every show.
     */
    override fun show() {
        super.show()
        context.getSharedPreferences(CommonUtil.getNameWithPrefix("Permanent preferences"), Context.MODE_PRIVATE).edit { putBoolean("reminder_banner_shown", true) }

    }

    companion object {
        /**
         * "Try" button: the action is logged and the caller's listener runs before dismiss(), so
         * the listener still sees the dialog as showing.
         */
        @JvmStatic
        fun onTryClicked(dialog: BannerDialog, positiveClickListener: View.OnClickListener, view: View) {
            ActionsUtils.action(dialog.cliqUser, dialog.banner_name, "Used")
            positiveClickListener.onClick(view)
            dialog.dismiss()
        }

        /** "Skip" button: logged as dismissed, then the dialog closes. */
        @JvmStatic
        fun onSkipClicked(dialog: BannerDialog, view: View?) {
            ActionsUtils.action(dialog.cliqUser, dialog.banner_name, "Dismissed")
            dialog.dismiss()
        }
    }
}
