/*
 * Builds an export URL for a spreadsheet from the values a resource supplies, has Android's
 * DownloadManager save the file into the public Downloads folder, and reports the outcome to one
 * subscriber. Callers must call create to store the resource, then subscribe, which stores the
 * subscriber and starts the download at once. The resource and subscriber fields are read again
 * later by a broadcast receiver. That receiver is registered before the request is enqueued,
 * checks the download's status when a completion broadcast arrives, unregisters itself and passes
 * the outcome on, so the subscriber gets code 200 on success or -1 on failure. For AUTH_REMOTE
 * access the request is enqueued only after an OAuth token fetch returns.
 */
package com.zoho.sheet.android.reader.service.web

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment

import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.httpclient.IAMTokenFetchCallback
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap

import javax.inject.Inject

class ExportSheetWebService @Inject
constructor() : AbstractBaseService<ExportSheetWebService.ExportSheetSubscription>(), BaseService<ExportSheetWebService.ExportSheetServiceResource> {

    // Set only by create; if subscribe runs first, reading it throws
    // UninitializedPropertyAccessException.
    lateinit var resource: ExportSheetServiceResource


    // Returns false only when the download row reports STATUS_FAILED (the subscriber then gets
    // code -1) or when the cursor has no row for this id, which makes getInt throw and also
    // reports code -1 to the subscriber. Any other action or status counts as success.
    private fun checkDownloadStatus(ctxt: Context, intent: Intent): Boolean {
        val action = intent.action
        // Broadcasts with any other action skip all checks and fall through to return true.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
            val mgr = ctxt.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // If the intent has no download id, -1 is used as the id to filter by.
            val downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)
            val c = mgr.query(query)
            // A null cursor is treated as success, because nothing inside this block runs.
            if (c != null) {
                c.moveToFirst()

                try {
                    val columnIndex = c
                            .getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val status = c.getInt(columnIndex)

                    // The cursor is closed here on the normal path and in the catch block on the
                    // failure path, so both paths release it.
                    c.close()

                    if (DownloadManager.STATUS_FAILED == status) {
                        val result: ExportSheetServiceResult = object : ExportSheetServiceResult() {
                            override fun getResultCode(): Int {
                                return -1
                            }
                        }
                        result.msg = "DownloadManager.STATUS_FAILED"
                        // Reports the failure here, so afterDownloadCompletes only has to handle
                        // success.
                        subscriber!!.onComplete(result)

                        return false
                    }

                } catch (exception: IndexOutOfBoundsException) {
                    c.close()
                    val result: ExportSheetServiceResult = object : ExportSheetServiceResult() {
                        override fun getResultCode(): Int {
                            return -1
                        }
                    }
                    result.msg = "DownloadManager.STATUS_FAILED"
                    subscriber!!.onComplete(result)
                    return false
                }

            }
        }
        return true
    }

    private fun saveFileToDevice() {
        // The extension is later appended with no separator, giving rname + " Copy" + extension()
        // for both the notification title and the saved file name.
        val fileName = resource.rname()+" Copy"
        val request: DownloadManager.Request
        val finalResourcePath = StringBuilder("")
        var exportURL: String? = null
        try {
            val docId = resource.docId()
            // The base URL depends on accessType: AUTH_REMOTE and REMOTE use the sheets URL with
            // different remote paths plus "/docId". Any other value uses the external share URL
            // when a share domain is set, and the cookbook URL when it is not.
            if (ZSheetConstants.AUTH_REMOTE == resource.accessType()) {
                finalResourcePath.append(ReaderNetworkUtil.getSheetsUrl(resource.context())).append(ZSheetConstants.CONTEXT_PATH).append(ZSheetConstants.AUTHENTICATED_REMOTE_URL_PATH)
                        .append("/").append(docId)
            } else if (ZSheetConstants.REMOTE == resource.accessType()) {
                finalResourcePath.append(ReaderNetworkUtil.getSheetsUrl(resource.context())).append(ZSheetConstants.CONTEXT_PATH).append(ZSheetConstants.UNAUTHENTICATED_REMOTE_URL_PATH)
                        .append("/").append(docId)
            } else {
                if (resource.externalShareDomain() != null) {
                    finalResourcePath.append(ReaderNetworkUtil.getExternalShareUrl(docId,
                            resource.externalShareDomain()))
                } else {
                    finalResourcePath.append(ReaderNetworkUtil.getCookbookUrl(resource.context(), docId, null, null))
                }
            }

            val remoteZuid: String?
            remoteZuid = if (resource.remoteZuid() != null && resource.remoteZuid()!!.length != 0) {
                resource.remoteZuid()
            } else {
                UserDataContainer.getInstance().userZuid
            }

            // The same sheet name fills both currentSheet and currSheetName, and version is always
            // sent empty.
            finalResourcePath.append("?currentSheet=").append(resource.activeSheetName())
            finalResourcePath.append("&currSheetName=").append(resource.activeSheetName())
            finalResourcePath.append("&ftype=").append(resource.extension())
            finalResourcePath.append("&version=").append("")
            finalResourcePath.append("&proxyURL=mexport")
            finalResourcePath.append("&action=270")
            finalResourcePath.append("&RMNAME=").append(remoteZuid)
            finalResourcePath.append("&skipL7Check=true")


            // Having a cookie decides between sending rid and sending doc.
            if (resource.cookie()!=null) {
                finalResourcePath.append("&rid=").append(resource.rid())
            } else {
                finalResourcePath.append("&doc=").append(docId)
            }

            // With AUTH_REMOTE a second rid carrying responseKey is added. So a cookie plus
            // AUTH_REMOTE sends rid twice. Other access types add rid only together with
            // temp_container_identity, and only when a temp container id exists.
            if (ZSheetConstants.AUTH_REMOTE == resource.accessType()) {
                finalResourcePath.append("&rid=").append(resource.responseKey())
            } else {
                if (resource.tempContainerId()!=null) {
                    finalResourcePath.append("&rid=").append(resource.rid()).append("&temp_container_identity=").append(resource.tempContainerId())
                }
            }
            if(UserDataContainer.getInstance().getRawClientId(remoteZuid)!=null) {
                finalResourcePath.append("&rsid=").append(UserDataContainer.getInstance().getRawClientId(remoteZuid))
            }


            val downloadURL = finalResourcePath.toString()
            val parsed = Uri.parse(downloadURL)
            // Stored so the NullPointerException handler can report the URL. If the failure
            // happens before this line, it stays null and is sent as an empty string.
            exportURL = parsed.toString()
            request = DownloadManager.Request(parsed)

            if (resource.cookie()!=null) {
                request.addRequestHeader("Cookie", resource.cookie())
            }

            ZSLogger.LOGD("Export", "extension = " + resource.extension() + " and name = " + fileName + " & Request url - " + finalResourcePath + "  ")

            // The receiver unregisters itself after its first broadcast, so it reports at most one
            // outcome.
            val onComplete = object : BroadcastReceiver() {
                override fun onReceive(ctxt: Context, intent: Intent) {
                    val isDownloadSuccessful = checkDownloadStatus(ctxt, intent)
                    resource.context().unregisterReceiver(this)
                    afterDownloadCompletes(resource.context(), isDownloadSuccessful)
                }
            }

            // Registered before enqueue, so a quick completion broadcast can't arrive before
            // anyone is listening.
            resource.context().registerReceiver(onComplete,
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

            try {
                // If decoding throws, the exception is logged and the request goes ahead with no
                // title.
                request.setTitle(URLDecoder.decode(fileName, "UTF-8") + resource.extension())
            } catch (e: UnsupportedEncodingException) {
                ZSLogger.LOGD("ExportSheetWebService", "saveFileToDevice " + e.message)
            } catch (e: IllegalArgumentException) {
                ZSLogger.LOGD("ExportSheetWebService", "saveFileToDevice " + e.message)
            }

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + resource.extension())

            if (ZSheetConstants.AUTH_REMOTE == resource.accessType()) {
                // Here the request is enqueued only inside the token callback. If the callback
                // never runs, nothing is downloaded, the subscriber is never called and the
                // receiver stays registered.
                IAMOAuthController.getInstance().getToken(object : IAMTokenFetchCallback() {
                    override fun onTokenFetchComplete(token: String?, expiresIn: Long) {
                        super.onTokenFetchComplete(token, expiresIn)
                        // Reads the token stored by the super call rather than the parameter.
                        val accessToken = super.token
                        request.addRequestHeader("Authorization", "Zoho-oauthtoken " + accessToken)
                        val manager = resource.context().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                        request.allowScanningByMediaScanner()
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                        manager.enqueue(request)
                    }
                })

            } else {
                val manager = resource.context().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                request.allowScanningByMediaScanner()
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                manager.enqueue(request)
            }

        } catch (e: NullPointerException) {
            // Only an analytics event and a log line come out of this path. The subscriber is not
            // told, and any receiver already registered stays registered.
            val props = HashMap<String, String>()
            props["EXPORT_URL"] = exportURL?:""
            JanalyticsEventUtil.addEvent("EXPORT_URL_PARSING_EXCEPTION", "zsandroid_error", props)
            ZSLogger.LOGD("ExportSheetWebService", "saveFileToDevice " + e.message)
        }

    }

    // Only success reaches the subscriber here; failures were already reported by
    // checkDownloadStatus.
    private fun afterDownloadCompletes(context: Context, isDownloadSuccessful: Boolean) {
        // A false value does nothing, since checkDownloadStatus has already sent the -1 result.
        if(isDownloadSuccessful) {
            val result: ExportSheetServiceResult = object : ExportSheetServiceResult() {
                override fun getResultCode(): Int {
                    return 200
                }
            }
            subscriber!!.onComplete(result)
        }
    }

    // Returns this so create and subscribe can be chained.
    override fun create(data: ExportSheetServiceResource): ExportSheetWebService {
        this.resource = data
        return this
    }

    // Starts the download right away, so create must have run first.
    override fun subscribe(subscriber: ExportSheetSubscription): AbstractBaseService<*> {
        this.subscriber = subscriber
        saveFileToDevice()
        return this
    }


    // The nullable accessors pick branches in saveFileToDevice: cookie chooses rid or doc and adds
    // the Cookie header, tempContainerId adds temp_container_identity, externalShareDomain chooses
    // the share URL, and remoteZuid overrides the user's zuid.
    abstract class ExportSheetServiceResource : AbstractBaseService.ServiceResource() {
        abstract fun context(): Context
        abstract fun activeSheetName(): String
        abstract fun docId(): String
        abstract fun rname(): String // for actual file name
        abstract fun extension(): String
        abstract fun isPublishDoc(): Boolean
        abstract fun isOrgPublishDoc(): Boolean
        abstract fun accessType(): String
        abstract fun accessIdentity(): String
        abstract fun rid(): String
        abstract fun cookie(): String?
        abstract fun tempContainerId(): String?
        abstract fun responseKey(): String
        abstract fun externalShareDomain(): String?
        abstract fun remoteZuid(): String?
    }

    abstract class ExportSheetServiceResult : AbstractBaseService.ServiceResult() {
        /**
         * Each result built in this file overrides getResultCode, so this default of 0 is never
         * what they return.
         */
        private var code: Int = 0
        /**
         * Set only on failure results; success results keep the empty string.
         */
        var msg=""
        override fun getResultCode(): Int {
            return code
        }

    }

    abstract class ExportSheetSubscription : AbstractBaseService.Subscription<ExportSheetServiceResult>() {
        abstract override fun onComplete(serviceResult: ExportSheetServiceResult)
    }


}
