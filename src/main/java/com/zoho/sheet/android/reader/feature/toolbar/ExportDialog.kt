/*
 * Shows an export-format chooser (xlsx, pdf, csv or ods) as an AlertDialog and handles storage
 * permission requests on Android versions below Q. onCreateDialog inflates the layout, stores the
 * row and radio-button views in the fields, and wires the row clicks to onClick, which keeps
 * exactly one radio button checked. The positive button sets clickedButton to 1 on eventInstance
 * and posts it through UiChannel under the activity's task id, and export() turns the checked
 * button into a file extension. A per-permission "first time" flag in SharedPreferences limits the
 * automatic re-request in checkForPermissionGranted to one time.
 */
package com.zoho.sheet.android.reader.feature.toolbar

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.feature.dialogevents.ExportDialogEvent
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

class ExportDialog : DialogFragment(), View.OnClickListener {

    /**
     * These view fields stay null until onCreateDialog runs, so onClick, export and onStart must
     * only run after it, or their !! dereferences throw.
     */
    var builder: AlertDialog.Builder? = null
    var alertDialog: AlertDialog? = null
    var layout: LinearLayout? = null
    var excel: LinearLayout? = null
    var pdf: LinearLayout? = null
    var csv: LinearLayout? = null
    var ods: LinearLayout? = null
    var excelButton: RadioButton? = null
    var pdfButton: RadioButton? = null
    var csvButton: RadioButton? = null
    var odsButton: RadioButton? = null
    var positiveButton: Button? = null

    /**
     * The caller sets this before the dialog is used; if it is null, the positive button posts
     * nothing.
     */
    var eventInstance: ExportDialogEvent? = null

    var positiveClick: DialogInterface.OnClickListener? = null

