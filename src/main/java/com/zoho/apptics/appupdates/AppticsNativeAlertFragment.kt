/*
 * Shows an in-app update prompt as a native AlertDialog, whose buttons depend on the option string
 * in the update data passed as arguments. Each button handler reports a stat for the update id to
 * AppticsInAppUpdates, updates the remind-later or ignored state where it applies, then calls the
 * completion callback. onCreateDialog builds the buttons from the option. onResume then replaces
 * the positive button's listener so that option "3" can keep the dialog open after the store is
 * opened. Cancelling the dialog is handled the same way as ignoring the update.
 */
package com.zoho.apptics.appupdates

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zoho.apptics.appupdates.AppticsInAppUpdates.AppticsInAppUpdateStats

class AppticsNativeAlertFragment : DialogFragment() {

    /**
     * Read lazily on first access, so it needs arguments holding a parcelable under "updateData".
     * If either is absent, requireArguments or the !! throws.
     */
    val updateData by lazy {
        requireArguments().getParcelable<AppticsAppUpdateAlertData>("updateData")!!
    }

    companion object {
        /**
         * Reached only through the listener that onResume puts on the positive button. For option
         * "3" it does not dismiss, so a forced update prompt stays on screen after the store
         * opens.
         */
        private fun onUpdateButtonClicked(
            currentFragment: AppticsNativeAlertFragment,
            alertDialog: AlertDialog,
            view: View
        ) {
            val appticsInAppUpdates = AppticsInAppUpdates
            appticsInAppUpdates.openStore(
                currentFragment.requireActivity(),
                currentFragment.updateData
            )
            appticsInAppUpdates.sendStats(
                currentFragment.updateData.updateId,
                AppticsInAppUpdateStats.UPDATE_CLICKED
            )

            appticsInAppUpdates.callCompletionCallback()
            if (currentFragment.updateData.option != "3") {
                alertDialog.dismiss()
            }
        }

        @JvmStatic
        fun onUpdateNowClicked(
            currentFragment: AppticsNativeAlertFragment,
            dialogInterface: DialogInterface,
            i: Int
        ) {
            val appticsInAppUpdates = AppticsInAppUpdates
            appticsInAppUpdates.openStore(
                currentFragment.requireActivity(),
                currentFragment.updateData
            )
            appticsInAppUpdates.sendStats(
                currentFragment.updateData.updateId,
                AppticsInAppUpdateStats.UPDATE_CLICKED
            )
            appticsInAppUpdates.callCompletionCallback()
            if (currentFragment.updateData.option != "3") {
                // Like onUpdateButtonClicked, this leaves the fragment showing for option "3".
                currentFragment.dismiss()
            }
        }

        @JvmStatic
        fun onRemindLaterClicked(
            currentFragment: AppticsNativeAlertFragment,
            dialogInterface: DialogInterface, i: Int
        ) {
            val appticsInAppUpdates = AppticsInAppUpdates
            appticsInAppUpdates.updateRemindLaterStatus()
            appticsInAppUpdates.sendStats(
                currentFragment.updateData.updateId,
                AppticsInAppUpdateStats.REMIND_LATER_CLICKED
            )
            appticsInAppUpdates.callCompletionCallback()
            currentFragment.dismiss()
        }

        @JvmStatic
        fun onRemindLaterSecondaryClicked(
            currentFragment: AppticsNativeAlertFragment,
            dialogInterface: DialogInterface, i: Int
        ) {
            val appticsInAppUpdates = AppticsInAppUpdates
            appticsInAppUpdates.updateRemindLaterStatus()
            appticsInAppUpdates.sendStats(
                currentFragment.updateData.updateId,
                AppticsInAppUpdateStats.REMIND_LATER_CLICKED
            )
            appticsInAppUpdates.callCompletionCallback()
            currentFragment.dismiss()
        }

        @JvmStatic
        fun onIgnoreClicked(
            currentFragment: AppticsNativeAlertFragment,
            dialogInterface: DialogInterface, i: Int
        ) {
            val appticsInAppUpdates = AppticsInAppUpdates
            // The ignored state is set before the stat and the callback, which matches the order
            // used in onCancel.
            appticsInAppUpdates.markUpdateIgnored()
            appticsInAppUpdates.sendStats(
                currentFragment.updateData.updateId,
                AppticsInAppUpdateStats.IGNORE_CLICKED
            )
            appticsInAppUpdates.callCompletionCallback()
            currentFragment.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(updateData.featureTitle)
            .setMessage(updateData.features)
            .setPositiveButton(updateData.updateNowText) { dialogInterface, i ->
                onUpdateNowClicked(this, dialogInterface, i)
            }

        // Option "1" gets remind-later and never-again buttons. Option "2" gets only remind-later.
        // Option "3" or any other value gets just the update button.
        if (updateData.option == "2") {
            builder.setNegativeButton(updateData.remindMeLaterText) { dialogInterface, i ->
                onRemindLaterSecondaryClicked(this, dialogInterface, i)
            }
        } else if (updateData.option == "1") {
            builder.setNegativeButton(updateData.remindMeLaterText) { dialogInterface, i ->
                onRemindLaterClicked(this, dialogInterface, i)
            }
            builder.setNeutralButton(updateData.neverAgainText) { dialogInterface, i ->
                onIgnoreClicked(this, dialogInterface, i)
            }
        }

        // Options "2" and "3" block the back key and outside touches, so onCancel cannot run for
        // them. Cancelability is set on both the builder and the fragment so that neither path can
        // cancel.
        if (updateData.option == "3"
            || updateData.option == "2"
        ) {
            builder.setCancelable(false)
            isCancelable = false
        }

        return builder.create()
    }


    override fun onResume() {
        super.onResume()
        // AlertDialog buttons dismiss the dialog after their DialogInterface listener runs.
        // Setting a View listener here replaces that, so dismissal happens only when
        // onUpdateButtonClicked calls it. The buttons exist only once the dialog is shown, which
        // is why this runs in onResume and not in onCreateDialog.
        val dialog = dialog as AlertDialog?
        if (dialog != null) {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton?.setOnClickListener {
                onUpdateButtonClicked(this, dialog, it)
            }
        }
    }

    /**
     * For options other than "2" and "3", a back press or outside touch ends here and is recorded
     * exactly like pressing never-again.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val appticsInAppUpdates = AppticsInAppUpdates

        appticsInAppUpdates.markUpdateIgnored()
        appticsInAppUpdates.sendStats(
            updateData.updateId,
            AppticsInAppUpdateStats.IGNORE_CLICKED
        )
        appticsInAppUpdates.callCompletionCallback()

    }
}
