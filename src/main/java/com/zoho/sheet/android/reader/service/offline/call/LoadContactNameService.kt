/*
 * Looks up the contact that matches a phone number and reports its display name and a contact
 * lookup URI to a subscriber. create stores the resource holding the number and a Context.
 * subscribe stores the subscriber and starts the lookup at once, so create must be called first or
 * reading the lateinit resource fails. The query runs in a coroutine launched on the main
 * dispatcher but switched to the IO dispatcher, and onComplete is called from inside that IO
 * block. A result is always delivered with code 200, and its fields are null when no contact
 * matches.
 */
package com.zoho.sheet.android.reader.service.offline.call

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ZSLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadContactNameService : AbstractBaseService<LoadContactNameService.LoadContactNameServiceSubscription>(),BaseService<LoadContactNameService.LoadContactNameServiceResource>{
    lateinit var resource: LoadContactNameServiceResource

    /**
     * Created on first use by doTaskInBackground.
     */
    private val coroutineScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    private fun doTaskInBackground() {
         coroutineScope.launch {
            withContext(Dispatchers.IO) {
                var contactName: String? = null
                var contactToEditUri: Uri? = null
                // The number is URI-encoded so characters such as '+' or '#' stay inside one path
                // segment.
                val uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(resource.phoneNumber)
                )
                val projection = arrayOf<String>(
                    ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.LOOKUP_KEY,
                    ContactsContract.PhoneLookup.DISPLAY_NAME
                )
                val cursor = resource.context().getContentResolver()
                    .query(uri, projection, null, null, null)
                // A null or empty cursor leaves both result fields null instead of failing.
                if (cursor == null || cursor.getCount() == 0) {
                    ZSLogger.LOGD(
                        LoadContactNameService::class.java.simpleName,
                        "doInBackground false $uri"
                    )
                } else if (cursor.moveToFirst()) {
                    ZSLogger.LOGD(
                        LoadContactNameService::class.java.simpleName,
                        "doInBackground true $uri"
                    )
                    // Only the first matching row is read, so when several contacts share a number
                    // the others are ignored.
                    contactName = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                    )
                    val lookupKey =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY))
                    val contactId =
                        cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    // Combines the id and lookup key into a URI that the contacts provider
                    // resolves to this contact.
                    contactToEditUri =
                        ContactsContract.Contacts.getLookupUri(contactId, lookupKey)
                }
                // Runs after both branches; the ?. skips it when the query returned null.
                cursor?.close()
                val result: LoadContactNameServiceResult =
                    object : LoadContactNameServiceResult() {
                        override fun getResultCode(): Int {
                            return 200
                        }
                    }
                result.contactName = contactName
                result.contactToEditUri = contactToEditUri
                // Runs on an IO thread, so a subscriber that touches views must switch to the main
                // thread itself.
                subscriber!!.onComplete(result)
            }
        }
    }

    abstract class LoadContactNameServiceResource : ServiceResource() {
        abstract val phoneNumber: String
        abstract fun context(): Context
    }

    abstract class LoadContactNameServiceResult : ServiceResult() {
        var contactName: String? = null
        var contactToEditUri: Uri? = null
    }

    abstract class LoadContactNameServiceSubscription : Subscription<LoadContactNameServiceResult>(){
        abstract override fun onComplete(serviceResult: LoadContactNameServiceResult)
    }

    override fun create(data: LoadContactNameServiceResource): LoadContactNameService {
        this.resource = data
        return this

    }

    override fun subscribe(subscription: LoadContactNameServiceSubscription): LoadContactNameService {
        this.subscriber = subscription
        // Subscribing starts the lookup, so each subscribe call launches a separate query.
        doTaskInBackground()
        return this

    }
}
