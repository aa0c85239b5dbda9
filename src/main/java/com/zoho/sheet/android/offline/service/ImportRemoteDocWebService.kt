/*
 * Reads a spreadsheet from a content URI into memory, uploads it as a multipart form to an import
 * endpoint and reports the outcome to one subscriber as an ImportRemoteDocWebServiceResult.
 * Callers must call create with the data object before subscribe, because subscribe stores the
 * subscription and starts the import at once, and both steps read the lateinit fields. Control
 * runs import, then sizeValidation, then newImport, then an optional token fetch, then
 * sendImportRequest. The response callback turns the JSON body into a document id, a
 * wrong-password result or an error. terminateService cancels the pending call and silences its
 * failure callback.
 */
package com.zoho.sheet.android.offline.service

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.zoho.chat.zohocalls.logExceptionDebug
import com.zoho.sheet.android.httpclient.IAMTokenFetchCallback
import com.zoho.sheet.android.httpclient.NetworkClient
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.net.URLEncoder
import java.util.HashMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance holds a single res and a single subscription, so it serves one import at a time; a
 * later create or subscribe overwrites them.
 */
class ImportRemoteDocWebService : AbstractBaseService<ImportRemoteDocWebService.ImportRemoteDocWebServiceSubscription>(), BaseService<ImportRemoteDocWebService.ImportRemoteDocWebServiceData> {

    /**
     * Set in sendImportRequest so terminateService can cancel it; it stays null until a request is
     * enqueued.
     */
    private var requestcall: Call? = null
    /**
     * terminateService sets this before cancelling, because OkHttp reports a cancelled call
     * through onFailure and that callback must not report an error. Nothing resets it to false.
     */
    private var isNotRequestFailure = false
    lateinit var res:ImportRemoteDocWebServiceData
    lateinit var result: ImportRemoteDocWebServiceResult
    lateinit var subscription :ImportRemoteDocWebServiceSubscription
    /**
     * Every input comes from res, which is why create must run before subscribe calls this.
     */
    private fun execute() {
        import(res.URI(), res.fileName(), res.type(), res.password())
    }

    /**
     * Maps the server's "em" code to a string resource: "-6", "-7" and "-8" name the column, row
     * and cell limits, and any other code, for example "42", gives the generic import message.
     */
    private fun getErrorMessage(em: String) : Int{
        when(em){
          "-6" -> return R.string.import_failure_no_of_columns_exceeded
          "-7" -> return R.string.import_failure_no_of_rows_exceeded
          "-8" -> return R.string.import_failure_no_of_cells_exceeded
            else ->return R.string.error_during_import_spreadsheet
        }
    }

    /**
     * Sends a failed result with result code -1, on whichever thread calls it, which can be an
     * OkHttp callback thread. errorInt is the numeric category used here (-2, -4, -5 or 402), and
     * exceptionMSg is a string resource id.
     */
    fun importError(errorInt: Int, exceptionMSg: Int) {
        subscription.onComplete(object : ImportRemoteDocWebServiceResult() {
            override fun isWrongPassword(): Boolean {
                return false
            }

            override fun getResultCode(): Int {
              return  -1
            }

            override fun docId(): String? {
                return null
            }

            override fun errorInt(): Int? {
                return errorInt
            }

            override fun exception(): Int? {
                return exceptionMSg
            }

        })
    }


