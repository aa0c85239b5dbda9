/*
 * Wires the toolbar print option to a flow that checks storage permission, downloads the current
 * workbook as a PDF export through the view model while a cancellable progress dialog is shown,
 * and then hands the saved file to the Android print framework. A click calls printFileFromPath,
 * which either opens the dialog through launchDownloadFragment or shows a snackbar that leads to a
 * permission request or to the app settings page. A permission result comes back through
 * onRequestPermissionResult and retries the flow. launchDownloadFragment registers
 * printTaskObserver before starting the task; on success that observer prints the file saved under
 * the app's PrintFiles folder. initViews must run first, since it sets the fragment manager, print
 * manager and dialog.
 */
package com.zoho.sheet.android.reader.feature.print

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.print.PrintAttributes
import android.print.PrintJobId
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.databinding.Observable
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.zoho.chat.zohocalls.logExceptionDebug
import com.zoho.sheet.android.annotation.binders.BindView
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.httpclient.Util
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.reader.model.externalshare.WDShareUtil
import com.zoho.sheet.android.reader.task.print.PrintFileTask
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.ZSFactory
import java.io.File
import javax.inject.Inject
import javax.inject.Named

@ActivityScope
class PrintView @Inject constructor(owner: LifecycleOwner, val viewModel:PrintViewModel): ZSBaseView<PrintViewModel>(owner, viewModel){

    private lateinit var fragmentManager: FragmentManager
    /**
     * One dialog instance, created in initViews and reused for each print attempt; the observer
     * checks whether it is attached before acting on a success.
     */
    private var downloadFragment: DownloadDialogFragment? = null
    private val DOWNLOAD_FRAGMENT = "Task_Fragment"
    /**
     * Set after each print call to the id of the last job that the print manager lists.
     */
    private lateinit var printJobId: PrintJobId

    @Inject
    lateinit var toolbarView: ToolbarView

    @BindView(resId = R.id.rootview)
    lateinit var rootView: View

    @Inject
    lateinit var activity: AppCompatActivity
    /**
     * Kept so that a later permission check that passes can dismiss the snackbar if it is still on
     * screen.
     */
    var requestPermission: Snackbar? = null

    /**
     * Sent as the resource id when building the PDF export URL.
     */
    @Inject
    @Named("rid")
    lateinit var resourceId : StringBuffer

    /**
     * Obtained in initViews; printDocument needs it, so initViews must have run before any print.
     */
    private lateinit var printManager: PrintManager

    @SuppressLint("ServiceCast")
    override fun init() {
        initViews()
    }

    @SuppressLint("ServiceCast")
    fun initViews(){
        ZSLogger.LOGD("PrintView", "init download fragment ")
        (toolbarView.appbarMenuView.findViewById<View>(R.id.option_print))!!.setOnClickListener {
            ZSLogger.LOGD("PrintDocument", "option clicked")
            JanalyticsEventUtil.addEvent("PRINT_OPTION_CLICK", "zsandroid_print")
            printFileFromPath()
            toolbarView.overflowMenu?.dismiss()
        }
        fragmentManager = activity.supportFragmentManager
        printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // Created once here and reused by every later launch of the download dialog.
        downloadFragment = DownloadDialogFragment()
    }

    /**
     * Reacts only when taskStatus is 1 and requestCode is 200. A cancelled task just closes the
     * dialog, and a failed one closes it only if it is attached. A success prints only while the
     * dialog is still attached, so a result that arrives after the dialog is gone does not start a
     * print job.
     */
    private val printTaskObserver = Observer<PrintFileTask> { printFileTask ->
        val status = printFileTask.taskStatus
        if (status == 1) {
            ZSLogger.LOGD("PrintView", "printTaskObserver : " + printFileTask.result.requestCode + " ; " + printFileTask.result.isTaskCancelled + " ; " + printFileTask.result.isSuccessFull)
            if (printFileTask.result.requestCode==200) {
                if (printFileTask.result.isTaskCancelled){
                    downloadFragment?.dismiss()
                }else if(printFileTask.result.isSuccessFull) {
                    if (downloadFragment!=null) {
                        if (downloadFragment!!.isAdded) {
                            downloadFragment!!.dismiss()
                            JanalyticsEventUtil.addEvent("PRINT_EXPORTED_PDF_SAVED", "zsandroid_print")
                            // Null page ranges and attributes make the print job use the defaults.
                            proceedToPrintDocument(null, null)
                        }
                    }
                }else if (downloadFragment?.isAdded == true) {
                    downloadFragment?.dismiss()
                }
            }
        }
    }


