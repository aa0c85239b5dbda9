package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Animates a reaction's offset and alpha; the animation restarts whenever uniqueValue changes.
@Composable
fun AnimateRemoteReaction(
    maxHeight:Dp,
    maxWidth:Dp,
    xPosition:Float,
    yPosition: Float,
    uniqueValue: Int,
    content : @Composable (TransitionData) -> Unit
) {
    val density = LocalDensity.current
    val widthPxValue = with(density) { maxWidth.toPx() }
    // The bottom 150dp is left out of the vertical range; below 150dp of height this goes
    // negative.
    val heightPxValue = with(density) { (maxHeight - 150.dp).toPx() }

    // Keyed on uniqueValue, so the same value keeps the current position and a new value resets it
    // to the start point.
    val offsetX = remember(key1 = uniqueValue,) {
        Animatable(widthPxValue * xPosition)
    }

    val offsetY = remember(key1 = uniqueValue,) {
        Animatable(heightPxValue * yPosition)
    }

    val alpha = remember(key1 = uniqueValue) {
        Animatable(1f)
    }

    val animationDuration = 1500

    // The three animations run in parallel over the same 1500 ms; a new uniqueValue cancels them
    // and starts again from fresh Animatables.
    LaunchedEffect(key1 = uniqueValue) {
        launch(Dispatchers.IO) {
            animateOffsetX(widthPxValue, xPosition, offsetX, animationDuration)
        }
        launch(Dispatchers.IO) {
            animateOffsetY(offsetY, heightPxValue, animationDuration)
        }
        launch(Dispatchers.IO) {
            animateAlpha(alpha, animationDuration)
        }
    }
    content(TransitionData(IntOffset(offsetX.value.toInt(), offsetY.value.toInt()), alpha.value))
}

@Composable
fun AnimateRemoteReactionUsingFlow(reactionData: MutableState<ReactionData?>, uniqueValue: MutableState<Int>){

    // Start points as fractions: x = 0.8 of width (400px gives 320px), y = 1.0, the bottom of the
    // reduced height.
    val xPosition = 80 * 0.01f

    val yPosition = 100 * 0.01f

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        AnimateRemoteReaction(maxHeight = maxHeight, maxWidth = maxWidth, xPosition = xPosition, yPosition = yPosition, uniqueValue = uniqueValue.value) { transitionData ->

            RemoteReactionContent(transitionData,reactionData)

        }
    }
}
