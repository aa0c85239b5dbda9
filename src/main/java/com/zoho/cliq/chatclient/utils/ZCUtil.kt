/*
 * Collects stateless helpers used across the chat client: HTML entity escaping, lenient conversion
 * of loosely typed values, keyboard control, newline trimming of spannables, and lookups of
 * per-user values. Most user values are read from the preferences that getMySharedPreference
 * returns for the user's zuid, under keys such as "orgid", "sid" and "hsyncttime". Display names
 * of other users come from the zohocontacts_v2 table through CursorUtility. getDname keeps those
 * results in ChatConstants.dnameCache and marks lookups in progress in ChatConstants.tempcache.
 * OAuth tokens come from IAMOAUTH2Util through listener callbacks and are returned either raw or
 * with the "Zoho-oauthtoken " prefix used in request headers.
 */
package com.zoho.cliq.chatclient.utils

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.load.model.LazyHeaderFactory
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.LogMessage
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference
import kotlinx.coroutines.runBlocking

object ZCUtil {

    /**
     * Id of the device's current time zone, e.g. "Asia/Kolkata", as the chat list API expects.
     */
    @JvmStatic
    fun getTimeZoneId(): String = java.util.TimeZone.getDefault().id

    /**
     * Runs a task that touches views on the main thread: at once when called there, otherwise
     * posted to it (e.g. from a network callback).
     */
    @JvmStatic
    fun executeTask(task: Runnable) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            task.run()
        } else {
            android.os.Handler(android.os.Looper.getMainLooper()).post(task)
        }
    }

    /**
     * Escapes the five XML special characters as named entities and returns null unchanged.
     * Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    @JvmStatic
    fun encodeHtml(encodetext: String?): String? {
        // & has to be escaped first; otherwise the & inside entities added by later steps would be
        // escaped again, so "<" would end up as "&amp;lt;".
        var encodetext = encodetext ?: return encodetext
        encodetext = MiscHelpers.regexReplace("&", encodetext, "&amp;")
        encodetext = MiscHelpers.regexReplace("<", encodetext, "&lt;")
        encodetext = MiscHelpers.regexReplace(">", encodetext, "&gt;")
        encodetext = MiscHelpers.regexReplace("\"", encodetext, "&quot;")
        encodetext = MiscHelpers.regexReplace("'", encodetext, "&apos;")
        return encodetext
    }

    /**
     * Reverses encodeHtml and also turns the numeric entity &#39; into an apostrophe; null is
     * returned unchanged. Example: &lt;b&gt; becomes <b>.
     */
    @JvmStatic
    fun unescapeHtml(escapedtext: String?): String? {
        var escapedtext = escapedtext ?: return escapedtext
        escapedtext = MiscHelpers.regexReplace("&lt;", escapedtext, "<")
        escapedtext = MiscHelpers.regexReplace("&gt;", escapedtext, ">")
        escapedtext = MiscHelpers.regexReplace("&quot;", escapedtext, "\"")
        escapedtext = MiscHelpers.regexReplace("&apos;", escapedtext, "'")
        // &amp; is decoded after the other named entities so that "&amp;lt;" turns into the
        // literal text "&lt;" and not into "<".
        escapedtext = MiscHelpers.regexReplace("&amp;", escapedtext, "&")
        escapedtext = MiscHelpers.regexReplace("&#39;", escapedtext, "'")
        return escapedtext
    }

    /**
     * Resolves a display name with no fallback, so it returns null when the contacts table has no
     * name or a lookup for the same zuid is already in progress.
     */
    @JvmStatic
    fun getDname(currentuser: CliqUser?, zuid: String?): String? {
        return getDname(currentuser, zuid, null)
    }

    /**
     * Looks up the display name for zuid and falls back to the given dname. A cached name wins. If
     * the zuid is already in tempcache, the fallback is returned at once instead of querying
     * again. Otherwise the zuid is marked, the DNAME of the first matching zohocontacts_v2 row is
     * read, any non-null result is cached, and the mark is removed on both success and failure. A
     * null zuid skips all of this.
     */
    @JvmStatic
    fun getDname(currentuser: CliqUser?, zuid: String?, dname: String?): String? {
        if (zuid == null) {
            return dname
        }
        var cursor: Cursor? = null
        var dname: String? = dname
        try {
            try {
                if (ChatConstants.dnameCache.containsKey(zuid)) {
                    return ChatConstants.dnameCache[zuid]
                } else if (ChatConstants.tempcache.containsKey(zuid)) {
                    // Another lookup for this zuid is still in progress
                    return dname
                } else {
                    ChatConstants.tempcache[zuid] = zuid
                }
                val c =
                    arrayOf("DNAME")
                val w = "ZUID=?"
                val wa = arrayOf(zuid)
                // The limit is "1" because only the first row is ever read.
                cursor = CursorUtility.INSTANCE.executeQuery(
                    currentuser,
                    "zohocontacts_v2",
                    c,
                    w,
                    wa,
                    null,
                    null,
                    null,
                    "1"
                )
                // With no contact row the fallback is kept, and a non-null fallback is then cached
                // too, so later calls for this zuid return it from dnameCache.
                dname = if (cursor.moveToNext()) {
                    cursor.getString(cursor.getColumnIndexOrThrow("DNAME"))
                } else {
                    dname
                }

                if (dname != null) {
                    ChatConstants.dnameCache[zuid] = dname
                }
                ChatConstants.tempcache.remove(zuid)
                return dname
            } catch (e: Exception) {
                Log.getStackTraceString(e)
                CliqSdk.setNonFatalException(e)
                // Clears the in-progress mark so a later call for this zuid can run the query
                // again.
                ChatConstants.tempcache.remove(zuid)

                return dname
            }
        } finally {
            // Runs on every return path, including the early cache returns, where the cursor is
            // still null.
            if (cursor != null) {
                cursor.close()
            }
        }

    }

    /**
     * Returns the stored "hsyncttime" minus one, or 0 when the value is unset or not positive.
     * Example: a stored 1700 gives 1699.
     */
    @JvmStatic
    fun getLeastChatSyncTime(currentuser: CliqUser): Long {
        val tSyncTime =
            getMySharedPreference(currentuser.zuid).getLong("hsyncttime", 0)

        var leastTime: Long = 0
        if (tSyncTime > 0) {
            leastTime = tSyncTime - 1
        }

        return leastTime
    }

    /**
     * Hides the soft keyboard attached to the view's window. A null view does nothing, and errors
     * from the input service are only printed.
     */
    @JvmStatic
    fun hideKeyBoard(view: View?) {
        if (view == null) {
            return
        }

        try {
            val inputMethodManager =
                CliqSdk.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the input method service to show the keyboard with SHOW_FORCED, which needs no view.
     * Errors are only printed.
     */
    @JvmStatic
    fun showKeyboard() {
        try {
            val inputMethodManager =
                CliqSdk.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes leading and trailing newlines from the spannable in place and returns the same
     * builder, so spans on the remaining text stay. The loops count the newlines on a plain copy,
     * then the two deletes apply the counts. Example: "\n\nab\n" gives trimStart 2 and trimEnd 1,
     * leaving "ab". Text made only of newlines is counted entirely into trimStart, so the result
     * is empty.
     */
    @JvmStatic
    fun trimSpannable(spannable: SpannableStringBuilder): SpannableStringBuilder {
        var trimStart = 0
        var trimEnd = 0

        var text = spannable.toString()

        while (text.isNotEmpty() && text.startsWith("\n")) {
            text = text.substring(1)
            trimStart += 1
        }

        while (text.isNotEmpty() && text.endsWith("\n")) {
            text = text.substring(0, text.length - 1)
            trimEnd += 1
        }

        // The arguments of the second delete are evaluated after the first delete, so
        // spannable.length already excludes the trimStart characters.
        return spannable.delete(0, trimStart).delete(spannable.length - trimEnd, spannable.length)
    }

    /**
     * Reads a value from a colon-separated string by returning the item right after the first item
     * that contains key. Example: "type:call:id:42" with key "id" returns "42". Matching is by
     * substring, so key "d" also matches "id", and an empty key returns the second item. Null
     * input, or a key found only in the last item, gives null.
     */
    @JvmStatic
    fun getValueforaddInfo(addinfo: String?, key: String?): String? {
        try {
            if (addinfo != null && key != null) {
                val splitwith = ":"
                val splititems = addinfo.split(splitwith.toRegex())
                    .toTypedArray() // Split addinfo using the splitwith
                var prsplititems = false
                for (s in splititems) {
                    if (prsplititems) // If prsplititems is true, That item have the key value
                    {
                        return s
                    } else if (s.contains(key)) {
                        prsplititems = true
                    }
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        return null
    }

    /**
     * Parses the string form of value as an Int and gives 0 when it is not a plain integer. A null
     * value becomes the text "null" and so also gives 0, as do "12.5" and numbers beyond Int
     * range.
     */
    @JvmStatic
    fun getInteger(value: Any?): Int {
        var x = 0
        try {
            x = java.lang.Integer.parseInt("" + value)
        } catch (e: Exception) {
        }

        return x
    }

    /**
     * Same parse, but returns intval instead of 0 on failure. Example: getInteger("abc", -1) is
     * -1.
     */
    @JvmStatic
    fun getInteger(value: Any?, intval: Int = 0): Int {
        var x = intval
        try {
            x = Integer.parseInt("" + value)
        } catch (e: Exception) {
        }

        return x
    }

    /**
     * Long form of getInteger, giving 0 when the string form does not parse.
     */
    @JvmStatic
    fun getLong(value: Any?): Long {
        var x: Long = 0
        try {
            x = java.lang.Long.parseLong("" + value)
        } catch (e: Exception) {
        }

        return x
    }

    /**
     * Returns longval instead of 0 when the string form does not parse.
     */
    @JvmStatic
    fun getLong(value: Any?, longval: Long = 0L): Long {
        var x = longval
        try {
            x = java.lang.Long.parseLong("" + value)
        } catch (e: Exception) {
        }

        return x
    }

    /**
     * Double.parseDouble also accepts forms such as "1e3" and " 2.5 ". Anything it cannot parse,
     * including null, gives 0.0.
     */
    @JvmStatic
    fun getDouble(value: Any?): Double {
        var x = 0.0
        try {
            x = java.lang.Double.parseDouble("" + value)
        } catch (e: Exception) {
        }

        return x
    }

    /**
     * Gives true only when the string form equals "true", ignoring case, so null gives false.
     */
    @JvmStatic
    fun getBoolean(value: Any?): Boolean {
        var x = false
        try {
            x = java.lang.Boolean.parseBoolean("" + value)
        } catch (e: Exception) {
        }

        return x
    }

    @JvmStatic
    fun getBoolean(value: Any?, boolval: Boolean = false): Boolean {
        var x = boolval
        try {
            x = java.lang.Boolean.parseBoolean("" + value)
        } catch (e: Exception) {
        }

        return x
    }

    /**
     * A null value gives "" here rather than the text "null".
     */
    @JvmStatic
    fun getString(value: Any?): String? {
        return getString(value, "")
    }

    /**
     * A non-null value becomes its toString text, so 5 becomes "5". Null returns defaultstr, which
     * may itself be null.
     */
    @JvmStatic
    fun getString(value: Any?, defaultstr: String?): String? {
        var x: String? = defaultstr

        x = if (value != null) {
            "" + value
        } else {
            defaultstr
        }

        return x
    }

    /**
     * Returns the org id saved under "orgid" for this user, or null when none was saved.
     */
    @JvmStatic
    fun getOrgID(currentuser: CliqUser): String? {
        return getMySharedPreference(currentuser.zuid).getString("orgid", null)
    }

    /**
     * The !! throws a NullPointerException when no "sid" is stored, so a session id must be saved
     * before this is called.
     */
    @JvmStatic
    fun getSID(currentuser: CliqUser): String {
        return getMySharedPreference(currentuser.zuid).getString("sid", null)!!
    }

    /**
     * Same as the Context overload, using the SDK application context.
     */
    @JvmStatic
    fun getEmailID(currentuser: CliqUser): String? {
        return getEmailID(CliqSdk.getAppContext(), currentuser)
    }

    /**
     * Reads the user's own name from preferences, unlike the zuid overloads, which query the
     * contacts table.
     */
    @JvmStatic
    fun getDname(currentuser: CliqUser): String? {
        return getDname(CliqSdk.getAppContext(), currentuser)
    }

    /**
     * Blocks the calling thread in runBlocking around IAMOAUTH2Util.getToken, then returns the
     * string that onComplete stored. onError leaves it null.
     */
    @JvmStatic
    fun getIAMToken(cliqUser: CliqUser): String? {
        var token: String? = null
        runBlocking {
            IAMOAUTH2Util.getToken(cliqUser, object : IAMOAUTH2Util.Listener {
                override fun onComplete(iamOauthToken: String?) {
                    token = iamOauthToken
                }

                override fun onError() {}
            })
        }
        return token
    }

    /**
     * Same blocking pattern, but uses SheetListener to get the whole IAMToken object.
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun getIAMTokenForMeeting(cliqUser: CliqUser): IAMToken? {
        var token: IAMToken? = null
        runBlocking {
            IAMOAUTH2Util.getToken(cliqUser, object : IAMOAUTH2Util.SheetListener {
                override fun onComplete(iamOauthToken: IAMToken?) {
                    token = iamOauthToken
                }

                override fun onError() {}
            })
        }
        return token
    }

    /**
     * Builds the header value "Zoho-oauthtoken <token>" from a token fetched through getIAMToken.
     * A null user gives null.
     */
    @JvmStatic
    fun getOAuthTokenForHeader(currentuser: CliqUser?): String? {
        if (currentuser != null) {
            return "Zoho-oauthtoken " + getIAMToken(currentuser)
        }
        return null
    }

    /**
     * Prefixes a token that is already known. Example: "abc" becomes "Zoho-oauthtoken abc".
     */
    @JvmStatic
    fun getOAuthTokenForHeader(token: String): String {
        return "Zoho-oauthtoken $token"
    }

    /**
     * Gives Glide a header factory that fetches the token when Glide asks for the header value,
     * not when this method runs. The header is null when onError fired or no token was set.
     */
    fun getIAMTokenHeader(cliqUser: CliqUser): LazyHeaderFactory {
        return LazyHeaderFactory {
            var result: String? = null
            IAMOAUTH2Util.getToken(
                cliqUser,
                object : IAMOAUTH2Util.Listener {
                    override fun onComplete(iamOauthToken: String?) {
                        result = iamOauthToken
                    }

                    override fun onError() {
                        result = null
                    }
                })
            result?.let { getOAuthTokenForHeader(it) }
        }
    }

    /**
     * Returns the token saved under "authtoken" for this user, or null when it is absent.
     */
    @JvmStatic
    fun getAuthToken(currentuser: CliqUser): String? {
        return getMySharedPreference(
            currentuser.zuid
        ).getString("authtoken", null)
    }

    /**
     * Reads "wmsid". Any exception while opening or reading the preferences is logged, and null is
     * returned.
     */
    @JvmStatic
    fun getWmsID(currentUser: CliqUser): String? {
        try {
            val appPrefs = getMySharedPreference(
                currentUser.zuid
            )
            if (appPrefs != null) {
                return appPrefs.getString("wmsid", null)
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }
        return null
    }

    /**
     * Reads the DNAME of the first zohocontacts_v2 row whose ZUID equals wmsId. It keeps dName
     * when there is no row or the query fails. Unlike getDname, it neither reads nor fills
     * dnameCache.
     */
    @JvmStatic
    fun getDNameForCall(currentUser: CliqUser?, wmsId: String, dName: String?): String? {
        var result: String? = dName
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.INSTANCE.executeQuery(
                currentUser,
                "zohocontacts_v2",
                arrayOf("DNAME"),
                "ZUID=?",
                arrayOf(wmsId),
                null,
                null,
                null,
                null
            )

            if (cursor!!.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndexOrThrow("DNAME"))
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Reads "email" from preferences opened with the given context.
     */
    @JvmStatic
    fun getEmailID(context: Context?, currentuser: CliqUser): String? {
        return getMySharedPreference(context, currentuser.zuid).getString("email", null)
    }

    /**
     * Reads "name" from preferences opened with the given context.
     */
    @JvmStatic
    fun getDname(context: Context?, currentuser: CliqUser): String? {
        return getMySharedPreference(context, currentuser.zuid).getString("name", null)
    }

    /**
     * Stays false until "isudDownloadCompleted" is stored as true for this user.
     */
    @JvmStatic
    fun isPeopleDownloadCompleted(currentuser: CliqUser): Boolean {
        return getMySharedPreference(currentuser.zuid).getBoolean(
            "isudDownloadCompleted",
            false
        )
    }

    /**
     * Stays false until "isMobileNumberDownloadCompleted" is stored as true for this user.
     */
    @JvmStatic
    fun isMobileNumberDownloadCompleted(currentuser: CliqUser): Boolean {
        return getMySharedPreference(currentuser.zuid).getBoolean(
            "isMobileNumberDownloadCompleted",
            false
        )
    }

    /**
     * Returns the photo URI of a device contact only when the contacts data holds a photo row for
     * contactid. Otherwise it returns null, and also when the query throws, for example without
     * contacts permission. Example: id 42 gives the Contacts content URI ending in /42/photo.
     */
    @JvmStatic
    fun getDeviceContactPhotoUri(contactid: Long): Uri? {
        var photoUri: Uri? = null
        var cursor: Cursor? = null
        try {
            val selection =
                "contact_id=" + contactid + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'"
            cursor = CliqSdk.getAppContext().contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                null, selection, null, null
            )
            // Only the presence of a row matters here. Its columns are not read, and the URI is
            // built from contactid alone.
            if (cursor!!.moveToFirst()) {
                val person = ContentUris
                    .withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid)
                photoUri = Uri.withAppendedPath(person, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)
            }
        } catch (ignore: java.lang.Exception) {
            ignore.printStackTrace()
        } finally {
            cursor?.close()
        }
        return photoUri
    }
}
