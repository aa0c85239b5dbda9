/*
 * Shows a consent panel whose switches mirror the stored Apptics tracking state and write it back
 * when the user changes them. On construction, init reads which modules are present and the saved
 * state, sets the crash, usage and user-id controls, and shows or hides the crash, logs and user
 * groups. Only after that does it attach listeners. Changes on the three tracking controls, and
 * taps on their titles and descriptions, run saveState, which maps them to one
 * AppticsTrackingState, stores it and re-evaluates the logs and user groups. The console-logs
 * switch bypasses this and writes straight to the remote logs manager, while the public setters
 * only restyle the text.
 */
package com.zoho.apptics.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.Switch
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.R
import com.zoho.apptics.core.di.AppticsCoreGraph

class AppticsWidget : ConstraintLayout {

  /**
   * Set once in init from whether the logger module has an id; setUpLogsControl needs it to be
   * true before the logs group can appear.
   */
  private var isLogsModuleIntegrated = false
  /**
   * Set once in init from the crash tracker module id; it decides only whether the crash group is
   * shown.
   */
  private var isCrashModuleIntegrated = false
  /**
   * View.inflate with this as root attaches the layout to the widget, so the first access of any
   * view field below inflates it, which happens inside init.
   */
  internal val widgetView by lazy {
    View.inflate(
      LocaleContextWrapper.wrap(context),
      R.layout.apptics_widget, this
    )
  }
  /**
   * Unlike the other two tracking controls this is a CheckBox; checked means the stored state is
   * one of the WITH_PII variants.
   */
  private val userIdSwitch by lazy { widgetView.findViewById<CheckBox>(R.id.share_email_switch) }
  private val crashTrackingSwitch by lazy { widgetView.findViewById<Switch>(R.id.share_crash_switch) }
  private val usageTrackingSwitch by lazy { widgetView.findViewById<Switch>(R.id.share_stats_switch) }
  private val crashTrackingTitle by lazy { widgetView.findViewById<TextView>(R.id.share_crash_title) }
  private val crashTrackingDesc by lazy { widgetView.findViewById<TextView>(R.id.share_crash_desc) }
  private val usageTrackingTitle by lazy { widgetView.findViewById<TextView>(R.id.share_stats_title) }
  private val usageTrackingDesc by lazy { widgetView.findViewById<TextView>(R.id.share_stats_desc) }
  private val anonTitle by lazy { widgetView.findViewById<TextView>(R.id.share_email_title) }
  private val anonDesc by lazy { widgetView.findViewById<TextView>(R.id.share_email_desc) }
  private val userUIGroup by lazy { widgetView.findViewById<Group>(R.id.user_stats_group) }
  private val logsUIGroup by lazy { widgetView.findViewById<Group>(R.id.logs_group) }
  private val crashUIGroup by lazy { widgetView.findViewById<Group>(R.id.crash_group) }
  private val consoleLogsTitle by lazy { widgetView.findViewById<TextView>(R.id.share_logs_title) }
  private val consoleLogsDesc by lazy { widgetView.findViewById<TextView>(R.id.share_logs_desc) }
  private val consoleLogsSwitch by lazy { widgetView.findViewById<Switch>(R.id.share_logs_switch) }

