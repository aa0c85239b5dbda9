/*
 * Collects small helpers, exposed as static methods for Java callers, that build or fill platform
 * and library objects: bundles, content values, HTTP request builders, image request options,
 * maps, sets and strings. It also provides a track-selection invalidation listener that does
 * nothing. The helpers share no state; each works only on its arguments, the application context
 * or the current user. Several helpers change the collection, bundle, builder or parcel they are
 * given, so callers see those changes after the call.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx

import android.content.ContentValues
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel

import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.util.Log
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.play.core.internal.ag
import com.google.android.play.core.tasks.i
import com.zoho.chat.MyApplication
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil

import okhttp3.Request

import org.json.JSONObject

/**
 * Receives the track-selector invalidation callback, as DownloadHelper's own listener does.
 */
class ArrayFilter : TrackSelector.InvalidationListener {

    override fun onTrackSelectionsInvalidated() {
        // DownloadHelper's own invalidation listener is an empty lambda, so there is nothing to forward.
    }

    companion object {
        @JvmStatic
        fun <T> invokeAndCreateTask(service: ag, method: String, args: Array<Any>): i<T> {
            // play-core 1.9.0 names its logger internal.ag and its task completion source tasks.i.
            service.d(method, *args)
            // Calls d on the given service with the method name and the spread arguments, then
            // returns a new i created here, separate from that call.
            return i()
        }

        /**
         * Resolves the current user's app color string and parses it; Color.parseColor throws
         * IllegalArgumentException if the string is not a recognized color.
         */
        @JvmStatic
        fun getAppColorValue(): Int =
            Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser()))

        @JvmStatic
        fun dpToPx(dp: Int): Int {
            return dp.dp.intPx
        }

        @JvmStatic
        fun getResourceColor(color: Int): Int {
            // Reads through the application context's resources with the single-argument getColor,
            // so no activity theme is applied.
            return MyApplication.getAppContext().resources.getColor(color)
        }

        @JvmStatic
        fun createBundle(key: String, value: String): Bundle {
            return Bundle().apply {
                putString(key, value)
            }
        }

        @JvmStatic
        fun createBundle(key1: String, value1: String, key2: String, value2: String): Bundle {
            return Bundle().apply {
                putString(key1, value1)
                // If key2 equals key1, value2 overwrites value1.
                putString(key2, value2)
            }
        }

        @JvmStatic
        fun regexMatches(pattern: String, input: String): Boolean {
            // matches requires the whole input to match, so pattern "a+" accepts "aaa" but not
            // "baaa"; the pattern is compiled again on every call, and a malformed one throws.
            return pattern.toRegex().matches(input)
        }

        @JvmStatic
        fun addFourToSet(set: HashSet<String>, a: String, b: String, c: String, d: String) {
            // The set ignores duplicates, so four equal strings add only one element.
            set.add(a)
            set.add(b)
            set.add(c)
            set.add(d)
        }

        @JvmStatic
        fun applyTransform(value: Any, transform: AttributeNameFilter): Any {
            return transform.apply(value)
        }

        @JvmStatic
        fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
            // Reads a strong binder and wraps it, then recycles the parcel, so the caller must not
            // use the parcel after this returns.
            return IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()).also {
                parcel.recycle()
            }
        }

        @JvmStatic
        fun createRequestBuilder(url: String): Request.Builder {
            // url() throws IllegalArgumentException for a string that is not a valid HTTP or HTTPS
            // URL.
            return Request.Builder().url(url)
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun createJsonObject(result: Any?): JSONObject {
            return JSONObject()
        }

        @JvmStatic
        fun createContentValues(key: String, value: String): ContentValues {
            return ContentValues().apply {
                put(key, value)
            }
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun createPlaceholderDrawable(user: CliqUser, unused: String, util: CliqImageUtil, userId: String, size: Int): TextDrawable {
            val appColor: String = ColorConstants.getAppColor(user)
            // Uses the app color of the given user rather than the current one, and passes it to
            // the placeholder as a string.
            return util.getPlaceHolder(userId, size, appColor)
        }

        @JvmStatic
        fun createCenterCropOptions(): BaseRequestOptions<RequestOptions> {
            // Each call builds a new options object, so a caller can change it without affecting
            // others.
            return RequestOptions().centerCrop()
        }

        @JvmStatic
        fun logWarning(a: Int, b: String, c: Int, tag: String) {
            // a only sets the builder's initial capacity; the text is b then c, so (16, "count=",
            // 5, tag) logs "count=5".
            val message = StringBuilder(a).append(b).append(c).toString()
            Log.w(tag, message)
        }

        @JvmStatic
        fun putAllEntries(value1: Int, map: HashMap<String, Int>, key1: String,
                          value2: Int, key2: String, value3: Int, key3: String, value4: Int, key4: String) {
            // Entries are written in order, so a repeated key keeps the later value: if key1
            // equals key3, the map holds value3.
            map[key1] = value1
            map[key2] = value2
            map[key3] = value3
            map[key4] = value4
        }

        @JvmStatic
        fun concatStringLong(a: String, b: String, c: Long): String {
            // The Long is written in decimal: ("id", "=", 42L) gives "id=42".
            return a + b + c
        }

        @JvmStatic
        fun regexReplace(pattern: String, input: String, replacement: String): String {
            // Replaces every match, and the replacement may refer to groups such as $1.
            return pattern.toRegex().replace(input, replacement)
        }

        @JvmStatic
        fun appendClassName(clazz: Class<*>, builder: StringBuilder, suffix: String): String {
            // Appends to the caller's builder, so its contents change; nested classes appear with
            // a $ separator, as Class.getName gives them.
            return builder.append(clazz.name).append(suffix).toString()
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun formatString(args: Array<Any>, maxLength: Int, format: String, expression: String): String {
            // copyOf truncates to maxLength or pads with nulls, so three args with maxLength 2
            // format only the first two; a negative maxLength throws.
            val trimmed = args.copyOf(maxLength)
            return String.format(format, *trimmed)
        }

        // Each value is followed by the parameter name reported when it is null
        @JvmStatic
        fun checkNotNullParams(p1: String?, p2: String?, p3: String?, p4: String?, p5: String?, p6: String?, p7: String?, p8: String?) {
            // Checks run in order and stop at the first null, so only that one name is reported.
            if (p1 == null) throw NullPointerException(p2)
            if (p3 == null) throw NullPointerException(p4)
            if (p5 == null) throw NullPointerException(p6)
            if (p7 == null) throw NullPointerException(p8)
        }

        @JvmStatic
        fun concatFiveParts(a: Int, b: String, c: Int, d: String, e: Int): String {
            // As in logWarning, a is capacity only: (0, "R", 3, "C", 4) gives "R3C4".
            return StringBuilder(a).append(b).append(c).append(d).append(e).toString()
        }

        @JvmStatic
        fun buildStringFour(capacity: Int, a: String, b: String, c: String, d: String): StringBuilder {
            // Returns the builder unfinished, so the caller can keep appending.
            return StringBuilder(capacity).append(a).append(b).append(c).append(d)
        }

        @JvmStatic
        fun concatIntStringInt(a: Int, b: String, c: Int): String {
            return StringBuilder(a).append(b).append(c).toString()
        }

        @JvmStatic
        fun putUserZuid(user: CliqUser, bundle: Bundle, key1: String, key2: String, value: String) {
            // key1 receives the user's zuid and key2 the given value; if key2 equals key1, the
            // value overwrites the zuid.
            bundle.putString(key1, user.zuid)
            bundle.putString(key2, value)
        }

        @JvmStatic
        fun buildStringWithLong(a: String, b: String, c: String, d: Long): StringBuilder {
            // Unlike the Int-first helpers, a here is the starting text, not a capacity.
            return StringBuilder(a).append(b).append(c).append(d)
        }

        @JvmStatic
        fun addAndPutList(
            list: ArrayList<String>,
            value: String,
            key: Int,
            map: HashMap<Int, ArrayList<String>>,
            newList: ArrayList<String>,
            capacity: Int
        ): ArrayList<String> {
            // Adds value to list, yet stores newList rather than list under key, replacing any
            // earlier entry; the returned empty list is for the next group.
            list.add(value)
            map[key] = newList
            return ArrayList(capacity)
        }

        @JvmStatic
        fun putAndCreateList(
            key: Int,
            map: HashMap<Int, ArrayList<String>>,
            existingList: ArrayList<String>,
            capacity: Int,
            initialValue: String
        ): ArrayList<String> {
            map[key] = existingList
            // Maps key to existingList and returns a fresh list that already holds initialValue;
            // capacity only sizes it.
            return ArrayList<String>(capacity).apply {
                add(initialValue)
            }
        }
    }
}
