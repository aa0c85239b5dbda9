package com.zoho.apptics.analytics

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.zoho.apptics.analytics.databinding.AppticsReviewConsentLayoutBinding
import com.zoho.apptics.analytics.internal.di.ZAnalyticsGraph
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.engage.AppticsEngagement
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Entry point for managing analytics and user consent settings within your Android app.
 *
 * This class provides methods for initializing analytics, managing user consent popups,
 * and handling consent-related actions. It also integrates with the `AppticsModule` class
 * to provide analytic capabilities.
 */
public object AppticsAnalytics : AppticsModule() {

    override val moduleName: Modules
        get() = Modules.ANALYTICS

    /**
     * Initializes the analytics module.
     *
     * @param application The [Application] context.
     * @param automaticSessionTrackingStatus Whether to track app lifecycle events.
     * @param automaticActivityTrackingStatus Whether to track activity lifecycle events.
     */
    @JvmOverloads
    public fun init(
        application: Application,
        automaticSessionTrackingStatus: Boolean = true,
        automaticActivityTrackingStatus: Boolean = true
    ) {
        // When initModule reports false, no lifecycle observers are registered and both tracking
        // flags are ignored.
        if (!initModule(application)) return
        val internalGraph = ZAnalyticsGraph
        if (automaticActivityTrackingStatus) addActivityLifecycleObserver(internalGraph.activityLifeCycle)
        if (automaticSessionTrackingStatus) addAppLifecycleObserver(internalGraph.appLifeCycle)
    }

    /**
     * Displays a user consent dialog for default device tracking.
     *
     * This method displays a dialog to the user, asking for permission to track their device data for analytics purposes.
     *
     * @param activity The activity context.
     * @param showOnlyOnce Show the popup only once if set to `true`.
     * @param onComplete The callback to invoke after consent is chosen.
     */
    @JvmOverloads
    public fun showDefaultDeviceTrackingConsent(
        activity: Activity,
        showOnlyOnce: Boolean = false,
        onComplete: (() -> Unit)? = null
    ) {
        // The "dontShowConsentAgain" key is shared with the review popup and resetConsentPref.
        // Showing either popup with showOnlyOnce therefore suppresses both. When skipped,
        // onComplete still runs so callers continue.
        if (showOnlyOnce && ZAnalyticsGraph.preference.getBoolean("dontShowConsentAgain", false)) {
            onComplete?.invoke()
            return
        }

        // The strings come from the locale-wrapped context, while the dialog itself is built on
        // the activity with popupThemeRes.
        val localizedContext = LocaleContextWrapper.wrap(activity)
        val builder =
            AlertDialog.Builder(activity, popupThemeRes)
        builder.setTitle(localizedContext.resources.getString(R.string.apptics_user_permission_title))
        builder.setMessage(localizedContext.resources.getString(R.string.apptics_user_permission_desc))
        builder.setPositiveButton(localizedContext.resources.getString(R.string.apptics_user_permission_opt1), AppticsDialogClickListener(onComplete, 0))
        builder.setNegativeButton(localizedContext.resources.getString(R.string.apptics_user_permission_opt2), AppticsDialogClickListener(onComplete, 1))
        builder.setNeutralButton(localizedContext.resources.getString(R.string.apptics_user_permission_opt3), AppticsDialogClickListener(onComplete, 2))
        // The dialog cannot be dismissed without a choice. Each of the three buttons sets a
        // tracking state and then invokes onComplete.
        builder.setCancelable(false)
        builder.create().show()
        // The flag is written right after show(), before the user picks anything. If the dialog
        // closes without a choice, it still will not reappear. Calls without showOnlyOnce never
        // set it.
        if (showOnlyOnce)
            ZAnalyticsGraph.preference.edit().putBoolean("dontShowConsentAgain", true).apply()
    }

