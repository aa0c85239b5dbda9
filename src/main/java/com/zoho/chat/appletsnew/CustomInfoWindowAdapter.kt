/*
 * Supplies Google Maps with a custom info window for a tapped marker, built from one layout that
 * is inflated once and reused for every marker. Both adapter callbacks fill that view through
 * renderInfoWindow, which sets the title, snippet, fonts and pointer color and then calls
 * renderCustomData. renderCustomData looks up the marker's entry in tickers and adds a relative
 * "updated" time and a tinted icon for its type. The context must be an Activity, because each
 * render casts it to trigger haptic feedback.
 */
package com.zoho.chat.appletsnew

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CalendarUtility
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

import java.util.Hashtable

class CustomInfoWindowAdapter(val context: Context, val tickers : List<Hashtable<*,*>>?) : GoogleMap.InfoWindowAdapter {

    /**
     * Shared by all markers, so any view not rewritten on a render keeps the previous marker's
     * text or icon.
     */
    private var mWindow: View
    private var cliqUser : CliqUser?

    init {
        mWindow = LayoutInflater.from(context).inflate(R.layout.team_view_info_window, null)
        cliqUser = CommonUtil.getCurrentUser()
    }

    /**
     * Maps the type string to a theme color attribute; "person" and any unrecognized type both get
     * space_a.
     */
    private fun getIconColorFromType(type: String): Int {
        return when (type) {
            "person" -> ViewUtil.getAttributeColor(context,R.attr.space_a)
            "bicycle" -> ViewUtil.getAttributeColor(context,R.attr.ocean_a)
            "bus" -> ViewUtil.getAttributeColor(context,R.attr.chillie)
            "car" -> ViewUtil.getAttributeColor(context,R.attr.capsicum)
            "van" -> ViewUtil.getAttributeColor(context,R.attr.musk_melon)
            "plane" -> ViewUtil.getAttributeColor(context,R.attr.love)
            "motorcycle" -> ViewUtil.getAttributeColor(context,R.attr.pumpkin)
            else -> ViewUtil.getAttributeColor(context,R.attr.space_a)
        }
    }

    /**
     * Has no "person" case, so "person" falls to the else branch and gets emoji_people like any
     * unknown type.
     */
    private fun getIconForBottomSheet(type: String) : Int {
        return when (type) {
            "bicycle" -> R.drawable.pedal_bike
            "bus" -> R.drawable.directions_bus_filled
            "car" -> R.drawable.directions_car
            "van" -> R.drawable.directions_bus
            "plane" -> R.drawable.baseline_flight
            "motorcycle" -> R.drawable.two_wheeler
            else -> R.drawable.emoji_people
        }
    }

    private fun renderCustomData(marker: Marker?, view: View) {

        val updatedTimeView = view.findViewById<TextView>(R.id.txt_info_updated_time)
        val imageView = view.findViewById<ImageView>(R.id.image_info)

        (context as Activity).window.decorView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

        // Without tickers or a marker, only the title and snippet are filled.
        if(tickers!=null && marker!=null) {

            // The marker's z-index holds the position of its entry in tickers
            val tickerData = tickers[marker.zIndex.toInt()]

            // The entry must hold a String under "type", or this cast throws.
            val type = tickerData["type"] as String

            // Stays 0 when the value is missing or is neither Long nor Int; an Int 42 becomes 42L.
            var lastModifiedTime = java.lang.Long.valueOf(0)
            val lastModifiedValue = tickerData["last_modified_time"]
            if (lastModifiedValue != null) {
                when (lastModifiedValue) {
                    is Long -> {
                        lastModifiedTime = java.lang.Long.valueOf(lastModifiedValue.toLong())
                    }
                    is Int -> {
                        lastModifiedTime = java.lang.Long.valueOf(lastModifiedValue.toLong())
                    }
                    else -> {
                    }
                }
            }

            // The relative time string is inserted into the formatted resource text.
            val updatedTimeText = context.getString(R.string.map_updated_time_indicator, CalendarUtility.getRelativeTimeString(context,lastModifiedTime))

            updatedTimeView?.text = updatedTimeText
            imageView?.setImageDrawable(context.getDrawable(getIconForBottomSheet(type)))
            // The tint color is chosen by the same type string that chose the icon.
            imageView.imageTintList = ColorStateList.valueOf(getIconColorFromType(type))
        }
    }

    private fun renderInfoWindow(marker: Marker?, view: View) {

        val titleView = view.findViewById<TextView>(R.id.txt_info_title)
        val subTitleView = view.findViewById<TextView>(R.id.txt_info_sub_title)

        val pointerView = view.findViewById<ImageView>(R.id.pointer)

        ViewUtil.setFont(cliqUser,titleView, FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser,subTitleView, FontUtil.getTypeface("Roboto-Regular"))

        ViewUtil.changeDrawableColor(pointerView.drawable, ViewUtil.getAttributeColor(context,R.attr.surface_White3))

        titleView?.text = marker?.title
        subTitleView?.text = marker?.snippet

        renderCustomData(marker, view)
    }

    /**
     * Because getInfoWindow below returns a non-null view, the map shows that view as the whole
     * window.
     */
    override fun getInfoContents(marker: Marker): View {
        renderInfoWindow(marker, mWindow)
        return mWindow
    }

    override fun getInfoWindow(marker: Marker): View {
        renderInfoWindow(marker, mWindow)
        return mWindow
    }
}
