package com.adventnet.zoho.websheet.model.writer.xlsx

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.zoho.chat.MyApplication
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.CommonUtil

import org.json.JSONObject

/**
 * Small shared helpers of the UI code: unit conversion, colours, bundles, placeholders and text
 * replacement.
 */
object MiscHelpers {

    /**
     * Converts dp to whole pixels with the display density, truncating: 15dp at density 2.625 is 39px.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * A layout size in dp converted to pixels. The negative LayoutParams constants (MATCH_PARENT,
     * WRAP_CONTENT) pass through, and 0 stays 0 (MATCH_CONSTRAINT).
     */
    @JvmStatic
    fun toLayoutDimension(dp: Int): Int {
        return if (dp < 0) dp else dpToPx(dp)
    }

    /**
     * The ARGB value of a colour resource, resolved through the application context (no activity
     * theme).
     */
    @JvmStatic
    fun getResourceColor(colorRes: Int): Int {
        return ContextCompat.getColor(MyApplication.getAppContext(), colorRes)
    }

    /**
     * The theme colour of the signed-in user as an ARGB value.
     */
    @JvmStatic
    fun getAppColorValue(): Int {
        return Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser()))
    }

    /**
     * A letter placeholder of [size] dp for [name], drawn in the theme colour of [user]. The
     * second argument names the colour source for readers of the call; the colour is always
     * the user's app colour.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun createPlaceholderDrawable(user: CliqUser?, colorSource: String, util: CliqImageUtil, name: String?, size: Int): TextDrawable {
        return util.getPlaceHolder(name, size, ColorConstants.getAppColor(user))
    }

    @JvmStatic
    fun getAppColorPlaceholder(user: CliqUser?, colorSource: String, util: CliqImageUtil, name: String?, size: Int): TextDrawable {
        return createPlaceholderDrawable(user, colorSource, util, name, size)
    }

    @JvmStatic
    fun getAppColorPlaceHolder(user: CliqUser?, colorSource: String, util: CliqImageUtil, name: String?, size: Int): TextDrawable {
        return createPlaceholderDrawable(user, colorSource, util, name, size)
    }

    @JvmStatic
    fun createBundle(key: String, value: String?): Bundle {
        return Bundle().apply {
            putString(key, value)
        }
    }

    @JvmStatic
    fun createBundleWithPairs(key1: String, value1: String?, key2: String, value2: String?): Bundle {
        return Bundle().apply {
            putString(key1, value1)
            putString(key2, value2)
        }
    }

    @JvmStatic
    fun bundleOfStrings(key1: String, value1: String?, key2: String, value2: String?): Bundle {
        return createBundleWithPairs(key1, value1, key2, value2)
    }

    /**
     * Puts the user's zuid under [userKey] and [value] under [key].
     */
    @JvmStatic
    fun putUserZuid(user: CliqUser, bundle: Bundle, userKey: String, key: String, value: String?) {
        bundle.putString(userKey, user.zuid)
        bundle.putString(key, value)
    }

    @JvmStatic
    fun putZuid(user: CliqUser, bundle: Bundle, userKey: String, key: String, value: String?) {
        putUserZuid(user, bundle, userKey, key, value)
    }

    @JvmStatic
    fun createCenterCropOptions(): BaseRequestOptions<RequestOptions> {
        return RequestOptions().centerCrop()
    }

    @JvmStatic
    fun getCenterCropOptions(): RequestOptions {
        return RequestOptions().centerCrop()
    }

    /**
     * Replaces every match of the regular expression [pattern] in [input]. In [replacement],
     * "$1" refers to a group, so a literal dollar sign must be escaped.
     */
    @JvmStatic
    fun regexReplace(pattern: String, input: String, replacement: String): String {
        return pattern.toRegex().replace(input, replacement)
    }

    /**
     * Formats with the first [count] arguments (padded with nulls when fewer are given). The last
     * argument names the expression for readers of the call.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun formatString(args: Array<Any>, count: Int, format: String, expression: String): String {
        val used = args.copyOf(count)
        return String.format(format, *used)
    }

    /**
     * A new empty JSON object; the argument is not read.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun createJsonObject(unused: Any?): JSONObject {
        return JSONObject()
    }
}
