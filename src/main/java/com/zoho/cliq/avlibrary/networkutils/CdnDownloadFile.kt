/*
 * Times a download of the given file URL through a freshly built API data source and hands the
 * elapsed time back through the caller's LongRef. Success stores milliseconds since the
 * caller-supplied start time, and failure stores zero.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.chat.zohocalls.logResultDebug
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.utils.CallLogs
import kotlin.jvm.internal.Ref

suspend fun cdnDownloadFile(currentUser:String?,fileDownloadUrl:String,startTime:Long,timeTaken:Ref.LongRef){
    val url =   ZAVCallv2Util.handler?.getAppUrl(currentUser)!!.trim() + "/"
    val header = ZAVCallv2Util.handler?.getUserAgent(currentUser)!!
    // A new builder and data source are made on every call, built from this user's trimmed app URL
    // plus a trailing slash and user agent.
    val retrofitBuilder = AVRetrofitBuilder(url, header, true, currentUser!!)
    val avAPICallDataSource = AVCallAPIDataSource(currentUser!!,retrofitBuilder)
    val response = avAPICallDataSource.calculateCDNRTT(fileDownloadUrl)
    if (response.status == Result.Status.SUCCESS){
        // Elapsed time runs from the caller's startTime, so any delay before this function was
        // entered is included.
        timeTaken.element = System.currentTimeMillis() - startTime
        CallLogs.d(currentUser,"Http request:- getCdnDownloadFile Success | timeTaken-${timeTaken.element} | ${response.data}")
    }else{
        // Failure overwrites any earlier value in the ref with zero.
        timeTaken.element = 0
        logResultDebug("Http request:- getCdnDownloadFile Failed. ",response,currentUser)
    }
}
