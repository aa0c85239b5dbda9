/*
 * Lets a host app open spreadsheets either in the external app installed under the package
 * "com.zoho.sheet.android" or in the bundled ReaderActivity, and create new documents in that
 * external app. Each public method builds an Intent with the action
 * "com.zoho.sheet.android.OPEN_DOCUMENT" or "com.zoho.sheet.android.NEW_DOCUMENT" and the shared
 * extras SERVICE_TYPE and KEY_CALLING_PACAKGE, then starts it from the caller's Activity. The
 * external app is chosen only when getLaunchIntentForPackage finds it. Creating a document has no
 * in-process fallback and sends the user to the store listing instead. init wires application-wide
 * singletons to the Application context and takes the IAM listener.
 */
package com.zoho.sheet.android.integration

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.sheet.android.httpclient.OkHttpRequest
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.iam.IAMOAuthSDKListener
import com.zoho.sheet.android.reader.EditorConstants
import com.zoho.sheet.android.reader.ReaderActivity
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.model.IconSetParser
import com.zoho.sheet.android.zscomponents.panel.PanelManager

object SheetReader : SheetReaderHandler {
    /**
     * Process-wide switch read by openDocument: when true, the intent chosen from launchSheetApp
     * and the install check is discarded and an explicit ReaderActivity intent is used instead.
     * That replacement carries no SHOW_SHARE_OPTION or SHOW_COPY_OPTION extras.
     */
    var forceLaunchLib = false

    /**
     * getLaunchIntentForPackage returns null when the package has no launchable activity visible
     * to this app, so null is read as "not installed".
     */
    private fun isZohoSheetInstalled(applicationContext: Context) : Boolean{
        val packageName = "com.zoho.sheet.android"
        var intent = applicationContext.packageManager.getLaunchIntentForPackage(packageName)
        return intent != null
    }

    /**
     * A null folderID or zuID is passed through into the bundle unchanged.
     */
    override fun createNewDocument(activity: Activity, folderID: String?, zuID: String?) {
        if (!isZohoSheetInstalled(activity.applicationContext)) {
            gotoPlayStoreListing(activity.applicationContext)
            return
        }

        val spreadsheetPropertiesBundle = MiscHelpers.createBundleWithPairs(
            "FOLDER_ID", folderID,
            "Z_USERID", zuID,
        )

        val newIntent = Intent("com.zoho.sheet.android.NEW_DOCUMENT")
        // NEW_DOCUMENT together with MULTIPLE_TASK makes each call open its own task in recents
        // instead of bringing back an earlier one.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        newIntent.putExtra("SPREADSHEET_PROPERTIES_BUNDLE", spreadsheetPropertiesBundle)
        newIntent.putExtra("SERVICE_TYPE", "ZOHO_ANDROID")
        newIntent.putExtra("KEY_CALLING_PACAKGE", activity.packageName)
        newIntent.setPackage("com.zoho.sheet.android")
        activity.startActivity(newIntent)
    }

     /**
      * Callers pass an application Context, not an Activity. FLAG_ACTIVITY_NEW_TASK is required
      * for that, or startActivity throws. Because the intent is pinned to the store package, a
      * device without that app has nothing to resolve it.
      */
     override fun gotoPlayStoreListing(applicationContext: Context) {
        val playStoreIntent = Intent(Intent.ACTION_VIEW)
        playStoreIntent.setPackage("com.android.vending")
        playStoreIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        playStoreIntent.data =
            Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.sheet.android&referrer=${applicationContext.packageName}")
        applicationContext.startActivity(playStoreIntent)
    }

    /**
     * Only application-scoped contexts are handed to the singletons, so no Activity is kept alive
     * by them. The PanelManager instance is constructed and not stored. The icon-set JSON is
     * parsed once here rather than on first document open.
     */
    override fun init(application: Application, iamListener: IAMOAuthSDKListener) {
        PanelManager(application)
        SpreadsheetHolder.getInstance().setApplicationContext(application.applicationContext)
        OkHttpRequest.setContext(application.applicationContext)
        IAMOAuthController.getInstance().setIAMSDKListener(iamListener)
        IconSetParser(application.applicationContext).parseJson()
    }