    /**
     * Builds the target URL, wraps the bytes in a multipart body, then sends the request either
     * directly or after an access token has been fetched.
     */
    private fun newImport(fileName: String, mimeType: String, b: ByteArray, password: String?) {
        var extensions = arrayOf("tsv", "ods", "csv", "xls", "xlsx", "xlsm")
        var extension = fileName.substring(fileName.lastIndexOf(".")+1, fileName.length)
        for ( ext in extensions){
            if(extension.contains(ext)){
                val matchedExtension = ext
            }
        }
        var url: String
        // The one-time import URL is built without orgId; only the regular import URL uses it.
        if (res.oneTimeImport()) {
            url = ReaderNetworkUtil.getOneTimeImportUrl(res.context()).toString()
        } else
            url = ReaderNetworkUtil.getImportUrl(res.context(),res.orgId()).toString()

        // The password is URL-encoded, so "a&b" becomes "a%26b" and cannot break the query string.
        // A null or empty password adds nothing.
        if (password != null && !password.isEmpty())
            url += "&password=" + URLEncoder.encode(password, "UTF-8")


        try {


            val headerMap = HashMap<String, String>()

            // The part's media type comes from res.type(). If that string cannot be parsed, this
            // is null and the part carries no content type.
            val MEDIA_TYPE_ZIP: MediaType? =
                    res.type().toMediaTypeOrNull()
            // The whole array, from offset 0 to its size, becomes the part body.
            val requestBody: RequestBody =
                b.toRequestBody(MEDIA_TYPE_ZIP, 0, b.size)

            // A multipart/form-data body with one part, field "content", which also carries the
            // file name.
            val multiPartBody : RequestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("content",fileName,requestBody)
                .build()

            // Left unbuilt so the Authorization header can still be added after the asynchronous
            // token fetch.
            val request = Request.Builder()
                .url(url)
                .post(multiPartBody)

            // The URL is cut before "&password=" so the password never reaches the log.
            ZSLogger.LOGD("NEWIMPORT", "sendImportRequest :-  " + url.substringBefore("&password=") + " ")
            var iamOAuthController = IAMOAuthController.getInstance()
            // Signed-in users get the request sent only from the token callback. Otherwise it goes
            // out at once without an Authorization header.
            if (iamOAuthController.isUserSignedIn()) {
                iamOAuthController.getToken(object : IAMTokenFetchCallback() {
                    override fun onTokenFetchComplete(iamToken: String?, expiresIn: Long) {
                        super.onTokenFetchComplete(iamToken, expiresIn)
                        var accessToken = token
                        headerMap["Authorization"] = "Zoho-oauthtoken " + accessToken
                        if (headerMap.containsKey("Authorization")) {
                            // The header is added to the shared builder, and the request is built
                            // and sent from the token callback.
                            request.addHeader(
                                "Authorization",
                                "Zoho-oauthtoken " + accessToken)
                            sendImportRequest(request.build())

                        }
                    }

                    // A failed token fetch logs an analytics event and reports category -5, and no
                    // request is sent.
                    override fun onTokenFetchFailed(iamErrorCodeDescription: String?, iamErrorCodesTraceMsg: String?) {
                        super.onTokenFetchFailed(iamErrorCodeDescription, iamErrorCodesTraceMsg)
                       JanalyticsEventUtil.addEvent("IMPORT_SPREADSHEET_EXCEPTION", "zsandroid_documentactions")
                        importError(-5, R.string.something_went_wrong)
                    }
                })
            } else
                sendImportRequest(request.build())
        } catch (e: Exception) {
            // Any exception while building the body or request is reported as category -2.
            logExceptionDebug("error :  ", e, "ImportDoc")
            importError(-2, R.string.error_during_import_spreadsheet)
        }

    }

