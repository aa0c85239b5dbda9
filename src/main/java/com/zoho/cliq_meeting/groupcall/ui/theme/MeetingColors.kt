/*
 * Holds the meeting screens' colour values. ThemeBased groups eighteen named colour slots into one
 * object, so a screen reads one set instead of choosing between light and dark per colour. The
 * companion keeps the raw values, mostly as Light and Dark pairs for the same slot; honey has a
 * single value.
 */
package com.zoho.cliq_meeting.groupcall.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The meeting screens' colour set for the current light or dark theme, provided through
 * LocalMeetingColors. [themeBased] holds the slots that differ between the two themes.
 */
class MeetingColors(
    val themeBased: ThemeBased,
    val isLightTheme: Boolean
) {
    /**
     * Every slot is required and none has a default, so building a set means supplying all
     * eighteen colours.
     */
    class ThemeBased(
        val primary: Color,
        val white1: Color,
        val white2: Color,
        val white3: Color,
        val white3Scrim: Color,
        val primaryWhite: Color,
        val black: Color,
        val primary2: Color,
        val secondary: Color,
        val slateGrey: Color,
        val quarternery: Color,
        val white4: Color,
        val tertiary: Color,
        val lineGrey: Color,
        val grey: Color,
        val separatorGrey: Color,
        val honey: Color,
        val capsicum: Color
    )

    companion object {
        /**
         * The primary pair reuses lightPrimary and darkPrimary from the main palette rather than
         * new values.
         */
        val primaryColorLight = lightPrimary
        val primaryColorDark = darkPrimary
        /**
         * These are near-black greys that stand in for the white slots in the dark theme; only
         * white4 has a light entry here, as Color.White.
         */
        val white1Dark = Color(0xFF0B0B0B)
        val white2Dark = Color(0xFF121212)
        val white3Dark = Color(0xFF1C1C1C)
        /**
         * In ARGB, an alpha byte of 0xCC is 204/255, or about 80% opaque, so these scrims let the
         * content behind show through faintly.
         */
        val white3LightScrim = Color(0xCCFFFFFF)
        val white3DarkScrim = Color(0xCC1C1C1C)
        val primaryWhiteDark = Color(0xE6FFFFFF)
        val primary2Light = Color(0xFF333333)
        val primary2Dark = Color(0xDBFFFFFF)
        val secondaryLight = Color(0xFF545454)
        /**
         * Several dark values are white with partial alpha, for example 0x99 at 60%, so they blend
         * with whatever dark surface is behind them.
         */
        val secondaryDark = Color(0x99FFFFFF)
        val slateGreyLight = Color(0xFFBABFCA)
        val slateGreyDark = Color(0xFF858585)
        val quarterneryLight = Color(0xFF989898)
        val quarterneryDark = Color(0x5CFFFFFF)
        val white4Light = Color.White
        val white4Dark = Color(0xFF262626)
        val tertiaryLight = Color(0xFF747474)
        val tertiaryDark = Color(0x75FFFFFF)
        val lineGreyLight = Color(0xFFEFEFEF)
        val lineGreyDark = Color(0xFF333333)
        val greyLight = Color(0xFFF0F0F0)
        val greyDark = Color(0xFF404040)
        val separatorGreyLight = Color(0xFFD8D8D8)
        val separatorGreyDark = Color(0xFF292929)
        /**
         * One honey value serves both themes, unlike the other slots.
         */
        val honey = Color(0xFFF1BC37)
        val capsicumLight = Color(0xFF0A9C57)
        val capsicumDark = Color(0xFF199158)
    }
}
