/*
 * Builds a light or dark colour palette for a theme and hands it to composable content through
 * composition locals, together with a ripple indication and a default text style. The main
 * CliqTheme remembers a palette from the private CliqColors factory, which takes each colour from
 * a light or dark constant and picks the accent through getThemeColor. Inside MaterialTheme it
 * derives the ripple and text style from the palette's primary1 text colour and provides all three
 * to content. Descendants read the palette through either cliqColors getter; outside any CliqTheme
 * they get the default light palette of theme 1. The second CliqTheme overload only forwards its
 * arguments to the first.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Static local: replacing the provided palette recomposes everything below the provider, not just
 * the readers. The default is built by the private factory below, so a composable with no
 * CliqTheme above it still gets theme 1's light colours.
 */
val LocalCliqColors: ProvidableCompositionLocal<CliqColors> = staticCompositionLocalOf { CliqColors(themeId = 1, isLightTheme = true) }

@Composable
fun CliqTheme(
    themeColor: Color? = null,
    themeId : Int,
    isLightTheme: Boolean = true,
    useAppFont: Boolean = false,
    content: @Composable () -> Unit
) {
    // Keyed on exactly the three inputs the factory reads. useAppFont is not a key because it
    // changes no colour.
    val colors = remember(themeId, isLightTheme, themeColor) {
        // Example: themeId 2, light, themeColor null gives theme2 for both themeColor and
        // toolBarColor. The same id in dark mode gives theme7Dark and toolBarColorDark.
        CliqColors(themeId, isLightTheme, themeColor)
    }
    // MaterialTheme is left at its defaults, so Material's own colours and typography are not
    // taken from this palette.
    MaterialTheme {
        // The ripple follows the palette's text colour, so it switches to primary1Dark in dark
        // mode.
        val rippleIndication   = ripple(color = colors.text.primary1)
        // Read here because remember's calculation block may not make composable calls such as
        // LocalContext.current.
        val context            = LocalContext.current
        // Rebuilt only when the font choice or primary text colour changes. FontSynthesis.All lets
        // bold or italic be synthesized when the chosen family lacks that face.
        val textStyle = remember(useAppFont, colors.text.primary1) {
            TextStyle(
                color = colors.text.primary1,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontStyle = FontStyle.Normal,
                fontSynthesis = FontSynthesis.All,
                fontFamily = if (useAppFont) getRobotoFontFamily(context) else FontFamily.Default
            )
        }
        // Text without an explicit style picks up primary1 and 16.sp from LocalTextStyle.
        // Clickables with no indication of their own use the tinted ripple from LocalIndication.
        CompositionLocalProvider(LocalCliqColors provides colors, LocalIndication provides rippleIndication, LocalTextStyle provides textStyle) {
            content()
        }
    }
}

/**
 * CliqTheme for previews and fixed-theme screens: light or dark palette of theme 1 (or themeId)
 * without a custom colour.
 */
@Composable
fun CliqTheme(
    lightTheme: Boolean,
    themeId: Int = 1,
    themeColor: Color? = null,
    useAppFont: Boolean = false,
    content: @Composable () -> Unit
) = CliqTheme(themeColor = themeColor, themeId = themeId, isLightTheme = lightTheme, useAppFont = useAppFont, content = content)

/**
 * Lets call sites write MaterialTheme.cliqColors. The value is the same nearest-provided palette
 * that the top-level getter below returns.
 */
val MaterialTheme.cliqColors : CliqColors
    @Composable
    @ReadOnlyComposable
    get() = LocalCliqColors.current

/**
 * ReadOnlyComposable marks the getter as only reading composition state, so it writes nothing to
 * the composition.
 */
val cliqColors: CliqColors
    @Composable
    @ReadOnlyComposable
    get() = LocalCliqColors.current

/**
 * The dark check comes first, so in dark mode themeId is ignored: themeId 3 in dark still gives
 * theme7Dark. Ids outside 1 to 6, such as 0 or 7, fall back to androidBlue, the same as id 1.
 */
private fun getThemeColor(themeId: Int, isLightTheme: Boolean) : Color = when {
    !isLightTheme -> CliqColors.theme7Dark
    themeId == 1 -> CliqColors.androidBlue
    themeId == 2 -> CliqColors.theme2
    themeId == 3 -> CliqColors.theme3
    themeId == 4 -> CliqColors.theme4
    themeId == 5 -> CliqColors.theme5
    themeId == 6 -> CliqColors.theme6
    else -> CliqColors.androidBlue
}
/**
 * The themeColor override applies only in light mode. In dark mode the background comes from
 * getThemeColor (theme7Dark) and the toolbar always uses toolBarColorDark. System colors are the
 * same in both modes, and the transparent surface is always transparent.
 */
