/*
 * Builds placeholder drawables sized in dp: round TextDrawables showing a character or "fx", and a
 * layered drawable wrapping an icon. The overloads that take a string colour parse it with
 * Color.parseColor and delegate to the int versions. Color.parseColor throws
 * IllegalArgumentException for an unparseable string. Text is bold, with a font size of 40% of the
 * pixel size.
 */
package com.zoho.cliq.chatclient.image

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import com.amulyakhare.textdrawable.TextDrawable
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import java.util.Locale

object CliqImageUtil {
    fun getPlaceHolder(charString: String?, size: Int, shapeColor: String): TextDrawable {
        // Always passes issignedin as true, so placeholders built from a string colour get white
        // text.
        return getPlaceHolder(charString, size, Color.parseColor(shapeColor), true)
    }

    /**
     * Fill colour of a round name placeholder: the given app colour, as getPlaceHolder uses for
     * every name. Color.parseColor throws IllegalArgumentException for an unparseable string.
     */
    fun getColor(name: String?, shapeColor: String): Int = Color.parseColor(shapeColor)

    /**
     * Shows the fixed text "fx" in white, sized the same way as the name placeholders.
     */
    fun getPlaceHolderForFormFunction(size: Int, shapeColor: String): TextDrawable {
        return TextDrawable.builder().beginConfig().textColor(Color.WHITE).bold()
            .width(ViewUtil.dpToPx(size)).height(ViewUtil.dpToPx(size))
            .fontSize(ViewUtil.dpToPx(size) * 40 / 100).endConfig()
            .buildRound("fx", Color.parseColor(shapeColor))
    }

    fun getPlaceHolderWithIcon(icon: Drawable, size: Int, shapeColor: String): Drawable {
        return getPlaceHolderWithIcon(
            icon,
            size,
            Color.parseColor(shapeColor)
        )
    }

    fun getPlaceHolder(
        charString: String?,
        size: Int,
        shapeColor: Int,
        issignedin: Boolean
    ): TextDrawable {
        val builder = TextDrawable.builder().beginConfig()
        if (issignedin) {
            builder.textColor(Color.WHITE)
        } else {
            // When not signed in, the text takes the overlay colour that getOverlayColor derives
            // from white and 97.
            builder.textColor(
                ColorConstants.getOverlayColor(
                    Color.WHITE, 97
                )
            )
        }
        builder.bold()
        builder.width(ViewUtil.dpToPx(size)).height(ViewUtil.dpToPx(size))
        // Integer arithmetic truncates the result: if dpToPx returns 80, the font size is 32 px.
        builder.fontSize(ViewUtil.dpToPx(size) * 40 / 100)
        var charForPhoto: String? = ChatServiceUtil.getCharForPhoto(charString)
        // The `!!` throws NullPointerException if getCharForPhoto returns null. Otherwise the
        // character is uppercased using the device's default locale.
        charForPhoto = charForPhoto!!.uppercase(Locale.getDefault())
        val config = builder.endConfig()

        return config.buildRound(ZCUtil.getString(charForPhoto), shapeColor)
    }

    /**
     * Returns a single-layer LayerDrawable holding only the given icon.
     */
    fun getPlaceHolderWithIcon(icon: Drawable, size: Int, shapeColor: Int): Drawable {
        val layers = arrayOfNulls<Drawable>(1)
        layers[0] = icon
        val dynamicdrawable = LayerDrawable(layers)
        return dynamicdrawable
    }
}
