/*
 * Looks up colors and resource ids from a Context, falling back to a default when a lookup fails.
 */
package com.zoho.cliq.chatclient.ktx

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Context.attributeColor(@AttrRes attributeId: Int): Int {
    val attribute = TypedValue()
    // resolveRefs is true, so resourceId points at the final resource. A missing attribute leaves
    // it 0, color() then throws NotFoundException, and the result is white.
    theme.resolveAttribute(attributeId, attribute, true)
    return try {
        color(attribute.resourceId)
    } catch (e: Resources.NotFoundException) {
        Log.getStackTraceString(e)
        Color.WHITE
    }
}

fun Context.color(@ColorRes colorId: Int) = ContextCompat.getColor(this, colorId)

fun Context.resourceIdByName(
    resIdName: String?,
    defaultResourceId: Int,
    resType: String
): Int {
    // getIdentifier returns 0 for an unknown name. defaultResourceId is used only when the name is
    // null.
    resIdName?.let {
        return resources.getIdentifier(it, resType, packageName)
    }
    return defaultResourceId
}
