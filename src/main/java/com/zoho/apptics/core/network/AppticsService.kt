/*
 * Declares the Retrofit endpoints the SDK uses to post feedback and attachments, fetch updates,
 * send exceptions, engagements and batched logs, register devices and users, update consent and
 * anonymous devices, and obtain a bearer token. Each method only builds a Call: nothing is sent
 * until the caller executes or enqueues it, and the raw ResponseBody is left for the caller to
 * parse. Most methods carry an access key with mapid and apid headers. Retrofit leaves out any
 * query or header whose value is null, so the optional deviceid, anondeviceid and userid values
 * are sent only when given. A method marked with TimeOut gets per-call timeouts from
 * ModifyTimeoutInterceptor.
 */
package com.zoho.apptics.core.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

internal interface AppticsService {


    /**
     * Sends the feedback details as the feedinfo query value rather than as a body.
     * contentEncoding defaults to application/gzip unless the caller passes another value.
     */
    @POST("/sdk/api/apptics/v1/addfeedback")
    fun addFeedback(
        @Header("authorization") accessKey: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Header("guestmam") guestMam: String? = null,
        @Query("deviceid") deviceId: String? = null,
        @Query("anondeviceid") anonDeviceId: String? = null,
        @Query("userid") userId: String? = null,
        @Query("feedinfo") feedbackInfoJson: String,
        @Header("Content-Encoding") contentEncoding: String = "application/gzip"
    ): Call<ResponseBody>

    /**
     * Uploads a single multipart part for the feedback named by feedid, with no Content-Encoding
     * header.
     */
    @Multipart
    @POST("/sdk/api/apptics/v1/addfeedattachment")
    fun addAttachment(
        @Header("authorization") accessKey: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("feedid") feedId: Long,
        @Part attachment: MultipartBody.Part
    ): Call<ResponseBody>

    /**
     * Shares addAttachment's path but takes two optional parts. Retrofit skips a null part, so
     * passing only logfile or only dyninfo sends just that one.
     */
    @Multipart
    @POST("/sdk/api/apptics/v1/addfeedattachment")
    fun addLogsAttachment(
        @Header("authorization") accessKey: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("feedid") feedId: Long,
        @Part logfile: MultipartBody.Part? = null,
        @Part dyninfo: MultipartBody.Part? = null,
        @Header("Content-Encoding") contentEncoding: String = "application/gzip"
    ): Call<ResponseBody>


    @POST("/sdk/api/apptics/v1/getupdates")
    fun getUpdates(
        @Header("Authorization") accessKey: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Body requestBody: RequestBody
    ): Call<ResponseBody>

    /**
     * The type argument fills the {exceptionType} path segment, so this one method posts to
     * whatever exception path the caller names.
     */
    @POST("/sdk/api/apptics/v1/{exceptionType}/google")
    fun sendExceptions(
        @Header("Authorization") accessKey: String,
        @Path("exceptionType") type: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("identifier") identifier: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("anondeviceid") anonDeviceId: String? = null,
        @Body requestBody: RequestBody,
        @Query("userid") userId: String? = null,
        @Header("Content-Encoding") contentEncoding: String = "application/gzip"
    ): Call<ResponseBody>

    /**
     * Builds the same request as sendExceptions. Its TimeOut annotation makes
     * ModifyTimeoutInterceptor set the connect, read and write timeouts for this call to the
     * annotation's timeInMillis.
     */
    @TimeOut(2000)
    @POST("/sdk/api/apptics/v1/{exceptionType}/google")
    fun sendExceptionsWithTimeout(
        @Header("Authorization") accessKey: String,
        @Path("exceptionType") type: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("identifier") identifier: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("anondeviceid") anonDeviceId: String? = null,
        @Body requestBody: RequestBody,
        @Query("userid") userId: String? = null,
        @Header("Content-Encoding") contentEncoding: String = "application/gzip"
    ): Call<ResponseBody>


    /**
     * isanonrequired is sent as true unless the caller passes false. deviceid is optional, while
     * the uuid header and the devicestatus query must always be supplied.
     */
    @POST("/sdk/api/apptics/v1_1/device/add")
    fun registerOrUpdateDevice(
        @Header("Authorization") accessKey: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Header("uuid") uuid: String,
        @Body requestBody: RequestBody,
        @Query("isanonrequired") isAnonRequired: Boolean = true,
        @Query("devicestatus") deviceStatus: String,
        @Query("deviceid") deviceId: String? = null
    ): Call<ResponseBody>


    @POST("/sdk/api/apptics/v1/user/registerstatus")
    fun registerUser(
        @Header("Authorization") accessKey: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Header("mam") mam: String,
        @Query("deviceid") deviceId: String,
        @Body requestBody: RequestBody,
        @Query("userid") userId: String? = null
    ): Call<ResponseBody>

    /**
     * The only endpoint here without an authorization header: it takes just mapid, apid and a
     * body.
     */
    @POST("/sdk/api/apptics/v1/app/bearertoken")
    fun getBearerToken(
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Body requestBody: RequestBody
    ): Call<ResponseBody>

    @POST("/sdk/api/apptics/v1_1/engagement/add")
    fun sendEngagements(
        @Header("Authorization") accessKey: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("anondeviceid") anonDeviceId: String? = null,
        @Query("userid") userId: String? = null,
        @Body requestBody: RequestBody,
        @Header("Content-Encoding") contentEncoding: String = "application/gzip"
    ): Call<ResponseBody>

    /**
     * Posts with no body at all; the device and its status travel only as query parameters.
     */
    @POST("/sdk/api/apptics/v1_1/device/updateconsent")
    fun updateDeviceStatus(
        @Header("Authorization") accessKey: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("deviceid") deviceId: String,
        @Query("devicestatus") deviceStatus: String,
    ): Call<ResponseBody>

    @POST("/sdk/api/apptics/v1/anondevice/update")
    fun updateAnonymousDevice(
        @Header("Authorization") accessKey: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("anondeviceid") anonymousId: String,
        @Body requestBody: RequestBody
    ): Call<ResponseBody>

    /**
     * The lowercase authorization header here and in the feedback methods reaches the server the
     * same way as Authorization, because HTTP header names are case-insensitive.
     */
    @POST("/sdk/api/apptics/v1_1/log/add")
    fun sendBatchedLogs(
        @Header("authorization") accessKey: String,
        @Header("mapid") mapId: String,
        @Header("apid") apId: String,
        @Query("deviceid") deviceId: String? = null,
        @Query("anondeviceid") anonDeviceId: String? = null,
        @Query("userid") userId: String? = null,
        @Body requestBody: RequestBody,
        @Header("Content-Encoding") contentEncoding: String = "application/gzip"
    ): Call<ResponseBody>
}
