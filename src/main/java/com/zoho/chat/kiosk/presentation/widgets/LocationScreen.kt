/*
 * Shows a map-based place picker: a full-screen map where a tap moves a marker, and a bottom sheet
 * that shows the address of the picked point and hands the location back when tapped.
 * LocationScreen keeps the picked LatLng in Compose state and copies it into the caller's Location
 * object on each recomposition. It passes that same object to LocationInfoView inside the sheet.
 * LocationInfoView turns the location into an address line via LocationUtil and calls
 * onLocationSelected from either of its two clickable rows. A floating button flips
 * isUserLocation, which only changes icon shapes and colors, and expands the sheet if it was
 * collapsed.
 */
package com.zoho.chat.kiosk.presentation.widgets

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.NearMe
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.NearMe as NearMeOutlined
import androidx.compose.material.icons.outlined.ZoomOutMap
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.utils.LocationUtil
import kotlinx.coroutines.launch

/**
 * Emits two Rows with no wrapping container, so they stack inside the ColumnScope of the bottom
 * sheet content slot that hosts them.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LocationInfoView(
    modifier: Modifier = Modifier,
    isUserLocation: Boolean,
    bottomSheetScaffoldState: BottomSheetScaffoldState,
    location: Location,
    onLocationSelected: (Location) -> Unit,
) {
    // The two weighted spacers split the leftover width equally, so the 36x5 bar sits centered as
    // a drag handle. Tapping this handle row also selects the location, the same as tapping the
    // card below.
    Row(
        modifier = Modifier
            .clickable {
                onLocationSelected(location)
            }
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .width(36.dp)
                .height(5.dp)
                .background(
                    getCliqColors(MaterialTheme).surface.separatorGrey,
                    RoundedCornerShape(3.dp)
                )
        )
        Spacer(modifier = Modifier.weight(1f))
    }
    // Modifier order matters here. Clip comes before background so the 8dp rounded corners show.
    // Clickable comes after padding, so the touch and ripple area is the inner region only. The
    // caller's modifier is appended last and acts on that inner area. There is no end padding, so
    // the text runs to the right edge before it is ellipsized.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(getCliqColors(MaterialTheme).surface.white3)
            .padding(start = 16.dp, top = 12.dp, bottom = 16.dp)
            .clickable {
                onLocationSelected(location)
            }
            .then(modifier)
    ) {
        // The 40dp circle uses one of two fixed hex colors, chosen by isUserLocation. Because the
        // 8dp padding comes after the background, it shrinks the glyph while the circle stays
        // 40dp. The last positional argument is the tint.
        Icon(
            imageVector = Icons.Outlined.LocationOn,
            contentDescription = "remove",
            modifier = Modifier
                .clip(CircleShape)
                .size(40.dp)
                .background(
                    if (isUserLocation) HexToJetpackColor.getColor("#219CA3") else HexToJetpackColor.getColor(
                        "#F14848"
                    )
                )
                .padding(8.dp),
            getCliqColors(MaterialTheme).text.primaryWhite
        )
        AdapterUiHelper.spacerWidth(12f, Modifier)
        // Looked up from the location's current coordinates each time this composable runs.
        // LocationScreen overwrites those coordinates with the tapped point. toString() is applied
        // to whatever the helper returns, so the line shows that value's string form.
        val address = LocationUtil.getAddressFromLocation(location)
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                "Select this Location",
                style = TextStyle.Default.copy(
                    color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme), fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(2.dp))
            // Uses tertiary text color when isUserLocation is true and the theme color otherwise,
            // and is cut to one line with an ellipsis.
            Text(
                address.toString(),
                style = TextStyle.Default.copy(
                    color = if (isUserLocation) getCliqColors(MaterialTheme).text.tertiary else getCliqColors(
                        MaterialTheme
                    ).themeColor, fontSize = 14.sp, fontWeight = FontWeight.Normal
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

        }
    }
}
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LocationScreen(
    modifier: Modifier = Modifier, location: Location?, onClose: (Boolean) -> Unit,
    onLocationSelected: (Location) -> Unit
) {

    val coroutineScope = rememberCoroutineScope()
    // Starts false, so the sheet first uses the non-user styling. Only the floating button toggles
    // it. Being remembered without a key, it survives recompositions but resets when the screen
    // leaves composition.
    var isUserLocation by remember {
        mutableStateOf(false)
    }

    // The sheet starts expanded. With sheetPeekHeight set to 0 below, a collapsed sheet is fully
    // hidden, and the floating button brings it back.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Expanded)
    )

    // When location is null nothing is composed at all, so the caller gets no map and no close
    // button.
    if (location != null) {
        // Seeded once from the incoming location. Because remember has no key, passing a different
        // location later resets neither the marker nor the camera. A map tap at, say, (12.9, 80.2)
        // replaces it with that LatLng.
        var selectedPosition by remember { mutableStateOf(LatLng(location.latitude, location.longitude)) }
        // The camera is centered on the seeded point at zoom 15 only when first remembered. Later
        // taps move the marker but never the camera.
        val cameraPositionState = rememberCameraPositionState {
            position = CameraPosition.fromLatLngZoom(
                selectedPosition, 15f
            )
        }
        // Keep the given location in sync with the position picked on the map
        location.latitude = selectedPosition.latitude
        // This write runs during composition and mutates the caller-owned object. The Location
        // later handed to onLocationSelected is therefore the same instance, holding the last
        // tapped coordinates. Its other fields are left untouched.
        location.longitude = selectedPosition.longitude

        BottomSheetScaffold(sheetContent = {
            LocationInfoView(
                isUserLocation = isUserLocation,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                location = location,
                onLocationSelected = onLocationSelected
            )
        }, scaffoldState = bottomSheetScaffoldState,
            floatingActionButton = {
                (IconButton(
                    onClick = {
                        isUserLocation = !isUserLocation
                        if (bottomSheetScaffoldState.bottomSheetState.isCollapsed) {
                            // expand() is a suspend function, so it must run in a coroutine. This
                            // scope is tied to the screen and is cancelled when the screen leaves
                            // composition. The flag toggles on every press, but the expand runs
                            // only when the sheet is collapsed.
                            coroutineScope.launch {
                                bottomSheetScaffoldState.bottomSheetState.expand()
                            }

                        }
                    },
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(Color.White)
                ) {
                    // The filled icon marks isUserLocation as true and the outlined icon marks it
                    // as false.
                    Icon(
                        imageVector = if (isUserLocation) Icons.Filled.NearMe else Icons.Outlined.NearMeOutlined,
                        "map_type",
                        modifier = Modifier.size(28.dp),
                        tint = getCliqColors(MaterialTheme).themeColor
                    )
                })
            }, sheetShape = RoundedCornerShape(
                topStart = 14.dp,
                topEnd = 14.dp,
                bottomStart = 0.dp,
                bottomEnd = 0.dp
            ), sheetElevation = 12.dp, sheetBackgroundColor = getCliqColors(MaterialTheme).surface.white3,
            sheetPeekHeight = 0.dp, content = {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = { androidx.compose.material.Text("") },
                            navigationIcon = {
                                IconButton(onClick = {
                                    onClose(true)
                                }) {
                                    // Passes true to onClose. This is the only place the screen
                                    // calls onClose.
                                    Icon(Icons.Filled.Close, contentDescription = null)
                                }
                            },
                            backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(
                                MaterialTheme
                            )
                        )
                    },
                    backgroundColor = getCliqColors(MaterialTheme).surface.white1
                )
                { paddingValues ->
                    // The scaffold's padding is applied to the column below
                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxSize()
                    ) {
                        // weight(1f) gives the map box all the height left in the column after the
                        // scaffold padding.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        ) {
                            // Zoom buttons are turned off. Each tap stores the tapped LatLng in
                            // selectedPosition, which recomposes the screen so the marker and the
                            // location coordinates pick it up.
                            GoogleMap(
                                modifier = Modifier.fillMaxSize(), uiSettings = MapUiSettings(
                                    zoomControlsEnabled = false
                                ), cameraPositionState = cameraPositionState, onMapClick = {
                                    selectedPosition = it
                                }
                            ) {
                                // Built from selectedPosition on each recomposition, so the marker
                                // is drawn at the latest tapped point.
                                Marker(
                                    state = MarkerState(position = selectedPosition)
                                )
                            }
                            IconButton(
                                onClick = {

                                },
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(16.dp)
                                    .size(48.dp)
                                    .clip(CircleShape)
                                    .background(Color.White)
                            ) {
                                Icon(
                                    Icons.Outlined.ZoomOutMap,
                                    "map_type",
                                    modifier = Modifier.size(24.dp),
                                    tint = getCliqColors(MaterialTheme).themeColor
                                )
                            }
                        }
                    }
                }
            })
    }

}

/**
 * Wraps an empty body in the light theme, so the preview renders no map and no sheet.
 */
@Preview(showBackground = true)
@Composable
fun LocationScreenPreview() {
    CliqTheme(lightTheme = true) {
    }
}