   /**
    * Enqueues the request asynchronously, so the subscriber is called from OkHttp's callback
    * thread. The call is stored before enqueueing so that terminateService can cancel it.
    */
   fun sendImportRequest(request: Request){

       val context = res.context()
       val client = NetworkClient.getOkHttpClient(context, null)
       requestcall = client!!.newCall(request)

       requestcall?.enqueue(object  : Callback {
           override fun onFailure(call: Call, e: IOException) {
               // A cancellation requested through terminateService ends here without notifying the
               // subscriber.
               if (isNotRequestFailure)
                   return
               importError(-5, R.string.failure_in_opening_app_link)
           }

           // Only body keys decide the outcome; the HTTP status code is not checked. Keys are
           // tested in the order "em", "url", "doc", and the first one present wins.
           override fun onResponse(call: Call, response: Response) {
               var responseObj: JSONObject
               try {
                   // A missing body turns into the text "null". JSONObject rejects that with a
                   // JSONException, which is reported as -5.
                   var s = response.body?.string().toString()
                   ZSLogger.LOGD("NEWIMPORT", "response :- " + s + " ")
                   responseObj = JSONObject(s)
                   if (responseObj.has("em")) {
                       // An "em" of "-2" is reported as result code 200 with no doc id and no
                       // error values.
                       if (responseObj.getString("em") == "-2") {
                           subscription.onComplete(object : ImportRemoteDocWebServiceResult() {
                               override fun isWrongPassword(): Boolean {
                                   return false
                               }

                               override fun getResultCode(): Int {
                                   return 200
                               }

                               override fun docId(): String? {
                                   return null
                               }

                               override fun exception(): Int? {
                                   return null
                               }

                               override fun errorInt(): Int? {
                                   return null
                               }

                           })
                           return
                       } else if (responseObj.getString("em") == "103") {
                           subscription.onComplete(object : ImportRemoteDocWebServiceResult() {
                               override fun isWrongPassword(): Boolean {
                                   return true
                               }

                               override fun getResultCode(): Int {
                                   return 200
                               }

                               override fun docId(): String? {
                                   return null
                               }

                               override fun exception(): Int? {
                                   return null
                               }

                               override fun errorInt(): Int? {
                                   return 402
                               }

                           })
                           return
                       } else {
                           // Any other "em" is mapped through getErrorMessage and reported under
                           // category 402.
                           var messageCode  = getErrorMessage(responseObj.getString("em"))
                          importError(402, messageCode)
                           return
                       }
                   } else if (responseObj.has("url")) {
                       var url = responseObj.getString("url")
                       var id: String? = null
                       if(url!=null) {
                           // The id is the text after the last '/', so ".../open/abc123" gives
                           // "abc123". With no '/', lastIndexOf returns -1 and the whole string is
                           // used.
                           id = url.substring(url.lastIndexOf("/") + 1)
                           subscription.onComplete(object : ImportRemoteDocWebServiceResult() {
                               override fun docId(): String? {
                                   return id
                               }

                               override fun isWrongPassword(): Boolean {
                                   return false
                               }

                               override fun getResultCode(): Int {
                                   return 200
                               }

                               override fun errorInt(): Int? {
                                   return null
                               }

                               override fun exception(): Int? {
                                   return null
                               }

                           })
                       }
                       return
                   } else if(!responseObj.has("doc")){
                      importError(-5, R.string.error_during_import_spreadsheet)
                       return
                   }else{
                       // Only the "doc" case gets past this try block; it is handled in the second
                       // try below.
                       JanalyticsEventUtil.addEvent("IMPORT_SPREADSHEET", "zsandroid_documentactions")
                   }

               } catch (e: JSONException) {
                   JanalyticsEventUtil.addEvent("IMPORT_SPREADSHEET_EXCEPTION", "zsandroid_documentactions")
                   importError(-5, R.string.error_during_import_spreadsheet)
                   return
               }catch (e: IOException){
                   JanalyticsEventUtil.addEvent("IMPORT_SPREADSHEET_EXCEPTION", "zsandroid_documentactions")
                   importError(-5, R.string.error_during_import_spreadsheet)
                   return
               }
               // Any exception while reading "doc" or inside the subscriber's onComplete is
               // reported as -5.
               try {

                   if(responseObj.has("doc")){
                       var doc = responseObj.getString("doc")
                       ZSLogger.LOGD("LoadRemoteWorkbookTask", " import service onResponse:  : ${doc}    ")
                       subscription.onComplete(object : ImportRemoteDocWebServiceResult() {
                           override fun docId(): String? {
                               return doc
                           }

                           override fun isWrongPassword(): Boolean {
                               return false
                           }

                           override fun getResultCode(): Int {
                               return 200
                           }

                           override fun errorInt(): Int? {
                               return null
                           }

                           override fun exception(): Int? {
                               return null
                           }

                       })
                   }
               }catch (e : Exception){
                   importError(-5, R.string.error_during_import_spreadsheet)
               }
           }

       })
   }

