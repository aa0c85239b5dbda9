/*
 * Contract shared by SheetReader and SheetReaderOffline for initialising the reader, creating
 * documents, opening documents or shared links, and sending users to the store listing. Defaults
 * declared here apply to callers of either implementation.
 */
package com.zoho.sheet.android.integration

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.annotation.NonNull
import com.zoho.sheet.android.iam.IAMOAuthSDKListener

interface SheetReaderHandler {
    fun init(application: Application, iamListener: IAMOAuthSDKListener)
    fun createNewDocument(activity: Activity, folderID: String?, zuID: String?)
    /**
     * By default the external app is preferred and both SHARE and COPY menu options are shown.
     * Implementations cannot redeclare these defaults.
     */
    fun openDocument(
        activity: Activity,
        resID: String,
        documentType: String,
        folderID: String?,
        zuID: String,
        authId: HashMap<String, String>?,
        launchSheetApp: Boolean = true,
        supportedOptions: List<SheetReaderMenu> = listOf(SheetReaderMenu.SHARE, SheetReaderMenu.COPY)
    )

    fun openExternalShareLink(activity: Activity, resID: String, cookie: String, accessLevel: Int, downloadUrl: String?, userName: String, @NonNull host: String, @NonNull userId: String, @NonNull linkId: String)
    fun gotoPlayStoreListing(applicationContext: Context)
}
