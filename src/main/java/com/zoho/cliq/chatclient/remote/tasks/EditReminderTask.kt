/*
 * Updates one reminder by id with a JSON PUT that holds only the fields that were given: content,
 * time, and assignee ids. The fields go into a Hashtable, are serialized by
 * HttpDataWraper.getString, and are written before the status is read. Only 200 counts as success.
 * Any exception gives GENERAL_ERROR with null data.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.util.Hashtable

class EditReminderTask(cliqUser: CliqUser?, private val id:String, private val content:String?, private val time:Long?, private val ids:ArrayList<String>?, private val assignTo : AssignTo): CliqTask(cliqUser) {

    public override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        try {
            val uc = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v2/reminders/%1\$s", id), iamToken)
            uc.requestMethod = "PUT"
            uc.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            uc.setRequestProperty("Accept","application/json")
            uc.doOutput = true
            uc.connect()
            val writer = BufferedWriter(OutputStreamWriter(uc.outputStream))
            // Hashtable rejects null values. Only non-null fields are put, and empty content or
            // empty ids are also left out.
            val map = Hashtable<String, Any>()
            if(!content.isNullOrEmpty()){
                map["content"] = content
            }
            if(time != null){
                map["time"] = time
            }
            if(!ids.isNullOrEmpty()){
                // Example: ids ["a","b"] with CHAT go under chat_ids, and with USER under
                // user_ids.
                if(assignTo == AssignTo.CHAT){
                    map["chat_ids"] = ids
                }else{
                    map["user_ids"] = ids
                }
            }
            // use closes the writer and the request body stream before responseCode is read.
            writer.use {
                it.write(HttpDataWraper.getString(map))
                it.flush()
            }
            responseCode = uc.responseCode
            val res: String?
            if (responseCode == 200) {
                res = uc.inputStream.bufferedReader(charset = Charsets.UTF_8).use { it.readText() }
            } else {
                // Any status other than 200, including other 2xx codes, is checked for logout and
                // read from the error stream.
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                res = uc.errorStream.bufferedReader(charset = Charsets.UTF_8).use { it.readText() }
            }
            // A body with 200 gives OK, a body with any other code gives NETWORK_ERROR, and no
            // body gives GENERAL_ERROR.
            response.httpStatus = responseCode
            if (res != null) {
                response.data = res
                if (responseCode == 200) {
                    response.code = CliqResponse.Code.OK
                } else {
                    response.code = CliqResponse.Code.NETWORK_ERROR
                }
            } else {
                response.data = null
                response.code = CliqResponse.Code.GENERAL_ERROR
            }
        } catch (e: Exception) {
            // This also covers a null error stream. It keeps any status already read, so a failed
            // body read after a reply keeps that code.
            Log.getStackTraceString(e)
            response.httpStatus = responseCode
            response.data = null
            response.code = CliqResponse.Code.GENERAL_ERROR
        }
        return response
    }

    /**
     * This decides whether the ids are sent as chat_ids or user_ids.
     */
    enum class AssignTo {
        USER, CHAT
    }
}