    /**
     * Displays a popup prompting the user to review their privacy settings.
     *
     * The review button invokes [callBackForCustomReviewAction] if given, otherwise it opens the settings screen.
     *
     * @param activity The activity context in which the dialog will be shown.
     * @param callBackForCustomReviewAction An optional callback invoked instead of opening the settings screen.
     * @param logoIconRes The resource ID of the logo image to be displayed in the dialog, or -1 to keep the default.
     * @param showOnlyOnce Show the popup only once if set to `true`.
     */
    @JvmStatic
    @JvmOverloads
    fun showReviewTrackingSettingsPopup(
        activity: Activity,
        callBackForCustomReviewAction: (() -> Unit)? = null,
        logoIconRes: Int = -1,
        showOnlyOnce: Boolean = false
    ) {
        // Unlike the consent dialog, this skip path returns silently and there is no callback to
        // invoke.
        if (showOnlyOnce && ZAnalyticsGraph.preference.getBoolean("dontShowConsentAgain", false)) return

        val localizedContext = LocaleContextWrapper.wrap(activity)

        // Inflating through the themed wrapper makes the custom layout pick up popupThemeRes.
        val binding = AppticsReviewConsentLayoutBinding.inflate(
            LayoutInflater.from(ContextThemeWrapper(activity, popupThemeRes))
        )

        binding.apply {
            title.text =
                localizedContext.resources.getString(R.string.apptics_privacy_onboarding_label)
            desc.text =
                localizedContext.resources.getString(R.string.apptics_privacy_onboarding_description)

            // -1 is the sentinel for keeping the layout's default logo.
            if (logoIconRes != -1) logoImage.setImageResource(logoIconRes)
        }

        val dialogBuilder = AlertDialog.Builder(activity, popupThemeRes)
        dialogBuilder.setView(binding.root)

        dialogBuilder.setPositiveButton(
            localizedContext.resources.getString(R.string.apptics_privacy_onboarding_button_title_reviewprivacy)
        ) { _, _ ->
            if (callBackForCustomReviewAction != null) callBackForCustomReviewAction.invoke() else openSettings(activity)
        }
        // There is only a positive button and the dialog is not cancelable, so it closes only
        // through the review action.
        dialogBuilder.setCancelable(false)
        dialogBuilder.create().show()
        if (showOnlyOnce)
            // This writes the same flag as the consent dialog, so both popups are suppressed
            // afterwards.
            ZAnalyticsGraph.preference.edit().putBoolean("dontShowConsentAgain", true).apply()
    }

    /**
     * Opens the Apptics settings activity within the given application.
     *
     * @param activity The activity used to launch the settings screen.
     */
    fun openSettings(activity: Activity) {
        val intent = Intent(activity, AppticsAnalyticsSettingsActivity::class.java)
        activity.startActivity(intent)
    }

    @Suppress("unused")
    fun resetConsentPref() {
        // This clears the flag shared by both popups, so either one can show again under
        // showOnlyOnce.
        ZAnalyticsGraph.preference.edit().putBoolean("dontShowConsentAgain", false).apply()
    }

    /**
     * Adds engagement data to the engagement manager.
     *
     * @param engagement The [AppticsEngagement] instance to be added.
     */
    internal fun addEngagementData(engagement: AppticsEngagement) {
        engagementManager.processEngagement(engagement)
    }

    /** Consent dialog: share usage and crash data with the user's identity. */
    @JvmStatic
    fun onUsageAndCrashWithPiiSelected(onComplete: (() -> Unit)?, dialog: DialogInterface, which: Int) {
        AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII)
        onComplete?.invoke()
    }

    /** Consent dialog: share usage and crash data anonymously. */
    @JvmStatic
    fun onUsageAndCrashWithoutPiiSelected(onComplete: (() -> Unit)?, dialog: DialogInterface, which: Int) {
        AppticsSettings.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII)
        onComplete?.invoke()
    }

    /** Consent dialog: share nothing. */
    @JvmStatic
    fun onNoTrackingSelected(onComplete: (() -> Unit)?, dialog: DialogInterface, which: Int) {
        AppticsSettings.setTrackingStatus(AppticsTrackingState.NO_TRACKING)
        onComplete?.invoke()
    }
}
