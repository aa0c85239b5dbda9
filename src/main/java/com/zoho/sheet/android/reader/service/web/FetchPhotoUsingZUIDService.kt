/*
 * Fetches a contact photo for a zuid, scales it to a square, stores it in the SpreadsheetHolder
 * image cache under that zuid and tells the subscriber it succeeded. create stores the resource;
 * subscribe stores the subscriber and sends a POST request unless the zuid contains '$'.
 * Exceptions and errors are only logged, and only a response that decodes to a bitmap reaches the
 * subscriber, so on failure it is never called.
 */
package com.zoho.sheet.android.reader.service.web

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.httpclient.OkHttpRequest
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ReaderNetworkUtil

import helpers.MiscHelpers

import javax.inject.Inject

class FetchPhotoUsingZUIDService @Inject
constructor() : AbstractBaseService<FetchPhotoUsingZUIDService.FetchPhotoUsingZUIDServiceSubscription>(), BaseService<FetchPhotoUsingZUIDService.FetchPhotoUsingZUIDServiceResource> {

    // Injected, unlike resource, which create sets.
    @Inject
    lateinit var context: Context
    lateinit var resource: FetchPhotoUsingZUIDServiceResource

    override fun create(data: FetchPhotoUsingZUIDServiceResource): FetchPhotoUsingZUIDService {
        this.resource = data
        return this
    }

    override fun subscribe(subscription: FetchPhotoUsingZUIDServiceSubscription): FetchPhotoUsingZUIDService {
        this.subscriber = subscription
        // For zuids containing '$' no request is sent and the subscriber is never called.
        if(!resource.zuid().contains('$')) {
            fetchPhotoForZUID(subscriber, resource.zuid(), context, resource.imageSize())
        }
        return this
    }

    companion object {

        /**
         * Lives in the companion object, so it receives the subscriber as a parameter and can't
         * read instance fields.
         */
        private fun fetchPhotoForZUID(subscriber: FetchPhotoUsingZUIDServiceSubscription?, zuid: String, context: Context, imageSize: Int) {
            val url = ReaderNetworkUtil.contactsUrl
                    .append(ZSheetConstants.CONTACTS_PHOTO_DOWNLOAD_PATH).append("?ID=" + zuid).toString()


            val request = OkHttpRequest<Any>(Request.MethodType.POST, url,true, null)
            request.setListener(9, Request.ExceptionCallback {
                com.zoho.chat.zohocalls.logExceptionDebug("onException ", it, "FetchPhotoUsingZUIDService")

            })
            request.setListener(6, Request.OnErrorListener {
                MiscHelpers.logDebugZs("onError ", it.toString(), "FetchPhotoUsingZUIDService")
            })
            request.setListener(7, Request.OnCompleteRawResponseListener{
                // A null response gives a null stream, and decodeStream returns null for it, so
                // nothing is reported.
                it?.body?.byteStream().let { it1 ->
                    val result=object : FetchPhotoUsingZUIDServiceResult() {
                        override fun getResultCode(): Int {
                            return 200
                        }
                    }
                    var bitmap = BitmapFactory.decodeStream(it1)
                    if(bitmap!=null){
                        // Stretched to imageSize by imageSize without keeping the aspect ratio: a
                        // 200x100 photo with imageSize 64 becomes 64x64.
                        bitmap = Bitmap.createScaledBitmap(bitmap, imageSize, imageSize, true)
                        // An existing cache entry for this zuid is kept. The subscriber is still
                        // notified.
                        if (SpreadsheetHolder.getInstance().cachedImages?.get(zuid) == null) {
                            SpreadsheetHolder.getInstance().addImageToCache(zuid, bitmap)
                        }
                        // The result carries no bitmap, so subscribers have to read the image from
                        // the SpreadsheetHolder cache.
                        subscriber?.onComplete(result)
                    }
                }
            })
            request.send()
        }
    }

    abstract class FetchPhotoUsingZUIDServiceSubscription : AbstractBaseService.Subscription<FetchPhotoUsingZUIDServiceResult>() {
        abstract override fun onComplete(serviceResult: FetchPhotoUsingZUIDServiceResult)
    }

    abstract class FetchPhotoUsingZUIDServiceResource : AbstractBaseService.ServiceResource() {
        abstract fun zuid(): String
        abstract fun imageSize(): Int
    }

    abstract class FetchPhotoUsingZUIDServiceResult : AbstractBaseService.ServiceResult() {
        /**
         * Nothing in this service ever sets this field.
         */
        var photoBitmap: Bitmap? = null


        abstract override fun getResultCode(): Int
    }
}
