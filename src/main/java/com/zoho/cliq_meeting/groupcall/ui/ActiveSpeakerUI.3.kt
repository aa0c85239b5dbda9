package com.zoho.cliq_meeting.groupcall.ui

import android.annotation.SuppressLint
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.ui.components.GestureAndSmileyTopbarUI
import com.zoho.cliq_meeting.groupcall.ui.theme.DarkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.DarkSurfacePlus3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@SuppressLint("CoroutineCreationDuringComposition", "UnrememberedAnimatable")
@ExperimentalAnimationApi
@Composable
fun GestureBottomSheetImpl(
	gestureSmileySheetState: State<ModalBottomSheetState>,
	zomojiListData: () -> Map<String, List<ZomojiData>>,
	dismiss: () -> Unit
) {
	val scope = rememberCoroutineScope()
	
	val fractionValue = remember { mutableStateOf(0.0f) }
	val fractionTo = remember { mutableStateOf(ModalBottomSheetValue.Hidden) }
	val fractionFrom = remember { mutableStateOf(ModalBottomSheetValue.Hidden) }
	
	// Keep the last known swipe progress when the sheet's progress cannot be read
	fractionValue.value = try {
		gestureSmileySheetState.value.progress.fraction
	}
	catch (e: Throwable)
	{
		fractionValue.value
	}
	
	// As with the fraction, a failed read keeps the previous from and to states.
	fractionFrom.value = try {
		gestureSmileySheetState.value.progress.from
	}
	catch (e: Throwable)
	{
		fractionFrom.value
	}
	
	fractionTo.value = try {
		gestureSmileySheetState.value.progress.to
	}
	catch (e: Throwable)
	{
		fractionTo.value
	}
	
	// The color is picked from the sheet's destination, not its current state, so it changes while
	// the drag is still in progress.
	val animatedSheetColor = animateColorAsState(
		if (fractionTo.value == ModalBottomSheetValue.Expanded)
			DarkSurfacePlus1
		else
			DarkSurfacePlus3,
		tween(250))
	
	val animatedShape = rememberUpdatedState (
		if (gestureSmileySheetState.value.targetValue == ModalBottomSheetValue.Expanded)
			MaterialTheme.shapes.large
		else
			RoundedCornerShape(12.dp)
	)
	
	ReactionSheetLayout(gestureSmileySheetState, animatedShape, animatedSheetColor, dismiss)
	
	// The top bar only appears while the sheet is visible and there is more than one zomoji group.
	if(gestureSmileySheetState.value.isVisible && zomojiListData().size >1)
	{
		val density = LocalDensity.current
		val insets = LocalWindowInsets.current
		val systemBarsPx = with(density) { insets.statusBars.top.toDp() }
		// The bar covers its own 64 dp plus the status bar inset, so hiding it by this height
		// clears both.
		val height = with(density) { (64.dp + systemBarsPx).toPx() }
		// Starts fully above the screen, so the bar stays hidden until a drag toward Expanded
		// moves it.
		val offset = remember { mutableStateOf(IntOffset(0, -height.toInt())) }
		
		// Slide the top bar in step with the sheet's drag progress
		if (fractionFrom.value == ModalBottomSheetValue.HalfExpanded && fractionTo.value == ModalBottomSheetValue.Expanded){
			// Maps drag progress 0..1 to an offset from -height up to 0, so the bar slides down as
			// the sheet opens. With height 200 px and fraction 0.25 the offset is -150.
			offset.value = IntOffset(0, (fractionValue.value * height - height).toInt())
		} else if (fractionFrom.value == ModalBottomSheetValue.Expanded
			&& fractionTo.value != ModalBottomSheetValue.Expanded) {
			// Reverse of the opening slide: fraction 0 leaves the bar at 0 and fraction 1 moves it
			// fully above the top edge.
			offset.value = IntOffset(
				0,
				-(fractionValue.value * height).toInt()
			)
		} else if (fractionFrom.value == ModalBottomSheetValue.Expanded
			&& fractionTo.value == ModalBottomSheetValue.Expanded) {
			offset.value = IntOffset(0, 0)
		}
		
		GestureAndSmileyTopbarUI(false, "", {
			}, {
			}, offset.value){
			scope.launch(Dispatchers.IO) {
				hideGestureSheet(gestureSmileySheetState)
			}
		}
	}
}