    /**
     * Converts bytes to MB as length / 1024 / 1024 and rejects anything above 10. For example,
     * 10,485,760 bytes is exactly 10.0 and passes, while 10,485,761 bytes fails. On rejection it
     * reports the error itself, so the caller only has to stop.
     */
    private fun sizeValidation(file : File) : Boolean{
            // limit size to 10 MB
            val fileSizeInKB : Double = java.lang.Double.valueOf(file.length() / 1024.0)
            val fileSizeInMB : Double = java.lang.Double.valueOf(fileSizeInKB / 1024.0)
            if (fileSizeInMB > 10) {
                importError(-5, R.string.import_exceeds_max_size_limit)
                return false
            }

            return true
    }

    /**
     * Opens the stream, checks the size, reads the entire file into memory and passes the bytes to
     * newImport, all with blocking I/O on the calling thread.
     */
    fun import(uri: String, filename: String, type: String, password: String?) {
        val contentUri = Uri.parse(uri)
        val cr: ContentResolver = res.context().getContentResolver()
        // This runs before the try block, so an exception from opening the stream reaches the
        // caller and is not turned into an import error.
        val instream: InputStream? = cr.openInputStream(contentUri)
        try {
            var bytes: ByteArray? = null
            // The size check runs on a File built from the URI's path component. An exception from
            // URI parsing is caught below and reported as -4.
            val file  = File(URI(contentUri.toString()).path)
            ZSLogger.LOGD("ImportDoc", "path : $uri > name: $filename")
            if(sizeValidation(file)) {
                val bos = ByteArrayOutputStream()
                val buffer = ByteArray(4096)
                // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
                while (true) {
                    val read: Int = instream!!.read(buffer, 0, 4096)
                    if (read == -1) {
                        break
                    }
                    bos.write(buffer, 0, read)
                }
                bos.flush()
                bytes = bos.toByteArray()
                newImport(filename, type, bytes, password)
            }else
                ZSLogger.LOGD("ImportDoc", "size limit exceeded")

        } catch (e: Exception) {
            ZSLogger.LOGD("ImportDoc", "error ::  " + e)
            // Any exception thrown here, including one thrown synchronously inside newImport, is
            // reported as category -4.
            importError(-4, R.string.document_corrupted_or_parsing_exception)

        } finally {
            try {
                // The stream is closed on every path, and an error while closing is ignored.
                instream?.close()
            } catch (e2: IOException) {
            }
        }
    }

   /**
    * Has no effect until a request has been enqueued, so an import that is still reading the file
    * or waiting for a token is not stopped.
    */
   fun terminateService() {
       if (requestcall != null) {
           isNotRequestFailure = true
           requestcall!!.cancel()
       }
   }

    /**
     * Starts the import synchronously on the caller's thread, so file reading happens before this
     * returns.
     */
    override fun subscribe(subscription: ImportRemoteDocWebServiceSubscription): ImportRemoteDocWebService {
        this.subscription = subscription
        this.execute()
        return this
    }

    /**
     * Only stores the inputs; nothing runs until subscribe is called.
     */
    override fun create(data: ImportRemoteDocWebServiceData): ImportRemoteDocWebService {
        this.res = data
        return this
    }

    /**
     * docId is null except on success. exception holds a string resource id, and errorInt holds
     * the numeric category.
     */
    abstract class ImportRemoteDocWebServiceResult :  AbstractBaseService.ServiceResult() {
        abstract fun docId(): String?
        abstract fun isWrongPassword(): Boolean
        abstract fun exception(): Int?
        abstract fun errorInt(): Int?
    }

    abstract class ImportRemoteDocWebServiceSubscription : AbstractBaseService.Subscription<ImportRemoteDocWebServiceResult>() {
        abstract override fun onComplete(serviceResult: ImportRemoteDocWebServiceResult)
    }

    abstract class ImportRemoteDocWebServiceData :  AbstractBaseService.ServiceResource() {
        abstract fun orgId(): String?
        abstract fun type(): String
        abstract fun fileName(): String
        /**
         * A URI string that import parses with Uri.parse and then opens through the context's
         * ContentResolver.
         */
        abstract fun URI(): String
        abstract fun context(): Context
        abstract fun password(): String?
        abstract fun oneTimeImport(): Boolean

    }

}