private fun CliqColors(
    themeId : Int,
    isLightTheme : Boolean,
    themeColor: Color? = null
) = CliqColors(
    themeColor = if (isLightTheme) themeColor ?: getThemeColor(themeId,isLightTheme) else getThemeColor(themeId,isLightTheme),
    toolBarColor = if (isLightTheme) themeColor ?: getThemeColor(themeId,isLightTheme) else CliqColors.toolBarColorDark,
    system = CliqColors.System(
        berry = CliqColors.berry,
        charcoal = CliqColors.charcoal,
        darkSky = CliqColors.darkSky,
        honey = CliqColors.honey,
        teal = CliqColors.teal,
        water = CliqColors.water,
        paper = CliqColors.paper,
    ),
    emote = CliqColors.Emote(
        capsicum = if (isLightTheme) CliqColors.capsicumLight else CliqColors.capsicumDark,
        chillie = if (isLightTheme) CliqColors.chillieLight else CliqColors.chillieDark,
        pumpkin = if (isLightTheme) CliqColors.pumpkinLight else CliqColors.pumpkinDark,
        muskmelon = if (isLightTheme) CliqColors.muskmelonLight else CliqColors.muskmelonDark,
        oyster = if (isLightTheme) CliqColors.oysterLight else CliqColors.oysterDark,
    ),

    surface = CliqColors.Surface(
        white1 = if (isLightTheme) CliqColors.white1Light else CliqColors.white1Dark,
        white2 = if (isLightTheme) CliqColors.white2Light else CliqColors.white2Dark,
        white3 = if (isLightTheme) CliqColors.white3Light else CliqColors.white3Dark,
        white4 = if (isLightTheme) CliqColors.white4Light else CliqColors.white4Dark,
        white5 = if (isLightTheme) CliqColors.white5Light else CliqColors.white5Dark,
        slateGrey = if (isLightTheme) CliqColors.slateGreyLight else CliqColors.slateGreyDark,
        separatorGrey = if (isLightTheme) CliqColors.separatorGreyLight else CliqColors.separatorGreyDark,
        lineGrey = if (isLightTheme) CliqColors.lineGreyLight else CliqColors.lineGreyDark,
        grey = if (isLightTheme) CliqColors.greyLight else CliqColors.greyDark,
        winterGrey = if (isLightTheme) CliqColors.winterGreyLight else CliqColors.winterGreyDark,
        lightGrey = if (isLightTheme) CliqColors.lightGreyLight else CliqColors.lightGreyDark,
        modal = if (isLightTheme) CliqColors.modalLight else CliqColors.modalDark,
        blur1 = if (isLightTheme) CliqColors.blur1Light else CliqColors.blur1Dark,
        blur2 = if (isLightTheme) CliqColors.blur2Light else CliqColors.blur2Dark,
        blur3 = if (isLightTheme) CliqColors.blur3Light else CliqColors.blur3Dark,
        blur4 = if (isLightTheme) CliqColors.blur4Light else CliqColors.blur4Dark,
        transparent = Color.Transparent,
    ),

    text = CliqColors.Text(
        primary1 = if (isLightTheme) CliqColors.primary1Light else CliqColors.primary1Dark,
        primary2 = if (isLightTheme) CliqColors.primary2Light else CliqColors.primary2Dark,
        secondary = if (isLightTheme) CliqColors.secondaryLight else CliqColors.secondaryDark,
        tertiary = if (isLightTheme) CliqColors.tertiaryLight else CliqColors.tertiaryDark,
        quaternary = if (isLightTheme) CliqColors.quaternaryLight else CliqColors.quaternaryDark,
        babyPink = if (isLightTheme) CliqColors.babyPinkLight else CliqColors.babyPinkDark,
        primaryWhite = if (isLightTheme) CliqColors.primaryWhiteLight else CliqColors.primaryWhiteDark,
        primaryBlack = if (isLightTheme) CliqColors.primaryBlackLight else CliqColors.primaryBlackDark,
    ),

    others = CliqColors.Others(
        greenA700 = if (isLightTheme) CliqColors.greenA700 else CliqColors.greenA700Dark,
        androidRed = if (isLightTheme) CliqColors.androidRed else CliqColors.androidRedDark,
        androidYellow = if (isLightTheme) CliqColors.androidYellow else CliqColors.androidYellowDark,
        androidGreen = if (isLightTheme) CliqColors.androidGreen else CliqColors.androidGreenDark,
        deepPurple700 = if (isLightTheme) CliqColors.deepPurple700 else CliqColors.deepPurple700Dark,
        spaceA = if (isLightTheme) CliqColors.spaceA else CliqColors.spaceADark,
        oceanA = if (isLightTheme) CliqColors.oceanA else CliqColors.oceanADark,
        nativeBlue = if (isLightTheme) CliqColors.nativeBlue else CliqColors.nativeBlueDark,
        love = if (isLightTheme) CliqColors.love else CliqColors.loveDark,
    ),
    isLightTheme = isLightTheme
)