    @SuppressLint("NewApi")
    private fun launchDownloadFragment() {
        ZSLogger.LOGD("PrintView", "download fragment : $downloadFragment activity : $activity rid : $resourceId")
        // Dialog size of 164 by 280 dp, converted to pixels for the current screen density.
        downloadFragment?.dialogHeight = Util.dptopx(activity, 164).toInt()
        downloadFragment?.dialogWidth = Util.dptopx(activity, 280).toInt()
        downloadFragment?.contentView = LayoutInflater.from(activity).inflate(R.layout.zs_print_document_layout, null) as ViewGroup
        // Colors are set by hand only on Android 9 and lower; newer versions keep the layout's own
        // colors.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.P)
            setFragmentColor()
        // Closing the dialog detaches the observer before cancelling, so the cancelled task's
        // final state reaches nothing in this class.
        downloadFragment?.contentView?.findViewById<FrameLayout>(R.id.printer_close)?.setOnClickListener {
            downloadFragment?.dismiss()
            viewModel.printFileTaskTaskObserver.removeObserver(printTaskObserver)
            viewModel.cancelPrintTask()

        }
        downloadFragment?.show(fragmentManager, DOWNLOAD_FRAGMENT)
        // Registered after the dialog is shown and before the task starts, and tied to the
        // activity's lifecycle; only the close button removes it.
        viewModel.printFileTaskTaskObserver.observe(activity, printTaskObserver)
        var downloadUrl: String
        var cookie: String? = null
        // An external share builds its export URL from the share host, cookie, active sheet name
        // and remote user id, and passes the cookie on; other workbooks pass a null cookie.
        if(viewModel.workbook.isExternalShare){
            val shareInfo: WDShareUtil = UserDataContainer.getInstance().getExternalShareInfo(viewModel.workbook.remoteZuid)
            cookie = viewModel.workbook.cookie
            downloadUrl = ReaderNetworkUtil.getMExportUrl(activity, resourceId.toString(), "pdf", shareInfo.host, viewModel.workbook.cookie,
                viewModel.workbook.activeSheet?.name, viewModel.workbook.remoteZuid).toString()
        }else{
            downloadUrl = ReaderNetworkUtil.getExportUrl(activity,resourceId.toString(),"pdf").toString()
        }
        viewModel.printFileAction(downloadUrl, cookie)
    }

    fun printFileFromPath() {
        // With permission in place, any stale permission snackbar is dismissed before the dialog
        // opens.
        if (isReadWriteStoragePermissionGranted()) {
            if (requestPermission != null) {
                if (requestPermission!!.isShown)
                    requestPermission!!.dismiss()
            }
            launchDownloadFragment()
        } else {
            requestPermission = ZSFactory.getSnackbar(
                rootView,
                activity.getString(R.string.share_export_needs_storage_permission),
                R.string.enable_label,
                View.OnClickListener {
                    // The action does something only while read permission is denied; if it has
                    // since been granted, tapping it does nothing.
                    if (ContextCompat.checkSelfPermission(rootView.context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_DENIED
                    ) {
                        // If the system will show a rationale, the permission can still be asked
                        // for in the app; otherwise the user is sent to the settings page.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        ) {
                            requestReadWriteStoragePermission()
                            ZSLogger.LOGD("DirectoryHelper", "permission denied")
                        } else {
                            // Clears the per-permission flag, which starts as true, the first time
                            // this branch runs; the settings page opens either way.
                            if (isfirstTimeCheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                firstTimeCheckPermission(Manifest.permission.READ_EXTERNAL_STORAGE, false)
                            }
                            // Permission can no longer be requested in-app; send the user to the app settings
                            val intent: Intent = Intent()
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", rootView.context.packageName, null)
                            intent.setData(uri)
                            rootView.context.startActivity(intent)
                        }

                    }
                },
                0
            )
            requestPermission?.show()
        }
    }

    private fun proceedToPrintDocument(pageRng: Array<android.print.PageRange>?, printAttributes: PrintAttributes?) {
        // If the decoded workbook name is null, nothing is printed.
        val fileName = GridUtils.getDecodedString(viewModel.workbook.workbookName)
        if (fileName != null) {
            val path = getInternalStorageDirOfFile(fileName)
            printDocument(path, pageRng, printAttributes)
        }
    }

    /**
     * For a workbook named Budget, this gives the files folder followed by /PrintFiles/Budget.
     */
    private fun getInternalStorageDirOfFile(fileName: String): String {
        return getInternalStoragePrintDir() + "/" + fileName
    }

