/*
 * Draws a map screen as a composable called with the scaffold's padding. It shows a Google map
 * whose contents come from GoogleMapContent, a clickable search card pinned at the top, and a
 * my-location button that floats above the bottom sheet's peek height. Shared state comes in
 * through the MutableState constructor parameters, so the caller and this screen read and write
 * the same values. After layout, effects move the camera when the view model's search position
 * changes. The bottom sheet's drag progress sets canShowSearchViewState, which in turn shows or
 * hides the base toolbar and, while search is hidden, clears the ticker query and the text field.
 */
package com.zoho.chat.appletsnew

import android.content.Context
import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel
import java.util.Hashtable
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The UI is built by the operator invoke, so callers write MapViewScreenContent(...)(padding).
 * Plain values such as currentLocation and isUserLocation are fixed vals, so a new instance is
 * needed before the screen sees new ones.
 */
class MapViewScreenContent(
    private val viewModel: ZohoAppletDetailsViewModel,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val canShowSearchViewState: MutableState<Boolean>,
    private val cameraPositionState: CameraPositionState,
    private val sheetPeekHeight: MutableState<Dp>,
    private val currentLocation: Location?,
    private val context: Context,
    private val isDarkMode: Boolean,
    private val selectedPositionState: MutableState<LatLng>,
    private val isTickerAvailable: MutableState<Boolean>,
    private val tickerState: MutableState<TreeMap<Long, Hashtable<*, *>>?>,
    private val mapLoadedState: MutableState<Boolean>,
    private val searchMarker: MutableState<Marker?>,
    private val activity: FragmentActivity?,
    private val isUserLocation: Boolean,
    private val coroutineScope: CoroutineScope,
    private val getCurrentLocation : () -> Unit
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // This padding is used only on the search card, so the map still draws under the scaffold
        // insets while the card stays clear of them.
        val topPadding = Modifier.padding(paddingValues)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top

        ) {
            // weight(1f) gives the box all the height the column has left; it is the column's only
            // child.
            Box(modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .background(MaterialTheme.cliqColors.surface.white1)
            ) {
                GoogleMap(
                    cameraPositionState = cameraPositionState,
                    modifier = AdapterUiHelper.withWhite1Background(
                        MaterialTheme,
                        Modifier.fillMaxSize()
                    ),
                    uiSettings = MapUiSettings(
                        compassEnabled = true,
                        myLocationButtonEnabled = true,
                        tiltGesturesEnabled = false,
                        zoomControlsEnabled = false,
                    ),
                    onMapClick = NoOpLatLngListener
                )
                {
                    // A new GoogleMapContent is built and invoked each time the map content
                    // recomposes, and it gets the same shared states as this screen.
                    GoogleMapContent(
                        currentLocation, viewModel, context, isDarkMode, cameraPositionState, selectedPositionState, isTickerAvailable, tickerState, sheetPeekHeight, mapLoadedState, searchMarker
                    )()
                }
                Card(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 15.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .then(topPadding)
                        .clickable {
                            // Each tap builds a new SearchLocationLauncher and invokes it at once.
                            SearchLocationLauncher(context, activity)()
                        },
                    shape = RoundedCornerShape(20.dp),
                    backgroundColor = MaterialTheme.cliqColors.surface.white3,
                    border = BorderStroke(
                        0.5.dp,
                        MaterialTheme.cliqColors.surface.separatorGrey
                    )
                ) {
                    searchLocationPlaceholder()
                }
                // The bottom padding adds sheetPeekHeight, so the button follows the collapsed
                // sheet: a peek of 120.dp puts it 136.dp above the bottom. clip and background
                // come after size, so the filled area is the 48.dp circle.
                IconButton(
                    onClick = {
                      MyLocationButtonClick(isUserLocation, currentLocation, coroutineScope, getCurrentLocation, cameraPositionState, selectedPositionState)()
                    },
                    modifier = Modifier
                        .padding(
                            end = 12.dp,
                            bottom = 16.dp + (sheetPeekHeight.value)
                        )
                        .size(48.dp)
                        .clip(CircleShape)
                        .align(Alignment.BottomEnd)
                        .background(MaterialTheme.cliqColors.surface.white3)
                ) {
                    MyLocationIcon(isUserLocation)()
                }
            }

        }

        // Keyed on the position value, so this runs again only when the view model publishes a new
        // position. The check needs both coordinates to be non-zero, so a point with either
        // coordinate at exactly 0.0 is skipped.
        LaunchedEffect(viewModel.searchPosition.value) {
            val searchPosition = viewModel.searchPosition.value
            if (searchPosition.latitude != 0.0 && searchPosition.longitude != 0.0) {
                // The coroutine runs in the given scope, not the effect's own scope, so it is not
                // cancelled when the key changes and the effect restarts.
                coroutineScope.launch {
                    moveCameraToLatLng(cameraPositionState, searchPosition)
                }
            }
        }
        // This runs on every composition, not inside an effect.
        viewModel.showOrHideBaseToolbar(!canShowSearchViewState.value)
        // While search is hidden, each composition resets the ticker search to an empty query and
        // clears the field, with the caret at 0.
        if(!canShowSearchViewState.value){
            viewModel.searchTickers("")
            textFieldValueState.value = TextFieldValue(text = "", selection = TextRange(0))
        }

        // Reading progress here makes the screen recompose during every sheet drag.
        val progress = bottomSheetScaffoldState.bottomSheetState.progress
        val progressTarget = bottomSheetScaffoldState.bottomSheetState.targetValue
        // Keyed on the boolean, so this reruns only when the threshold is crossed: past 0.8 toward
        // Expanded opens search, and dropping below it closes it.
        LaunchedEffect(progress > 0.8 && progressTarget == BottomSheetValue.Expanded ) {
            // Example: at progress 0.85 heading to Expanded this sets true; if the target flips to
            // Collapsed, the key becomes false and the effect sets false.
            canShowSearchViewState.value =
                progress > 0.8 && progressTarget == BottomSheetValue.Expanded
        }
    }
}
