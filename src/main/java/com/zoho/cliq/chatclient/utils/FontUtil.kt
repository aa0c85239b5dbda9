/*
 * Maps the font name constants to Typefaces loaded from the app's assets. All eight faces are
 * created as soon as the object is first used, so CliqSdk.appContext must be ready by then, and a
 * missing asset makes the object fail to initialize. After that, every lookup returns the same
 * shared Typeface instance.
 */
package com.zoho.cliq.chatclient.utils

import android.graphics.Typeface

import com.zoho.cliq.chatclient.CliqSdk

import kotlin.jvm.JvmStatic

object FontUtil {

    const val ROBOTO_MEDIUM = "Roboto-Medium"
    const val ROBOTO_REGULAR = "Roboto-Regular"
    const val ROBOTO_MONO_REGULAR = "RobotoMono-Regular"
    const val ROBOTO_MONO_BOLD = "RobotoMono-Bold"
    const val ROBOTO_BOLD = "Roboto-Bold"
    const val ROBOTO_ITALIC = "Roboto-Italic"
    const val ROBOTO_MEDIUM_ITALIC = "Roboto-MediumItalic"
    /**
     * ROBOTO_BLACK is private, but a caller that passes the literal "Roboto-Black" still gets the
     * black face.
     */
    private const val ROBOTO_BLACK = "Roboto-Black"

    private val robotoMedium = Typeface.createFromAsset(
        CliqSdk.appContext.assets, "fonts/Roboto-Medium.ttf"
    )
    private val robotoRegular = Typeface.createFromAsset(
        CliqSdk.appContext.assets, "fonts/Roboto-Regular.ttf"
    )
    private val robotoMonoRegular = Typeface.createFromAsset(
        CliqSdk.appContext.assets, "fonts/RobotoMono-Regular.ttf"
    )
    private val robotoMonoBold = Typeface.createFromAsset(
        CliqSdk.appContext.assets, "fonts/RobotoMono-Bold.ttf"
    )

    private val robotoBold = Typeface.createFromAsset(
        CliqSdk.appContext.assets, "fonts/Roboto-Bold.ttf"
    )

    private val robotoItalic = Typeface.createFromAsset(
        CliqSdk.appContext.assets, "fonts/Roboto-Italic.ttf"
    )

    private val robotoMediumItalic = Typeface.createFromAsset(
        CliqSdk.appContext.assets, "fonts/Roboto-MediumItalic.ttf"
    )

    private val robotoBlack = Typeface.createFromAsset(
        CliqSdk.appContext.assets, "fonts/Roboto-Black.ttf"
    )

    @JvmStatic
    fun getTypeface(fontName: String?): Typeface {
        // The match is on exact, case-sensitive strings. Null or any unlisted name falls through
        // to the throw.
        when (fontName) {
            ROBOTO_MEDIUM -> return robotoMedium
            ROBOTO_REGULAR -> return robotoRegular
            ROBOTO_MONO_REGULAR -> return robotoMonoRegular
            ROBOTO_MONO_BOLD -> return robotoMonoBold
            ROBOTO_BOLD -> return robotoBold
            ROBOTO_ITALIC -> return robotoItalic
            ROBOTO_MEDIUM_ITALIC -> return robotoMediumItalic
            ROBOTO_BLACK -> return robotoBlack
        }

        throw IllegalArgumentException("Invalid font name - $fontName")
    }
}