    private fun getInternalStoragePrintDir():String{
        // mkdir creates only the last folder, and its result is not checked; the path is returned
        // either way.
        val file: File = File(activity.getFilesDir().getAbsolutePath() + "/PrintFiles")
        if (!file.exists()) {
            file.mkdir()
        }
        return file.absolutePath
    }

    private fun printDocument(pathName: String?, pageRng: Array<android.print.PageRange>?, printAttributes: PrintAttributes?) {
        // The job name is the app name followed by " Document".
        val jobName: String = activity.resources.getString(R.string.app_name).toString() + " Document"
        try {
            // `pathName!!` throws if the path is null; the catch below handles it.
            val printAdapter = SheetPrintAdapter(activity, pathName!!, pageRng, viewModel.workbook.workbookName)
            val builder = PrintAttributes.Builder()
            printManager.print(
                    jobName, printAdapter,
                    if (printAttributes == null) PrintAttributes.Builder().build() else builder.build()
            )
            val printJobs = printManager.printJobs
            // `last()` throws on an empty job list; that case also lands in the catch.
            printJobId=printJobs.last().id
            ZSLogger.LOGD("DocPrinter", "print jobs after: " + printManager.printJobs.size)
        }catch (e:Exception){
            logExceptionDebug("print exp : ", e,"DocumentPrint")
        }
    }

    @SuppressLint("NewApi", "ResourceAsColor")
    private fun setFragmentColor() {
        // The dark theme preference selects a dark background with white icon and text; otherwise
        // the dialog gets a white background with black icon and text.
        if (PreferencesUtil.getDarkThemeModeFlag(activity)) {
            downloadFragment?.contentView?.setBackgroundColor(ContextCompat.getColor(activity, R.color.popup_bg_dark))
            downloadFragment?.contentView?.findViewById<ImageView>(R.id.printer_close_icon)?.setColorFilter(ContextCompat.getColor(activity, R.color.fab_material_white))
            downloadFragment?.contentView?.findViewById<TextView>(R.id.print_dialog)?.setTextColor(ContextCompat.getColor(activity, R.color.fab_material_white))
        }else{
            downloadFragment?.contentView?.setBackgroundColor(ContextCompat.getColor(activity, R.color.fab_material_white))
            downloadFragment?.contentView?.findViewById<ImageView>(R.id.printer_close_icon)?.setColorFilter(ContextCompat.getColor(activity, R.color.black))
            downloadFragment?.contentView?.findViewById<TextView>(R.id.print_dialog)?.setTextColor(ContextCompat.getColor(activity, R.color.black))
        }
    }


    /**
     * No data binding property changes are handled by this view.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

    }

    /**
     * On API 22 and lower the check uses PermissionChecker, and on 23 to 28 it uses ContextCompat.
     * Both need read and write access. On Android 10 and later it returns true without checking
     * anything.
     */
    private fun isReadWriteStoragePermissionGranted() : Boolean
    {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            return (PermissionChecker.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && (PermissionChecker.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
        }
        else if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.M && isSdkVersionBelowQ())
        {
            return (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
        }
        else
        {
            return if(!isSdkVersionBelowQ()) true else false
        }
    }

    private fun isSdkVersionBelowQ() : Boolean{
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
    }

    /**
     * Request code 11 is the one onRequestPermissionResult matches to retry printing.
     */
    private fun requestReadWriteStoragePermission()
    {
        ActivityCompat.requestPermissions(
                activity,
                arrayOf<String>(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ),
                11
        )
    }

    override fun onRequestPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        ZSLogger.LOGD("PrintView", "code : "+requestCode)
        // Retries whatever the grant result is. printFileFromPath checks again, so a denial brings
        // the snackbar back.
        if(requestCode==11){
            printFileFromPath()
        }
    }

    private fun firstTimeCheckPermission(Permission: String, isFirstTime: Boolean) {
        // Flags are stored per permission name in a private preferences file.
        val sharedPref: SharedPreferences = activity.getSharedPreferences("shared_pref_read_storage", Context.MODE_PRIVATE)
        sharedPref.edit().putBoolean(Permission, isFirstTime).apply()
    }

    private fun isfirstTimeCheckPermission(Permission: String): Boolean {
        val sharedPref: SharedPreferences = activity.getSharedPreferences("shared_pref_read_storage", Context.MODE_PRIVATE)
        // A missing key reads as true, so the flag is true until firstTimeCheckPermission stores
        // false.
        return sharedPref.getBoolean(Permission, true)
    }






}
