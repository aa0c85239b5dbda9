/*
 * Runs one location search for the typed text as a CliqTask. It builds a GET URL whose address
 * parameter wraps the text in a single-quoted object and asks for lat, lon and label, five results
 * and autocomplete. Only a 200 reply fills in the status, the body as a string and the OK code.
 * Any other status, or a logged exception, returns the response as constructed.
 */
package com.zoho.chat.appletsnew

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import java.io.BufferedInputStream
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection

class SearchLocationTask(var currentuser:CliqUser,var searchKey:String) : CliqTask(currentuser) {


    override fun execute(currentuser: CliqUser, iamToken: String?): CliqResponse {

        val response: CliqResponse = CliqResponse()
        try {
            // Backslashes are doubled before quotes are escaped, so the backslashes added for
            // quotes are not doubled again, e.g. O'Hare becomes {'text':'O\'Hare'}.
            val locationString = "{'text':'${searchKey.replace("\\", "\\\\").replace("'", "\\'")}'}"
            val imagePath = "https://maps.example/api/v2/search?" + "needed_keys=" + URLEncoder.encode("[lat,lon,label]", "UTF-8") + "&address=" + URLEncoder.encode(locationString, "UTF-8") + "&size=5&api_key=YOUR_API_KEY&map_vendor=1&autocomplete=true"
            val urlConnection = getURLConnection(imagePath,iamToken)
            urlConnection.requestMethod = "GET"
            urlConnection.connect()
            when (urlConnection.responseCode) {
                HttpsURLConnection.HTTP_OK -> {
                    val stringBuilder = StringBuilder()
                    val inputStream = BufferedInputStream(urlConnection.inputStream)
                    // `use` closes the reader after the whole body has been read into one string.
                    stringBuilder.append(inputStream.bufferedReader().use { it.readText() })
                    response.setHttpStatus(urlConnection.responseCode)
                    response.setData(stringBuilder.toString())
                    response.setCode(CliqResponse.Code.OK)
                }
            }
        }catch(e:Exception){
            Log.e("SearchLocationTask", Log.getStackTraceString(e))
        }
        return response
    }
}
