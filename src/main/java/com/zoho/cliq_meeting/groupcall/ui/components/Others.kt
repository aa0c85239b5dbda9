/*
 * Draws three custom toggle controls in Compose, plus a preview that shows them on a dark
 * background. CustomRadioButton only picks a drawable from its selected flag. The two switches
 * keep no on/off state of their own. Each taps through toggleable, which passes the inverted value
 * to onCheckedChange. The caller must feed that value back in as checked. A LaunchedEffect keyed
 * on checked then animates a SwipeableState between anchor 0 (off, left) and anchor 1 (on, right),
 * and the thumb or highlight follows that state's pixel offset.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.Videocam
import androidx.compose.material.ripple
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.labelMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.switchBackground
import kotlin.math.roundToInt

/**
 * The ripple is unbounded, with a radius of twice the icon size, so it spreads past the icon: size
 * 32.dp gives a 64.dp radius. The Box sets no size of its own, so it wraps the image.
 */
@Composable
fun CustomRadioButton(
    size: Dp,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The interaction source is remembered so the same instance survives recomposition and a press
    // in progress keeps its ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false, radius = size * 2
                ),
                enabled = true,
                role = Role.RadioButton,
                onClick = onClick
            )
            ,
        contentAlignment = Alignment.Center
    ) {

        // Only the drawable changes here. The parent must flip selected in onClick, or the image
        // stays as it is.
        if (selected) {
            Image(painterResource(id = R.drawable.ic_radio_button_selected),
                contentDescription = "null",
                modifier = Modifier.size(size)
            )
        } else {
            Image(painterResource(id = R.drawable.ic_radio_button_unselected),
                contentDescription = "null",
                modifier = Modifier.size(size)
            )
        }
    }
}

/**
 * Draws a 40x24 dp rounded track with a 20 dp round thumb that slides 13 dp between off and on.
 */
@ExperimentalMaterialApi
@Composable
fun CustomSwitchButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // The starting anchor comes from checked, so the first frame already shows the thumb in place
    // without animating.
    val swipeableState = rememberSwipeableState(initialValue = if (checked) 1 else 0)
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val parentWidth = 40
    val boxRadius = 20

    // The travel is converted to pixels because swipeable anchors are pixel offsets. With the 4 dp
    // spacer and the 20 dp thumb, 13 dp of travel leaves a 3 dp gap at the right end of the 40 dp
    // track.
    val swipeableProgressRange: Float = with(LocalDensity.current) { 13.dp.toPx() }

    // Maps a pixel offset to a state: 0 px is off (0) and swipeableProgressRange px is on (1).
    val anchor = mapOf(
        0f to 0,
        swipeableProgressRange to 1
    )

    // Keyed on checked, so each new value from the caller starts a fresh animation and cancels any
    // animation still running toward the old value.
    LaunchedEffect(key1 = checked) {
        val position = if (checked) 1 else 0
        swipeableState.animateTo(position)
    }

    // Dragging is turned off with enabled = false, so the thumb moves only through animateTo in
    // the effect above. Taps reach toggleable, which reports !checked.
    val parentModifier = Modifier.
    toggleable(
        value = checked,
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        role = Role.Switch,
        onValueChange = onCheckedChange
    ).
    swipeable(
        state = swipeableState,
        anchors = anchor,
        thresholds = { _, _ ->
            FractionalThreshold(0.5f)
        },
        orientation = Orientation.Horizontal,
        enabled = false,
        reverseDirection = false,
        interactionSource = interactionSource
    )
    .size(width = parentWidth.dp, height = 24.dp)

    // The track and thumb colours switch at once with checked, while the thumb position animates.
    Box(
        modifier = parentModifier.then(
            Modifier.background(
                color = if(checked) lightOnPrimary else darkBackground,
                shape =  RoundedCornerShape(boxRadius.dp)
            )
        ),
        contentAlignment = Alignment.CenterStart
    ) {
        Row (
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(4.dp))
            // The offset lambda reads the animated offset during placement, so each animation
            // frame moves the thumb horizontally from its spot after the spacer.
            Box(
                modifier = Modifier
                    .offset {
                        androidx.compose.ui.unit.IntOffset(
                            swipeableState.offset.value.roundToInt(), 0
                        )
                    }
                    .size(boxRadius.dp)
                    .background(
                        if(checked) darkBackground else switchBackground,
                        RoundedCornerShape(boxRadius.dp)
                    )
            )
        }
    }
}
/**
 * Draws a 147x40 dp audio/video pill with a 70x32 dp light highlight that slides behind the two
 * labels: unchecked covers the audio side, checked covers the video side.
 */
