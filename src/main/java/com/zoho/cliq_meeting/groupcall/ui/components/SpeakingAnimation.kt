/*
 * Draws a speaking indicator: five white rounded bars in a centred row whose heights rise and fall
 * without end. Each bar calls Animation, which runs its own infinite transition and returns the
 * current height as a plain float of dp units, which the bar turns back into dp.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Bar height that swings between 0.25 and the target value, reversing each cycle.
@Composable
fun Animation(
    durationMillis: Int,
    targetValue: Dp
): Float {

    // Compose remembers this by call position, so each Animation call site keeps its own
    // transition across recompositions; the calls must stay unconditional and in a fixed order, or
    // the stored transitions would shift between bars.
    val infiniteTransition = rememberInfiniteTransition()

    // animateFloat works on floats, so the Dp is unwrapped to its raw number, and the 0.25 floor
    // is in the same dp units. With a 300 ms tween in Reverse mode, one full rise and fall takes
    // 600 ms.
    val height by infiniteTransition.animateFloat(
        initialValue = 0.25f,
        targetValue = targetValue.value,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )
    return height
}

@Composable
fun SpeakingAnimation(size: Dp) {
    Box(
        modifier = Modifier.size(size),
        contentAlignment = Alignment.Center,
    ) {
        // All sizes scale from size. For 40.dp, bars and gaps are 4.dp and the peaks are 10, 20
        // and 40.dp. Five bars and four gaps take 36.dp, nine tenths of the width, so the row fits
        // inside the box.
        val barWidth: Dp = (size / 10)
        val spacerWidth: Dp = barWidth
        val lowPeak: Dp = (size / 4)
        val mediumPeak: Dp = (size / 2)
        // The tallest bar reaches the full box height at its peak.
        val highPeak: Dp = size

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The bars run low, medium, high, medium, low with durations of 300, 600, 800, 600 and
            // 300 ms. This gives a symmetric shape whose bars drift out of step with each other.
            Box(
                modifier = Modifier
                    .width(barWidth)
                    .height(Animation(300, lowPeak).dp)
                    .clip(CircleShape)
                    .background(Color.White, CircleShape)
            )
            Spacer(modifier = Modifier.width(spacerWidth))

            Box(
                modifier = Modifier
                    .width(barWidth)
                    .height(Animation(600, mediumPeak).dp)
                    .clip(CircleShape)
                    .background(Color.White, CircleShape)
            )
            Spacer(modifier = Modifier.width(spacerWidth))

            Box(
                modifier = Modifier
                    .width(barWidth)
                    .height(Animation(800, highPeak).dp)
                    .clip(CircleShape)
                    .background(Color.White, CircleShape)
            )
            Spacer(modifier = Modifier.width(spacerWidth))

            Box(
                modifier = Modifier
                    .width(barWidth)
                    .height(Animation(600, mediumPeak).dp)
                    .background(Color.White, CircleShape)
            )
            Spacer(modifier = Modifier.width(spacerWidth))

            Box(
                modifier = Modifier
                    .width(barWidth)
                    .height(Animation(300, lowPeak).dp)
                    .background(Color.White, CircleShape)
            )
        }
    }


}
