/*
 * Plays a looping Lottie wave animation from a raw resource, tinting every layer with one color
 * that follows isPlaying. While playing it uses the theme color, and while paused it uses a muted
 * grey that differs between light and dark themes.
 */
package com.zoho.chat.remotework.ui.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.zoho.chat.R
import com.zoho.chat.ui.composables.getCliqColors

@Composable
fun RoundWaveAnimationView(
    size: Dp,
    isPlaying: Boolean
) {

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.round_wave_anim))

    val color =
        if (isPlaying){
            getCliqColors(MaterialTheme).themeColor
        }else{
           // For example, a paused animation in a dark theme resolves to surface.slateGrey, and in
           // a light theme to text.quaternary.
           if(getCliqColors(MaterialTheme).isLightTheme){
               getCliqColors(MaterialTheme).text.quaternary
           }else{
               getCliqColors(MaterialTheme).surface.slateGrey
           }
        }

    // The "**" keyPath matches all content in the composition, so every colored element takes this
    // single value.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = color.toArgb(),
            keyPath = arrayOf("**")
        )
    )

    // Int.MAX_VALUE iterations make it loop effectively forever, and restartOnPlay = false resumes
    // from the paused progress instead of restarting.
    LottieAnimation(
        composition = composition,
        modifier = Modifier.size(size),
        dynamicProperties = dynamicProperties,
        isPlaying = isPlaying,
        restartOnPlay = false,
        iterations = Int.MAX_VALUE
    )
}