    var negativeClick: DialogInterface.OnClickListener? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Keeps the fragment instance across configuration changes; onDestroyView depends on this
        // flag.
        retainInstance = true
        // Permissions are requested only on API 23 through 28, since shouldAskPermissions needs
        // API above 22 and isSdkVersionBelowQ needs API below 29.
        if (shouldAskPermissions() && isSdkVersionBelowQ()) {
            askPermissions()
        }
        builder = AlertDialog.Builder(activity, R.style.AlertDialogCustom)
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.zs_export_dialog_layout, null, false)
        layout = view.findViewById<View>(R.id.linearLayout) as LinearLayout
        excel = view.findViewById<View>(R.id.export_excel_layout) as LinearLayout
        pdf = view.findViewById<View>(R.id.export_pdf_layout) as LinearLayout
        csv = view.findViewById<View>(R.id.export_csv_layout) as LinearLayout
        ods = view.findViewById<View>(R.id.export_ods_layout) as LinearLayout
        excelButton = view.findViewById<View>(R.id.excelButton) as RadioButton
        pdfButton = view.findViewById<View>(R.id.pdfButton) as RadioButton
        csvButton = view.findViewById<View>(R.id.csvButton) as RadioButton
        odsButton = view.findViewById<View>(R.id.odsButton) as RadioButton
        excel!!.setOnClickListener(this)
        pdf!!.setOnClickListener(this)
        csv!!.setOnClickListener(this)
        ods!!.setOnClickListener(this)

        builder!!.setView(view)
        val positiveButtonText = this.getString(R.string.export_dialog_positive_label)
        val negativeButtonText = this.getString(R.string.export_dialog_negative_label)
        // The click dismisses the dialog by AlertDialog's default button behaviour after the event
        // is posted, so the receiver can still call export() on this fragment.
        builder!!.setPositiveButton(positiveButtonText) { _, _ ->
            if (eventInstance != null) {
                eventInstance!!.clickedButton = 1
                UiChannel.postEvent(eventInstance!!, activity!!.taskId)
            }
        }
        builder!!.setNegativeButton(negativeButtonText) { _, _ ->
            alertDialog!!.dismiss()
        }
        alertDialog = builder!!.create()
        // Asks for the soft keyboard to be shown when the dialog window gets focus.
        alertDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        return alertDialog!!
    }

    override fun onDestroyView() {
        // For a retained dialog, clearing the dismiss listener stops the view teardown on rotation
        // from dismissing the fragment.
        if (dialog != null && retainInstance) {
            dialog!!.setOnDismissListener(null)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        if (alertDialog != null) {
            // This runs only where the smallest_width_600dp resource is true. On those devices the
            // window gets the fixed export_dialog_width × export_dialog_height size, each time the
            // dialog resumes.
            if ((alertDialog?.window != null) && (requireContext().resources.getBoolean(R.bool.smallest_width_600dp))) {
                alertDialog?.window?.setLayout(requireContext().resources.getDimension(R.dimen.export_dialog_width).toInt(), requireContext().resources.getDimension(R.dimen.export_dialog_height).toInt())
            }
        }
        super.onResume()
    }

    override fun onClick(view: View) {
       // Each row click checks its own radio button and unchecks the other three, so export() sees
       // at most one checked. Any other view id leaves all four unchanged.
       when(view.id){
           R.id.export_excel_layout -> {
               excelButton!!.isChecked = true
               pdfButton!!.isChecked = false
               csvButton!!.isChecked = false
               odsButton!!.isChecked = false
           }
           R.id.export_pdf_layout -> {
               excelButton!!.isChecked = false
               pdfButton!!.isChecked = true
               csvButton!!.isChecked = false
               odsButton!!.isChecked = false
           }
           R.id.export_csv_layout -> {
               excelButton!!.isChecked = false
               pdfButton!!.isChecked = false
               csvButton!!.isChecked = true
               odsButton!!.isChecked = false
           }
           R.id.export_ods_layout -> {
               excelButton!!.isChecked = false
               pdfButton!!.isChecked = false
               csvButton!!.isChecked = false
               odsButton!!.isChecked = true
           }
       }
    }

    /**
     * requestPermissions is asynchronous. The returned value is the grant state at the moment of
     * the call, not the user's answer; that answer arrives later through the fragment's permission
     * result callback.
     */
    fun askPermissions(): Boolean {
        val PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET)
        val REQUEST = 200
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(PERMISSIONS, REQUEST)
        }
        return ContextCompat.checkSelfPermission(requireContext(), PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), PERMISSIONS[2]) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Worked cases: on API 22 or lower, all three permissions are checked with PermissionChecker.
     * On API 23–28, all three are checked with ContextCompat. On API 29 or higher, the first
     * branch gives true, but the result is then overwritten with the INTERNET check alone.
     */
    fun checkForPermissionGranted(): Boolean {
        var isPermissionGranted = false
        isPermissionGranted = if (Build.VERSION.SDK_INT <= 22) {
            PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED
                    && PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED
                    && PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.INTERNET) == PermissionChecker.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT >= 23 && isSdkVersionBelowQ()) {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

        if (!isSdkVersionBelowQ()) {
            isPermissionGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
        }

        if (isSdkVersionBelowQ()) {
            // A re-request is considered only when both storage permissions are denied.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                // If the system would show a rationale for both permissions, the code only logs.
                // Otherwise it re-requests, but only while both first-time flags are still true.
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ZSLogger.LOGD("ExportDialog", "permission denied")
                } else {
                    if (isfirstTimeCheckPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) && isfirstTimeCheckPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // Both flags are set to false before askPermissions, so this automatic
                        // re-request happens at most once per install data. The return value below
                        // was computed before this request and does not reflect it.
                        firstTimeCheckPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, false)
                        firstTimeCheckPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE, false)
                        askPermissions()
                    }
                }
            }
        }
        return isPermissionGranted
    }

    /**
     * Maps the checked radio button to an extension in the order excel, pdf, csv. When none of
     * those three is checked, including when no button is checked at all, it falls through to
     * "ods".
     */
    fun export(): String {
        ZSLogger.LOGD("DIALOG", "called export")
        return if (excelButton!!.isChecked) {
            ZSLogger.LOGD("DIALOG", "excel")
            "xlsx"
        } else if (pdfButton!!.isChecked) {
            ZSLogger.LOGD("DIALOG", "pdf")
            "pdf"
        } else if (csvButton!!.isChecked) {
            ZSLogger.LOGD("DIALOG", "csv")
            "csv"
        } else {
            ZSLogger.LOGD("DIALOG", "ods")
            "ods"
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog buttons only exist once the dialog is shown, which is why they are styled
        // after super.onStart().
        val d = (dialog as AlertDialog?)!!
        val negativeButton = d.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(ContextCompat.getColor(activity!!, R.color.text_input_dialog_negative_button_text_color))
        positiveButton = d.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton?.let{
            it.setTextColor(ContextCompat.getColor(activity!!.applicationContext, R.color.zs_green))
        }
    }

    companion object {

        /**
         * Stores the flag in the private "shared_pref" file, keyed by the permission name passed
         * as key.
         */
        fun firstTimeCheckPermission(context: Context?, key: String?, value: Boolean) {
            context!!.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
        }

        /**
         * The default is true, so a permission that has never been recorded counts as a first-time
         * check until firstTimeCheckPermission writes false.
         */
        fun isfirstTimeCheckPermission(context: Context?, key: String?): Boolean {
            return context!!.getSharedPreferences("shared_pref", Context.MODE_PRIVATE).getBoolean(key, true)
        }

    }


    /**
     * True from API 23, when runtime permissions begin.
     */
    fun shouldAskPermissions(): Boolean {
        return Build.VERSION.SDK_INT > 22
    }

    /**
     * True for API levels below 29.
     */
    private fun isSdkVersionBelowQ(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    }


}