    override fun openDocument(
        activity: Activity,
        resID: String,
        documentType: String,
        folderID: String?,
        zuID: String,
        authID: HashMap<String, String>?,
        launchSheetApp: Boolean,
        supportedOptions: List<SheetReaderMenu>,
    ) {
        // The external app is used only when the caller allows it and it is installed. Otherwise
        // the bundled ReaderActivity opens. Menu flags are added only on the bundled path, and
        // only for a non-empty list. For example, supportedOptions = [COPY] gives
        // SHOW_SHARE_OPTION=false and SHOW_COPY_OPTION=true, while an empty list adds neither
        // extra.
        var intent: Intent =
            if (launchSheetApp && isZohoSheetInstalled(activity.applicationContext))
                Intent("com.zoho.sheet.android.OPEN_DOCUMENT")
            else {
                Intent(activity, ReaderActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    action = "com.zoho.sheet.android.OPEN_DOCUMENT"
                    if (supportedOptions.isNotEmpty()){
                        putExtra("SHOW_SHARE_OPTION", supportedOptions.contains(SheetReaderMenu.SHARE))
                        putExtra("SHOW_COPY_OPTION", supportedOptions.contains(SheetReaderMenu.COPY))
                    }
                }
            }

        if (forceLaunchLib) {
            intent = Intent(activity, ReaderActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                action = "com.zoho.sheet.android.OPEN_DOCUMENT"
            }
        }

        // RESOURCE_ID and DOCUMENT_TYPE are written both into the properties bundle and as
        // top-level extras.
        val bundleWithPairs = MiscHelpers.createBundleWithPairs(
            "RESOURCE_ID", resID,
            "DOCUMENT_TYPE", documentType
        )

        // folderID may be null and is stored as a null string in the bundle.
        bundleWithPairs.putString("FOLDER_ID", folderID)
        bundleWithPairs.putString("Z_USERID", zuID)
        intent.putExtra("DOCUMENT_TYPE", documentType)
        intent.putExtra("RESOURCE_ID", resID)
        intent.putExtra("SPREADSHEET_PROPERTIES_BUNDLE", bundleWithPairs)
        intent.putExtra("SERVICE_TYPE", "ZOHO_ANDROID")
        intent.putExtra("KEY_CALLING_PACAKGE", activity.packageName)
        intent.setPackage("com.zoho.sheet.android")
        // The auth map is attached only when present. HashMap is Serializable, so it travels as a
        // serializable extra.
        if (authID != null) {
            intent.putExtra("authID", authID)
        }
        activity.startActivity(intent)
    }

    /**
     * Unlike createNewDocument, a missing external app does not lead to the store listing. The
     * bundled ReaderActivity opens instead. DOCUMENT_TYPE is always "NATIVE", and the link
     * credentials travel in one nested bundle, with linkId as a separate top-level extra.
     */
    override fun openExternalShareLink(activity: Activity, resID: String, cookie: String, accessLevel: Int, downloadUrl: String?, userName: String, host: String, userId: String, linkId: String) {
        val isZohoSheetInstalled = isZohoSheetInstalled(activity.applicationContext)
        val intent =
            if (isZohoSheetInstalled) Intent("com.zoho.sheet.android.OPEN_DOCUMENT")
            else Intent(activity, ReaderActivity::class.java).apply {
                action = "com.zoho.sheet.android.OPEN_DOCUMENT"
            }
        intent.putExtra("RESOURCE_ID", resID)
        intent.putExtra("SERVICE_TYPE", EditorConstants.WORKDRIVE_EXTERNAL_LINK)
        intent.putExtra("KEY_CALLING_PACAKGE", activity.packageName)
        intent.setPackage("com.zoho.sheet.android")
        intent.putExtra("DOCUMENT_TYPE", "NATIVE")
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        val externalLinkBundle = Bundle()
        externalLinkBundle.putString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_COOKIE, cookie)
        externalLinkBundle.putString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_HOST, host)
        externalLinkBundle.putInt(EditorConstants.WORKDRIVE_EXTERNAL_LINK_ACCESS, accessLevel)
        externalLinkBundle.putString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_DOWNLOAD_URL, downloadUrl)
        externalLinkBundle.putString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_USERNAME, userName)
        externalLinkBundle.putString(EditorConstants.WORKDRIVE_EXTERNAL_LINK_USER_ID, userId)

        intent.putExtra(EditorConstants.WORKDRIVE_EXTERNAL_LINK_BUNDLE, externalLinkBundle)
        intent.putExtra(EditorConstants.WORKDRIVE_EXTERNAL_LINK_LINKID, linkId)
        activity.startActivity(intent)
    }

}
