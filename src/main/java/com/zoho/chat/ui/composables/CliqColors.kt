/*
 * Defines a theme palette. Each CliqColors instance bundles a theme colour, a toolbar colour, five
 * nested groups of named Color slots, and a flag saying whether the palette is light. The
 * companion object holds fixed Color constants, most with Light and Dark variants. All properties
 * are read-only, so moving between themes means building another instance.
 */
package com.zoho.chat.ui.composables

import androidx.compose.ui.graphics.Color

/**
 * isLightTheme is plain data, and nothing here checks it against the colours passed in.
 */
class CliqColors(
    val themeColor:Color,
    val toolBarColor:Color,
    val system: System,
    val emote: Emote,
    val surface: Surface,
    val text: Text,
    val others: Others,
    val isLightTheme:Boolean
) {
    /**
     * Each slot here has one value. The companion constants berry through paper share these names
     * and have no Dark variant.
     */
    class System(
        val berry:Color,
        val charcoal:Color,
        val darkSky:Color,
        val honey:Color,
        val teal:Color,
        val water:Color,
        val paper:Color,
    )

    /**
     * Each slot has a Light and a Dark constant in the companion, though chillie uses the same
     * value for both.
     */
    class Emote(
        val capsicum:Color,
        val chillie:Color,
        val pumpkin:Color,
        val muskmelon:Color,
        val oyster:Color
    )

    /**
     * The modal and blur slots carry partial alpha, so what shows through them depends on the
     * content beneath.
     */
    class Surface(
        val white1:Color,
        val white2:Color,
        val white3:Color,
        val white4:Color,
        val white5:Color,
        val slateGrey:Color,
        val separatorGrey:Color,
        val lineGrey:Color,
        val grey:Color,
        val winterGrey:Color,
        val lightGrey:Color,
        val modal:Color,
        val blur1:Color,
        val blur2:Color,
        val blur3:Color,
        val blur4:Color,
        val transparent:Color
    )

    /**
     * In the dark constants, primary2 through quaternary are white with falling alpha rather than
     * distinct greys.
     */
    class Text(
        val primary1:Color,
        val primary2:Color,
        val secondary:Color,
        val tertiary:Color,
        val quaternary:Color,
        val babyPink:Color,
        val primaryWhite:Color,
        val primaryBlack:Color
    )

    class Others(
        val greenA700:Color,
        val androidRed:Color,
        val androidYellow:Color,
        val androidGreen:Color,
        val deepPurple700:Color,
        val spaceA:Color,
        val oceanA:Color,
        val nativeBlue:Color,
        val love:Color
    )

    /**
     * Most entries come in Light/Dark pairs. In the later block, the unsuffixed name is the light
     * one and pairs with a *Dark entry, e.g. greenA700 and greenA700Dark.
     */
    companion object {

        /**
         * Color(Long) reads 0xAARRGGBB, so the top byte is alpha and 0xFF is fully opaque. These
         * theme entries and theme7Dark have no counterpart.
         */
        val androidBlue = Color(0xFF4A90E2)
        val theme2 = Color(0xFF5B55AF)
        val theme3 = Color(0xFF009688)
        val theme4 = Color(0xFFE04E7B)
        val theme5 = Color(0xFF49A5AD)
        val theme6 = Color(0xFF2C3E50)
        val theme7Dark = Color(0xFF466A93)
        val berry = Color(0xFF4C4EBB)
        val charcoal = Color(0xFF2E3238)
        val darkSky = Color(0xFF3A5886)
        val honey = Color(0xFFF1BC37)
        val teal = Color(0xFF38BAC2)
        val water = Color(0xFF2AB3F3)
        val paper = Color(0xFFFFFCD6)
        val capsicumLight = Color(0xFF0A9C57)
        val capsicumDark = Color(0xFF199158)
        val chillieLight = Color(0xFFF14848)
        val chillieDark = Color(0xFFF14848)
        val pumpkinLight = Color(0xFFFF8224)
        val pumpkinDark = Color(0xFFFF9A4D)
        val muskmelonLight = Color(0xFFF9AF29)
        val muskmelonDark = Color(0xFFFFC966)
        val oysterLight = Color(0xFFA1A2A3)
        val oysterDark = Color(0xFF9199A1)
        /**
         * The four white*Light values are all pure white, so only the Dark variants tell the
         * levels apart, stepping from 0x0B to 0x26 per channel.
         */
        val white1Light = Color.White
        val white1Dark = Color(0xFF0B0B0B)
        val white2Light = Color.White
        val white2Dark = Color(0xFF121212)
        val white3Light = Color.White
        val white3Dark = Color(0xFF1C1C1C)
        val white4Light = Color.White
        val white4Dark = Color(0xFF262626)
        val slateGreyLight = Color(0xFFBABFCA)
        val slateGreyDark = Color(0xFF858585)
        val separatorGreyLight = Color(0xFFD8D8D8)
        val separatorGreyDark = Color(0xFF292929)
        val lineGreyLight = Color(0xFFEFEFEF)
        val lineGreyDark = Color(0xFF333333)
        val greyLight = Color(0xFFF0F0F0)
        val greyDark = Color(0xFF404040)
        val winterGreyLight = Color(0xFFF5F5F5)
        val winterGreyDark = Color(0xFF191919)
        val lightGreyLight = Color(0xFFFAFAFA)
        /**
         * lightGreyDark aliases lineGreyDark, so editing lineGreyDark changes both.
         */
        val lightGreyDark = lineGreyDark
        /**
         * Both variants use the same base colour. Light has alpha 0x99 (about 60%) and dark has
         * 0x75 (about 46%), so the dark variant lets more content show.
         */
        val modalLight = Color(0x99081524)
        val modalDark = Color(0x75081524)
        val blur1Light = Color(0xCC081524)
        /**
         * Each blurNDark is assigned from blurNLight, so changing a Light value changes its Dark
         * twin too.
         */
        val blur1Dark = blur1Light
        val blur2Light = Color(0xCC212121)
        val blur2Dark = blur2Light
        val blur3Light = Color(0x80000000)
        val blur3Dark = blur3Light
        val blur4Light = Color(0x5C000000)
        val blur4Dark = blur4Light
        val white5Light = Color.White
        val white5Dark = Color.Black
        val primary1Light = Color.Black
        val primary1Dark = Color.White
        val primary2Light = Color(0xFF333333)
        /**
         * Alpha 0xDB on white is about 86% opaque. Secondary, tertiary and quaternary drop to
         * 0x99, 0x75 and 0x5C.
         */
        val primary2Dark = Color(0xDBFFFFFF)
        val secondaryLight = Color(0xFF545454)
        val secondaryDark = Color(0x99FFFFFF)
        val tertiaryLight = Color(0xFF747474)
        val tertiaryDark = Color(0x75FFFFFF)
        val quaternaryLight = Color(0xFF989898)
        val quaternaryDark = Color(0x5CFFFFFF)
        val babyPinkLight = Color(0xFFFF8A9C)
        /**
         * babyPink, like primaryBlack below, keeps one value in both themes.
         */
        val babyPinkDark = Color(0xFFFF8A9C)
        val primaryWhiteLight = Color.White
        val primaryWhiteDark = Color(0xE6FFFFFF)
        val primaryBlackLight = Color.Black
        val primaryBlackDark = Color.Black
        /**
         * Only a dark toolbar constant is defined here.
         */
        val toolBarColorDark = Color(0xFF121214)

        /**
         * greenA700Dark equals androidGreenDark, and androidYellow equals muskmelonLight.
         */
        val greenA700 = Color(0xFF00B96E)
        val greenA700Dark = Color(0xFF148F5C)
        val androidRed = Color(0xFFF66462)
        val androidRedDark = Color(0xFFB94B4A)
        val androidYellow = Color(0xFFF9AF29)
        val androidYellowDark = Color(0xFFBB831F)
        val androidGreen = Color(0xFF00B774)
        val androidGreenDark = Color(0xFF148F5C)
        val deepPurple700 = Color(0xFF554A5A)
        val deepPurple700Dark = Color(0xFF665154)
        val oceanA = Color(0xFF0096E0)
        val oceanADark = Color(0xFF074268)
        val spaceA = Color(0xFF226AB4)
        val spaceADark = Color(0xFF1D5A98)
        val nativeBlue = Color(0xFF007AFF)
        val nativeBlueDark = Color(0xFF0A84FF)

        val love = Color(0xFFF51863)
        val loveDark = Color(0xFFCC215B)
        /**
         * platinum and charade have neither a suffix nor a counterpart, and no slot in the nested
         * groups shares their names.
         */
        val platinum = Color(0xFFE4E4E4)
        val charade = Color(0xFF232326)
    }
}
