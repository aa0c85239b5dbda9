package com.zoho.chat.ui.composables

import androidx.compose.ui.graphics.Color

/**
 * Groups the palette into System, Emote, Surface, Text and Others. Every property is a val, so
 * showing a different palette needs a new instance.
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
    class System(
        val berry:Color,
        val charcoal:Color,
        val darkSky:Color,
        val honey:Color,
        val teal:Color,
        val water:Color,
        val paper:Color,
    )

    class Emote(
        val capsicum:Color,
        val chillie:Color,
        val pumpkin:Color,
        val muskmelon:Color,
        val oyster:Color
    )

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
        val AndroidRed:Color,
        val AndroidYellow:Color,
        val AndroidGreen:Color,
        val deepPurple700:Color,
        val SpaceA:Color,
        val OceanA:Color,
        val NativeBlue:Color,
        val Love:Color
    )

    /**
     * Most entries come in Light/Dark pairs. In the later block, the unsuffixed name is the light
     * one and pairs with a *Dark entry, e.g. GreenA700 and GreenA700Dark.
     */
    companion object {

        val AndroidBlue = Color(0xFF4A90E2)
        val Theme2 = Color(0xFF5B55AF)
        val Theme3 = Color(0xFF009688)
        val Theme4 = Color(0xFFE04E7B)
        val Theme5 = Color(0xFF49A5AD)
        val Theme6 = Color(0xFF2C3E50)
        val Theme7Dark = Color(0xFF466A93)
        val Berry = Color(0xFF4C4EBB)
        val Charcoal = Color(0xFF2E3238)
        val DarkSky = Color(0xFF3A5886)
        val Honey = Color(0xFFF1BC37)
        val Teal = Color(0xFF38BAC2)
        val Water = Color(0xFF2AB3F3)
        val Paper = Color(0xFFFFFCD6)
        val CapsicumLight = Color(0xFF0A9C57)
        val CapsicumDark = Color(0xFF199158)
        val ChillieLight = Color(0xFFF14848)
        val ChillieDark = Color(0xFFF14848)
        val PumpkinLight = Color(0xFFFF8224)
        val PumpkinDark = Color(0xFFFF9A4D)
        val MuskmelonLight = Color(0xFFF9AF29)
        val MuskmelonDark = Color(0xFFFFC966)
        val OysterLight = Color(0xFFA1A2A3)
        val OysterDark = Color(0xFF9199A1)
        /**
         * White1 to White4 are all pure white in light. Only the dark variants step from 0x0B to
         * 0x26 to tell the layers apart.
         */
        val White1Light = Color.White
        val White1Dark = Color(0xFF0B0B0B)
        val White2Light = Color.White
        val White2Dark = Color(0xFF121212)
        val White3Light = Color.White
        val White3Dark = Color(0xFF1C1C1C)
        val White4Light = Color.White
        val White4Dark = Color(0xFF262626)
        val SlateGreyLight = Color(0xFFBABFCA)
        val SlateGreyDark = Color(0xFF858585)
        val SeparatorGreyLight = Color(0xFFD8D8D8)
        val SeparatorGreyDark = Color(0xFF292929)
        val LineGreyLight = Color(0xFFEFEFEF)
        val LineGreyDark = Color(0xFF333333)
        val GreyLight = Color(0xFFF0F0F0)
        val GreyDark = Color(0xFF404040)
        val WinterGreyLight = Color(0xFFF5F5F5)
        val WinterGreyDark = Color(0xFF191919)
        val LightGreyLight = Color(0xFFFAFAFA)
        /**
         * LightGreyDark aliases LineGreyDark, so editing LineGreyDark changes both.
         */
        val LightGreyDark = LineGreyDark
        /**
         * Color(Long) reads 0xAARRGGBB. Alpha 0x99 is 153/255, about 60% opacity, and the dark
         * variant's 0x75 is about 46%, over the same base colour.
         */
        val ModalLight = Color(0x99081524)
        val ModalDark = Color(0x75081524)
        val Blur1Light = Color(0xCC081524)
        /**
         * Each Blur*Dark aliases its Blur*Light, so the blur overlays look the same in both
         * variants and edits to the light value carry over.
         */
        val Blur1Dark = Blur1Light
        val Blur2Light = Color(0xCC212121)
        val Blur2Dark = Blur2Light
        val Blur3Light = Color(0x80000000)
        val Blur3Dark = Blur3Light
        val Blur4Light = Color(0x5C000000)
        val Blur4Dark = Blur4Light
        val White5Light = Color.White
        val White5Dark = Color.Black
        val Primary1Light = Color.Black
        val Primary1Dark = Color.White
        val Primary2Light = Color(0xFF333333)
        /**
         * Dark text colours are white with falling alpha, not opaque greys: 0xDB is about 86%,
         * 0x99 about 60%, 0x75 about 46% and 0x5C about 36%. They blend with whatever surface sits
         * beneath.
         */
        val Primary2Dark = Color(0xDBFFFFFF)
        val SecondaryLight = Color(0xFF545454)
        val SecondaryDark = Color(0x99FFFFFF)
        val TertiaryLight = Color(0xFF747474)
        val TertiaryDark = Color(0x75FFFFFF)
        val QuaternaryLight = Color(0xFF989898)
        val QuaternaryDark = Color(0x5CFFFFFF)
        val BabyPinkLight = Color(0xFFFF8A9C)
        val BabyPinkDark = Color(0xFFFF8A9C)
        val PrimaryWhiteLight = Color.White
        val PrimaryWhiteDark = Color(0xE6FFFFFF)
        val PrimaryBlackLight = Color.Black
        val PrimaryBlackDark = Color.Black
        val ToolBarColorDark = Color(0xFF121214)

        val GreenA700 = Color(0xFF00B96E)
        val GreenA700Dark = Color(0xFF148F5C)
        val AndroidRed = Color(0xFFF66462)
        val AndroidRedDark = Color(0xFFB94B4A)
        val AndroidYellow = Color(0xFFF9AF29)
        val AndroidYellowDark = Color(0xFFBB831F)
        val AndroidGreen = Color(0xFF00B774)
        val AndroidGreenDark = Color(0xFF148F5C)
        val DeepPurple700 = Color(0xFF554A5A)
        val DeepPurple700Dark = Color(0xFF665154)
        val OceanA = Color(0xFF0096E0)
        val OceanADark = Color(0xFF074268)
        val SpaceA = Color(0xFF226AB4)
        val SpaceADark = Color(0xFF1D5A98)
        val NativeBlue = Color(0xFF007AFF)
        val NativeBlueDark = Color(0xFF0A84FF)

        val Love = Color(0xFFF51863)
        val LoveDark = Color(0xFFCC215B)
        val Platinum = Color(0xFFE4E4E4)
        val Charade = Color(0xFF232326)
    }
}
