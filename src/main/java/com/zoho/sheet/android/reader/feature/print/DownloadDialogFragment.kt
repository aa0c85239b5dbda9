/*
 * Shows a view supplied from outside in a dialog with a fixed height and width. The caller must
 * set contentView, dialogHeight and dialogWidth before the fragment is created. onCreate dismisses
 * the dialog if contentView was never set. setupDialog detaches the view from any earlier parent
 * and then attaches it to the dialog. The instance is retained across configuration changes, and
 * the user cannot cancel it.
 */
package com.zoho.sheet.android.reader.feature.print

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zoho.sheet.android.utils.ZSLogger

class DownloadDialogFragment : DialogFragment() {
    lateinit var contentView: View
    var dialogHeight: Int = 0
    var dialogWidth: Int = 0
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ZSLogger.LOGD("DocPrinter", "config change called")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this same object across rotation, so the fields set by the caller survive.
        retainInstance = true

        isCancelable = false
        // Recreated by the fragment manager after the process was killed: PrintView's content view
        // and download are gone, so the dialog is closed instead of shown.
        if (!::contentView.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // A view can have only one parent, and adding it while it is still attached elsewhere
        // throws. This can happen after rotation, when the retained view still belongs to the old
        // dialog.
        if (contentView.parent != null)
            (contentView.parent as ViewGroup).removeView(contentView)
        dialog.setContentView(contentView)
        // setContentView gives the view layout params, so the sizes are written after it. Zero
        // defaults give a zero-size view.
        contentView.layoutParams.height = dialogHeight
        contentView.layoutParams.width = dialogWidth
        contentView.requestLayout()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

}