  constructor(context: Context) : this(context, null) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    init()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    init()
  }

  private fun init() {
    isLogsModuleIntegrated = AppticsModule.getModuleId(AppticsModule.Modules.LOGGER) != null
    isCrashModuleIntegrated = AppticsModule.getModuleId(AppticsModule.Modules.CRASH_TRACKER) != null
    // Each stored state sets the crash and usage switches directly and passes its PII flag to
    // setUpUserIdSwitch, which may still hide the user group.
    when (AppticsSettings.getTrackingStatus()) {
      // UNKNOWN is shown like NO_TRACKING; the user-id checkbox keeps its layout default and its
      // group is hidden.
      AppticsTrackingState.NO_TRACKING, AppticsTrackingState.UNKNOWN -> {
        crashTrackingSwitch.isChecked = false
        usageTrackingSwitch.isChecked = false
        userUIGroup.visibility = GONE
      }

      AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII -> {
        crashTrackingSwitch.isChecked = true
        usageTrackingSwitch.isChecked = true
        setUpUserIdSwitch(true)
      }

      AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> {
        crashTrackingSwitch.isChecked = true
        usageTrackingSwitch.isChecked = true
        setUpUserIdSwitch(false)
      }

      AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
        crashTrackingSwitch.isChecked = true
        usageTrackingSwitch.isChecked = false
        setUpUserIdSwitch(true)
      }

      AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> {
        crashTrackingSwitch.isChecked = true
        usageTrackingSwitch.isChecked = false
        setUpUserIdSwitch(false)
      }

      AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> {
        crashTrackingSwitch.isChecked = false
        usageTrackingSwitch.isChecked = true
        setUpUserIdSwitch(true)
      }

      AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
        crashTrackingSwitch.isChecked = false
        usageTrackingSwitch.isChecked = true
        setUpUserIdSwitch(false)
      }
    }
    // Crash visibility depends only on the module being present, not on the stored state.
    crashUIGroup.visibility =
      if (isCrashModuleIntegrated) VISIBLE else GONE
    // At startup the logs group follows the device tracking state from the core graph rather than
    // the usage switch.
    setUpLogsControl(AppticsCoreGraph.appticsDeviceTrackingState.isUsageTrackingEnabled())
    // Listeners are attached only after the switches have been set above, so restoring the saved
    // state does not call saveState and rewrite it.
    userIdSwitch.setOnCheckedChangeListener { _, _ -> saveState() }
    anonDesc.setOnClickListener { saveState() }
    anonTitle.setOnClickListener { saveState() }
    crashTrackingSwitch.setOnCheckedChangeListener { _, _ -> saveState() }
    crashTrackingDesc.setOnClickListener { saveState() }
    crashTrackingTitle.setOnClickListener { saveState() }
    usageTrackingSwitch.setOnCheckedChangeListener { _, _ -> saveState() }
    usageTrackingDesc.setOnClickListener { saveState() }
    usageTrackingTitle.setOnClickListener { saveState() }
    // This switch is not part of the tracking state; it only toggles remote logs.
    consoleLogsSwitch.setOnCheckedChangeListener { _, isChecked ->
      AppticsCoreGraph.remoteLogsManager.isEnabled = isChecked
    }
  }

  // Derives the tracking state from the switches, stores it and refreshes the dependent controls.
  private fun saveState() {
    // Crash is checked before usage alone, e.g. crash on, usage off, user-id on gives
    // ONLY_CRASH_TRACKING_WITH_PII; all three off gives NO_TRACKING whatever the user-id box says.
    val current =
      if (crashTrackingSwitch.isChecked && usageTrackingSwitch.isChecked) {
        if (userIdSwitch.isChecked) {
          AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
        } else {
          AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
        }
      } else if (crashTrackingSwitch.isChecked) {
        if (userIdSwitch.isChecked) {
          AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
        } else {
          AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
        }
      } else if (usageTrackingSwitch.isChecked) {
        if (userIdSwitch.isChecked) {
          AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
        } else {
          AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
        }
      } else {
        AppticsTrackingState.NO_TRACKING
      }
    AppticsSettings.setTrackingStatus(current)
    // Logs stay available only while usage tracking is part of the state, so the ONLY_CRASH states
    // hide them.
    if (current == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII ||
      current == AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII ||
      current == AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII ||
      current == AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
    ) {
      setUpLogsControl(true)
    } else {
      setUpLogsControl(false)
    }
    // Here the user group is shown for any state other than NO_TRACKING, without consulting the
    // anonymity type.
    if (current == AppticsTrackingState.NO_TRACKING) {
      userUIGroup.visibility = GONE
    } else {
      userUIGroup.visibility = VISIBLE
    }
  }

  /**
   * When shown, the switch is loaded from the remote logs manager, so its listener writes back the
   * same value; when hidden, the manager is left untouched.
   */
  private fun setUpLogsControl(isUsageTrackingEnabled: Boolean) {
    if (isUsageTrackingEnabled && isLogsModuleIntegrated) {
      logsUIGroup.visibility = VISIBLE
      consoleLogsSwitch.isChecked = AppticsCoreGraph.remoteLogsManager.isEnabled
    } else {
      logsUIGroup.visibility = GONE
    }
  }

  private fun setUpUserIdSwitch(userWithPii: Boolean) {
    // An anonymity type of 0 hides the user-id control and leaves its checked state unchanged; any
    // other value shows it with the PII flag.
    if (AppticsModule.anonymityType == 0) {
      userUIGroup.visibility = GONE
    } else {
      userUIGroup.visibility = VISIBLE
      userIdSwitch.isChecked = userWithPii
    }
  }

  /**
   * Colours only the description texts, leaving titles to setTitleTextColor.
   */
  fun setHintTextColor(@ColorInt color: Int) {
    usageTrackingDesc.setTextColor(color)
    crashTrackingDesc.setTextColor(color)
    anonDesc.setTextColor(color)
    consoleLogsDesc.setTextColor(color)
  }

  fun setTitleTextColor(@ColorInt color: Int) {
    usageTrackingTitle.setTextColor(color)
    crashTrackingTitle.setTextColor(color)
    anonTitle.setTextColor(color)
    consoleLogsTitle.setTextColor(color)
  }

  /**
   * Applies one typeface to every title and description, including the console-logs ones even when
   * that group is hidden.
   */
  fun setTypeFace(typeface: Typeface) {
    usageTrackingDesc.typeface = typeface
    usageTrackingTitle.typeface = typeface
    crashTrackingDesc.typeface = typeface
    crashTrackingTitle.typeface = typeface
    anonDesc.typeface = typeface
    anonTitle.typeface = typeface
    consoleLogsDesc.typeface = typeface
    consoleLogsTitle.typeface = typeface
  }
}
