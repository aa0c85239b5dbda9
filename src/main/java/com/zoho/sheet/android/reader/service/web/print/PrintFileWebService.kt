/*
 * Downloads a printable copy of a workbook into an app-private "PrintFiles" folder and reports
 * whether it succeeded. A caller passes a resource to create and then a subscription to subscribe,
 * in that order, because subscribe starts the work right away and that work reads the resource.
 * The job clears the folder, then fetches the resource's URL on the IO dispatcher. It sends either
 * a cookie or an OAuth token as the auth header. It streams a 200 response to a file named after
 * the workbook, then hands the subscriber a result on the main dispatcher.
 */
package com.zoho.sheet.android.reader.service.web.print

import android.content.Context
import com.zoho.sheet.android.httpclient.IAMTokenFetchCallback
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PrintFileWebService : AbstractBaseService<PrintFileWebService.PrintFileWebServiceSubscription>(), BaseService<PrintFileWebService.PrintFileWebServiceResource> {

    lateinit var serviceResource: PrintFileWebServiceResource
    private val coroutineScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    /**
     * Removes every direct entry of the print folder, so the folder holds at most the file from
     * the latest download.
     */
    fun deleteOldPrintFiles() {
        val directoryPath = File(getInternalStoragePrintDir())
        if (directoryPath.exists() && directoryPath.isDirectory) {
            if (directoryPath.listFiles().size != 0) {
                directoryPath.listFiles().forEach {
                    if (it.exists())
                        it.delete()
                }
            }
        }
    }

    /**
     * Sends a Cookie header when the resource has a cookie, and otherwise an Authorization header
     * from the IAM token callback. The returned flag is whatever isCompleted holds when getToken
     * returns, and any thrown exception yields false.
     */
    fun downloadFile(path: String, fileName: String):Boolean {
        ZSLogger.LOGD("PrintView", "downloadFile : $path")
         var isCompleted = false
        val headerMap : HashMap<String, String> = HashMap<String, String>()
        try {
            if(serviceResource.getCookie() != null){
                headerMap["Cookie"] = serviceResource.getCookie().toString()
                isCompleted = writeToPrintFile(path,fileName, headerMap)
            }else {
                IAMOAuthController.getInstance().getToken(object : IAMTokenFetchCallback() {
                    override fun onTokenFetchComplete(iamToken: String?, expiresin: Long) {
                        super.onTokenFetchComplete(iamToken, expiresin)
                        val authToken = super.token
                        headerMap["Authorization"] = "Zoho-oauthtoken $authToken"
                        isCompleted = writeToPrintFile(path,fileName, headerMap)
                    }
                })
            }
        } catch (e: Exception) {
            isCompleted = false
            e.printStackTrace()
        }
        return isCompleted
    }

    /**
     * The download runs on Dispatchers.IO and the subscriber is called back on Dispatchers.Main
     * after await. The result code is always 200 in this method, so isSucess is the only field
     * that carries the outcome.
     */
    private fun executePrintFileAction() {
        coroutineScope.launch {
            var isDowloadCompleted: Deferred<Boolean> = async(Dispatchers.IO) {
                val fileName = serviceResource.getWorkbookName()
                deleteOldPrintFiles()
                downloadFile(serviceResource.getUrl(),fileName)
            }
            val isDownloadCompleted = isDowloadCompleted.await()
            val serviceResult = object : PrintFileWebServiceResult() {
                override fun getResultCode(): Int {
                    return 200
                }
            }
            serviceResult.isSucess = isDownloadCompleted
            subscriber!!.onComplete(serviceResult)
        }
    }

    /**
     * Both paths are made canonical before the prefix check, so names with ".." or links are
     * judged by where they really resolve. For example, "a.pdf" resolves to .../PrintFiles/a.pdf
     * and passes, while "../a.pdf" resolves to the files directory and throws. writeToPrintFile
     * catches that exception and returns false.
     */
    private fun getInternalStorageDirOfFile(fileName: String): String {
        val printDirPath = getInternalStoragePrintDir()
        val baseDir = File(printDirPath).canonicalFile
        val target = File(baseDir, fileName).canonicalFile
        if (!target.path.startsWith(baseDir.path + File.separator)) {
            throw IllegalArgumentException("File name resolves outside print directory: $fileName")
        }
        return "$printDirPath/$fileName"
    }

    /**
     * Creates only the PrintFiles level with mkdir, under the context's existing filesDir.
     */
    private fun getInternalStoragePrintDir(): String {
        val PRINT_FILES_BASEDIR = serviceResource.getContext().filesDir.absolutePath+"/PrintFiles"
        val directoryPath = File(PRINT_FILES_BASEDIR)
        if(!directoryPath.exists()){
            directoryPath.mkdir()
        }
        return directoryPath.absolutePath
    }

    /**
     * Returns true only after a 200 response has been fully copied to the file. Any other status
     * code returns false, and so does any exception.
     */
    fun writeToPrintFile(path: String,fileName: String,headerMap: Map<String, String>): Boolean {
        try {
            var url = URL(path)
            var urlConnection = url.openConnection() as HttpURLConnection
                for (key in headerMap.keys) {
                    val value = headerMap[key]
                    urlConnection.setRequestProperty(key, value);
                }
            // Reading content opens the connection and sends the request, so the responseCode
            // checks below read the reply that has already been received.
            urlConnection.content
            ZSLogger.LOGD("PrintView", "writeToPrintFile : ${urlConnection.responseCode}")
            if(urlConnection.responseCode==200) {
                val buffer = BufferedInputStream(
                    urlConnection.inputStream, 1024 * 5
                )
                buffer.use {
                // Any earlier file with the same name is deleted and recreated, so the new
                // download never appends to old bytes.
                val printDir = File(getInternalStorageDirOfFile(fileName))
                if (printDir.exists()) {
                    printDir.delete()
                }
                printDir.createNewFile()
                ZSLogger.LOGD("PrintView", "writeToPrintFile : createdNewFile >${printDir.exists()} ")

                FileOutputStream(printDir).use { out ->
                val contents = ByteArray(1024 * 5)
                var bytesRead = -1
                // The lambda stores the read count in bytesRead before comparing it, so each chunk
                // of up to 5 KB is written with its exact length until read returns -1.
                while ({
                        bytesRead = buffer.read(contents)
                        bytesRead
                    }() != -1) {
                    out.write(contents, 0, bytesRead)
                }
                out.flush()
                out.close()
                buffer.close()
                return true
                }
                }
            }
        } catch (e: Exception) {
            ZSLogger.LOGD("PrintView","writeToPrintFile : error >$e ")
            e.printStackTrace()
            return false
        }
        return false
    }

    override fun create(data: PrintFileWebServiceResource): PrintFileWebService {
        serviceResource = data
        return this
    }

    override fun subscribe(subscription: PrintFileWebServiceSubscription): PrintFileWebService {
        subscriber = subscription
        executePrintFileAction()
        return this
    }


    /**
     * Subscribers implement onComplete, which executePrintFileAction calls once per subscribe.
     */
    abstract class PrintFileWebServiceSubscription : AbstractBaseService.Subscription<PrintFileWebServiceResult>() {

        abstract override fun onComplete(serviceResult: PrintFileWebServiceResult)

    }

    abstract class PrintFileWebServiceResult : AbstractBaseService.ServiceResult() {

        var isSucess: Boolean = false

        abstract override fun getResultCode(): Int

    }

    abstract class PrintFileWebServiceResource : AbstractBaseService.ServiceResource() {
        abstract fun getUrl():String
        abstract fun getWorkbookName(): String
        /**
         * A null cookie makes downloadFile fetch an IAM OAuth token instead.
         */
        abstract fun getCookie():String?
        abstract fun getContext(): Context
    }
}