@ExperimentalMaterialApi
@Composable
fun ModeSwitchButton(
    checked:Boolean,
    onCheckedChange:(Boolean)->Unit
) {
    val parentWidth = 147
    val parentHeight = 40
    val boxHeight = 32
    val boxRadius = 20
    val boxWidth = 70
    val swipeableState = rememberSwipeableState(initialValue = if (checked) 1 else 0)
    // The second anchor sits exactly one highlight width to the right, so the on position starts
    // where the off position ends.
    val boxWidthInPx = with(LocalDensity.current) { boxWidth.dp.toPx() }
    val anchor = mapOf(0f to 0, boxWidthInPx to 1)
    // Every text size is divided by the system font scale, which cancels the user's scaling so the
    // labels fit their fixed 34 dp width. For example, a scale of 1.25 gives 12/1.25 = 9.6 sp,
    // which renders at about 12 sp.
    val fontScale = LocalConfiguration.current.fontScale
    val interactionSource = remember { MutableInteractionSource() }
    // These remembered initial colours are overwritten just below on every composition, so the
    // tints always follow checked.
    val audioIconState = remember { mutableStateOf(if(swipeableState.currentValue==1) switchBackground else darkBackground) }
    val videoIconState = remember { mutableStateOf(if(swipeableState.currentValue==0) switchBackground else darkBackground) }
    // The label sitting on the light highlight takes darkBackground, and the other label takes
    // switchBackground. When checked is true, the highlight is under Video.
    if(checked){
        audioIconState.value = switchBackground
        videoIconState.value = darkBackground
    }else{
        audioIconState.value = darkBackground
        videoIconState.value = switchBackground
    }
    // Same as in CustomSwitchButton: each change of checked animates the highlight to anchor 0 or
    // 1.
    LaunchedEffect(key1 = checked) {
        val newState = if (checked) 1 else 0
        swipeableState.animateTo(newState)
    }
    // The background and the 4 dp padding come after size, so the content area is 139x32 dp inside
    // a 147x40 dp dark pill. Dragging is off, and taps report !checked.
    val parentModifier = Modifier.
    toggleable(
        value = checked,
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        role = Role.Switch,
        onValueChange = onCheckedChange
    )
        .swipeable(
            state = swipeableState,
            anchors = anchor,
            thresholds = { _, _ ->
                FractionalThreshold(0.3f)
            },
            orientation = Orientation.Horizontal,
            enabled = false,
            reverseDirection = false,
            interactionSource = interactionSource
        ).size(width = parentWidth.dp, height = parentHeight.dp)
        .then(Modifier.background(color = darkBackground, RoundedCornerShape(boxRadius.dp)))
        .then(Modifier.padding(4.dp))
    // The highlight Box comes first, so the Row of icons and labels is drawn on top of it. Both
    // children align to CenterStart.
    Box(
        modifier = parentModifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // This box has no content; it only shows the moving highlight through its offset, size and
        // background.
        Box(
            modifier = Modifier
                .offset {
                    androidx.compose.ui.unit.IntOffset(
                        swipeableState.offset.value.roundToInt(), 0
                    )
                }
                .size(width = boxWidth.dp, height = boxHeight.dp)
                .background(lightOnPrimary, RoundedCornerShape(boxRadius.dp)),
            contentAlignment = Alignment.Center
        ) {

        }
       // The row's widths add up to 8+16+4+34+16+16+4+34+8 = 140 dp, so each icon-and-label pair
       // roughly spans one highlight width.
       Row (
           verticalAlignment = Alignment.CenterVertically
       ) {
           Spacer(modifier = Modifier.width(8.dp))
           Icon(
               imageVector = Icons.Rounded.Phone,
               contentDescription = "phone_icon",
               modifier = Modifier.size(16.dp),
               tint = audioIconState.value
           )
           Spacer(modifier = Modifier.width(4.dp))
           // The label is a single line clipped to 34 dp with an ellipsis, so longer translated
           // text gets cut short rather than wrapping.
           Text(
               text = stringResource(R.string.meeting_audio_text),
               modifier = Modifier.width(34.dp),
               color =audioIconState.value,
               overflow = TextOverflow.Ellipsis,
               softWrap = false,
               maxLines = 1,
               style = labelMedium.copy(
                   fontSize = (12.sp)/fontScale,
                   letterSpacing = (0.5.sp)/fontScale,
                   lineHeight = (16.sp)/fontScale
               )
           )
           Spacer(modifier = Modifier.width(16.dp))
           Icon(
               imageVector = Icons.Rounded.Videocam,
               contentDescription = "video_icon",
               modifier = Modifier.size(16.dp),
               tint = videoIconState.value
           )
           Spacer(modifier = Modifier.width(4.dp))
           Text(
               text = stringResource(R.string.meeting_video_text),
               modifier = Modifier.width(34.dp),
               color =videoIconState.value,
               overflow = TextOverflow.Ellipsis,
               softWrap = false,
               maxLines = 1,
               style = labelMedium.copy(
                   fontSize = (12.sp)/fontScale,
                   letterSpacing = (0.5.sp)/fontScale,
                   lineHeight = (16.sp)/fontScale
               )
           )
           Spacer(modifier = Modifier.width(8.dp))
       }
    }
}

/**
 * Shows the three controls stacked in a column, each driven by its own remembered boolean.
 */
@ExperimentalMaterialApi
@Preview(showBackground = true)
@Composable
fun OthersPreview() {

    // Each control's state lives here, since none of the controls store their own on/off value.
    var modeState by remember { mutableStateOf(false) }

    var customSwitchState by remember { mutableStateOf(false) }

    var customRadioButtonState by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "1. RadioButton",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(22.dp))
        // Flips the preview state on every click, so tapping toggles the radio button both on and
        // off.
        CustomRadioButton(size = 32.dp, selected = customRadioButtonState, onClick = {customRadioButtonState = !customRadioButtonState})
        Spacer(modifier = Modifier.height(22.dp))

        Text(
            text = "2. CustomSwitch",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The callback ignores the value passed in and negates modeState. This matches what
        // toggleable passes, which is !checked.
        ModeSwitchButton(
            checked = modeState,
            onCheckedChange = { modeState = !modeState },
        )

        Spacer(modifier = Modifier.height(22.dp))

        Text(
            text = "3. CustomSwitch2",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // Wired the same way as ModeSwitchButton above: each tap inverts customSwitchState, and
        // that recomposes the switch and animates its thumb.
        CustomSwitchButton(
            checked = customSwitchState,
            onCheckedChange = { customSwitchState = !customSwitchState },
            )
    }
}
