/*
 * Shows an update prompt as a dialog built from the AppticsAppUpdateAlertData stored in the
 * fragment arguments under "updateData". onCreate picks the theme, onCreateDialog removes the
 * title bar, onCreateView fills in the texts and hides buttons by option, and onStart widens the
 * window. Each button, and cancelling the dialog, sends a stat to AppticsInAppUpdates, records the
 * choice and runs the completion callback. The one exception is option "3", where Update leaves
 * the dialog open and skips the callback.
 */
package com.zoho.apptics.appupdates

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zoho.apptics.appupdates.databinding.VersionAlertBinding
import com.zoho.apptics.core.AppticsModule

class AppticsAppUpdateAlertFragment : DialogFragment() {

    /**
     * Read once, on first use; requireArguments and the !! throw if the fragment has no arguments
     * or no parcelable under "updateData", so it must be set before the dialog is shown.
     */
    val updateData: AppticsAppUpdateAlertData by lazy { requireArguments().getParcelable<AppticsAppUpdateAlertData>("updateData")!! }

    /**
     * A back press or outside touch counts as "Never again": the update is marked ignored,
     * IGNORE_CLICKED is sent, and the completion callback runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        AppticsInAppUpdates.markUpdateIgnored()
        AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
        AppticsInAppUpdates.callCompletionCallback()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A popupThemeRes of 0 means no theme was supplied, so the module's own AppticsPopupTheme
        // is used.
        if (AppticsModule.popupThemeRes == 0) {
            setStyle(STYLE_NORMAL,R.style.AppticsPopupTheme)
        } else {
            setStyle(STYLE_NORMAL,AppticsModule.popupThemeRes)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            // The title feature must be requested before the dialog's content is set, so it is
            // done here rather than in onCreateView.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        lateinit var binding: VersionAlertBinding
        binding = VersionAlertBinding.inflate(inflater, container, false)
        binding.update.setText(updateData.updateNowText)
        binding.ignore.setText(updateData.neverAgainText)
        binding.remindLater.setText(updateData.remindMeLaterText)
        binding.versionAlertTitle.setText(updateData.featureTitle)
        binding.versionAlertDesc.setText(updateData.features)
        // Option "2" hides only Never again, option "3" also hides Remind me later so only Update
        // is left, and any other value shows all three buttons.
        if (updateData.option == "2") {
            binding.ignore.visibility = View.GONE
        } else if (updateData.option == "3") {
            binding.ignore.visibility = View.GONE
            binding.remindLater.visibility = View.GONE
        }
        // Each button gets a FragmentClickListener holding this fragment and its own number: 1 for
        // Update, 2 for Never again, 0 for Remind me later.
        binding.update.setOnClickListener(FragmentClickListener(this, 1))
        binding.ignore.setOnClickListener(FragmentClickListener(this, 2))
        binding.remindLater.setOnClickListener(FragmentClickListener(this, 0))
        return binding.root
    }

    companion object {
        /** "Update": the store page, or the immediate update flow for alert type 2. */
        @JvmStatic
        fun onUpdateClick(fragment: AppticsAppUpdateAlertFragment, view: View): Unit = with(fragment) {
            AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED)
            if (updateData.alertType == 2) {
                AppticsInAppUpdates.launchImmediateUpdateFlow(requireActivity())
            } else {
                AppticsInAppUpdates.openStore(requireActivity(), updateData)
            }
            // With option "3" the dialog stays up and no completion callback runs after the update
            // is started.
            if (updateData.option != "3") {
                dismiss()
                requireActivity().supportFragmentManager.popBackStack("appUpdateAlert",FragmentManager.POP_BACK_STACK_INCLUSIVE)
                AppticsInAppUpdates.callCompletionCallback()
            }
        }

        /** "Never again": the update is not offered again. */
        @JvmStatic
        fun onIgnoreClick(fragment: AppticsAppUpdateAlertFragment, view: View): Unit = with(fragment) {
            dismiss()
            requireActivity().supportFragmentManager.popBackStack("appUpdateAlert",FragmentManager.POP_BACK_STACK_INCLUSIVE)
            AppticsInAppUpdates.markUpdateIgnored()
            AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED)
            AppticsInAppUpdates.callCompletionCallback()
        }

        /** "Remind me later". */
        @JvmStatic
        fun onActionClick(fragment: AppticsAppUpdateAlertFragment, view: View): Unit = with(fragment) {
            dismiss()
            requireActivity().supportFragmentManager.popBackStack("appUpdateAlert",FragmentManager.POP_BACK_STACK_INCLUSIVE)
            AppticsInAppUpdates.updateRemindLaterStatus()
            AppticsInAppUpdates.sendStats(updateData.updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED)
            AppticsInAppUpdates.callCompletionCallback()
        }
    }

    override fun onStart() {
        super.onStart()
        // Uses 90% of the screen width
        if (dialog!=null && dialog!!.window != null) {
            // For example, a 1080-pixel-wide display gives a 972-pixel window, while the height
            // still follows the content.
            val width: Int = (resources.displayMetrics.widthPixels * 0.9).toInt()
            dialog?.let { it.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT) }
        }
    }
}
