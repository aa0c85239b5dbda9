/*
 * Supplies the meeting screens' theme by wrapping content in a default MaterialTheme and
 * publishing a MeetingColors set and a default text style through composition locals.
 * meetingColors picks a light or dark value for each colour slot from constants on MeetingColors,
 * and MeetingTheme remembers that set so it is rebuilt only when the light flag changes.
 * Composables below read the palette from LocalMeetingColors.current and take the text style
 * wherever they set none of their own.
 */
package com.zoho.cliq_meeting.groupcall.ui.theme

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Read outside any MeetingTheme this falls back to the light palette; being static, a new provided
 * value recomposes the whole provided subtree, not only the composables that read it.
 */
val LocalMeetingColors = staticCompositionLocalOf { meetingColors(true) }
@Composable
fun MeetingTheme(isLightTheme: Boolean,
                 useAppFont : Boolean = true, content: @Composable () -> Unit) {
    // Keyed on isLightTheme, so toggling the flag builds a fresh palette while other
    // recompositions reuse the remembered one.
    val meetingColors = remember(isLightTheme) {
        meetingColors(isLightTheme)
    }
    MaterialTheme {
        val context = LocalContext.current
            // Color.White is a constant key, so in practice the style is rebuilt only when
            // useAppFont changes.
            val defaultFontScheme = remember(useAppFont, Color.White) {
                TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal, FontStyle.Normal,
                    FontSynthesis.All,
                    fontFamily = if (useAppFont) getRobotoFontFamily(context) else FontFamily.Default
                )
            }
        // Provided inside MaterialTheme so this text style takes precedence over the one
        // MaterialTheme sets for its content.
        CompositionLocalProvider(
            LocalMeetingColors provides meetingColors,
            LocalTextStyle provides defaultFontScheme ) {
            content()
        }
    }
}
/**
 * With isLightTheme false, black resolves to Color.White and the white slots to their dark
 * constants; honey is the only slot that ignores the flag.
 */
fun meetingColors(isLightTheme: Boolean): MeetingColors =
     MeetingColors(
        themeBased = MeetingColors.ThemeBased(
            primary = if (isLightTheme) MeetingColors.primaryColorLight else MeetingColors.primaryColorDark,
            white1 = if (isLightTheme) Color.White else MeetingColors.white1Dark,
            white2 = if (isLightTheme) Color.White else MeetingColors.white2Dark,
            white3 = if (isLightTheme) Color.White else MeetingColors.white3Dark,
            white3Scrim = if (isLightTheme) MeetingColors.white3LightScrim else MeetingColors.white3DarkScrim,
            primaryWhite = if (isLightTheme) Color.White else MeetingColors.primaryWhiteDark,
            black = if (isLightTheme) Color.Black else Color.White,
            primary2 = if (isLightTheme) MeetingColors.primary2Light else MeetingColors.primary2Dark,
            secondary = if (isLightTheme) MeetingColors.secondaryLight else MeetingColors.secondaryDark,
            slateGrey = if (isLightTheme) MeetingColors.slateGreyLight else MeetingColors.slateGreyDark,
            quarternery = if (isLightTheme) MeetingColors.quarterneryLight else MeetingColors.quarterneryDark,
            white4 = if (isLightTheme) MeetingColors.white4Light else MeetingColors.white4Dark,
            tertiary = if (isLightTheme) MeetingColors.tertiaryLight else MeetingColors.tertiaryDark,
            lineGrey = if (isLightTheme) MeetingColors.lineGreyLight else MeetingColors.lineGreyDark,
            grey = if (isLightTheme) MeetingColors.greyLight else MeetingColors.greyDark,
            separatorGrey = if (isLightTheme) MeetingColors.separatorGreyLight
                else MeetingColors.separatorGreyDark,
            honey =  MeetingColors.honey,
            capsicum = if (isLightTheme) MeetingColors.capsicumLight else MeetingColors.capsicumDark
        ),
        isLightTheme = isLightTheme
    )
