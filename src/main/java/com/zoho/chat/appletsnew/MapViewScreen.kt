/*
 * Builds a map screen for tickers: a bottom-sheet scaffold whose sheet lists ticker entries from
 * the view model, and whose body hosts the map content, plus helpers that turn ticker hashtables
 * into clustered map items and pick visuals for a ticker type. MapViewScreen owns the shared state
 * (camera position, selected position, search text, peek height, loaded and availability flags)
 * and hands it to both TickerInfoView in the sheet and MapViewScreenContent in the body. Picking a
 * list item calls the lambda that TickerPositionHandler returns, built from the coroutine scope,
 * scaffold state and camera state. addItems needs a ready GoogleMap and ClusterManager; it sets
 * the info window adapter, adds items, installs the renderer and then hooks camera idle to marker
 * rotation. Type strings other than the seven known ones fall back to the person visuals.
 */
package com.zoho.chat.appletsnew

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DirectionsBus
import androidx.compose.material.icons.filled.DirectionsBusFilled
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.EmojiPeople
import androidx.compose.material.icons.filled.Flight
import androidx.compose.material.icons.filled.PedalBike
import androidx.compose.material.icons.filled.TwoWheeler
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.activityContext
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.Hashtable
import java.util.Locale
import java.util.TreeMap

/**
 * When location is null, selectedPosition starts at (0, 0), the saved camera keeps its default
 * position, and isUserLocation is false on every recomposition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MapViewScreen(
    location: Location? = null,
    isDarkMode: Boolean,
    mapHeader: String? = "",
    viewModel: ZohoAppletDetailsViewModel,
    activity: FragmentActivity?,
    getCurrentLocation: () -> Unit
) {

    // This context is passed both to the sheet list and to MapViewScreenContent.
    var context = LocalContext.activityContext()

    // The sheet starts collapsed; whether the user can drag it open is gated by isTickerAvailable
    // below.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed))


    val scope = rememberCoroutineScope()

    // Selected coordinate used to position the camera specifically on the user location dot.
    var selectedPosition = remember { mutableStateOf(if (location != null) LatLng(location!!.latitude, location!!.longitude) else LatLng(0.0, 0.0)) }

    // rememberSaveable with CameraPositionState.Saver lets the camera survive configuration
    // changes. The initializer runs only when nothing was saved, and zooms to 15 on the selected
    // position only when a location was given.
    val cameraPositionState =
        rememberSaveable(saver = CameraPositionState.Saver) {
            CameraPositionState().apply {
                location?.let {
                    position = CameraPosition.fromLatLngZoom(
                        selectedPosition.value, 15f
                    )
                }
            }
        }


    // When true, the sheet shows the search field instead of the header and drops the leading
    // spacer item; MapViewScreenContent receives the same state object.
    var canShowSearchView = remember { mutableStateOf(false) }
    // Until this turns true, the sheet holds only a 1.dp spacer instead of the ticker list.
    var mapLoaded = remember { mutableStateOf(false) }

    // Possible Null Content for the ticker/location
    var ticker = remember { mutableStateOf(viewModel.tickerData.value) }

    // Holds the marker placed for a search result, shared with MapViewScreenContent through the
    // same state object.
    var searchMarker = remember { mutableStateOf<Marker?>(null) }
    // The search text is shared by the sheet's search field, its filtering effect and
    // MapViewScreenContent.
    var textFieldValueState = remember { mutableStateOf(TextFieldValue("")) }

    var isTickerAvailable = remember { mutableStateOf(false) }

    // A peek height of 0.dp keeps the collapsed sheet out of view until MapViewScreenContent sets
    // a height.
    var sheetPeekHeight = remember { mutableStateOf(0.dp) }

    // Coordinates are compared rounded to three decimals; Locale.US keeps the formatted text parseable
    var isUserLocation =  location != null &&  String.format(Locale.US, "%.3f", cameraPositionState.position.target.latitude).toDouble() ==  String.format(Locale.US, "%.3f", selectedPosition.value.latitude).toDouble() &&  String.format(Locale.US, "%.3f", cameraPositionState.position.target.longitude).toDouble() ==  String.format(Locale.US, "%.3f", selectedPosition.value.longitude).toDouble()


    // Only the top corners are rounded, so the sheet meets the screen bottom flush.
    val infoShape = RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp)


    val infoColor = getCliqColors(MaterialTheme).surface.white3


    // The sheet renders over the Scaffold passed as the body, and both read the same scaffold,
    // camera and search state.
    BottomSheetScaffold(
        sheetContent = {
            if(mapLoaded.value){
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(verticalArrangement = Arrangement.Top) {

                        // A new selection handler is built on each recomposition from the current
                        // scope, sheet state and camera state.
                        TickerInfoView(context = context, header = mapHeader, textFieldValueState = textFieldValueState, viewModel = viewModel, canShowSearchView = canShowSearchView.value, onItemSelected =  TickerPositionHandler(scope, bottomSheetScaffoldState, cameraPositionState) )
                        Spacer(modifier = Modifier.weight(1f))

                    }
                }

            }else{
                // Keeps the sheet at least 1.dp tall until the map has loaded
                Spacer(modifier = Modifier.requiredHeightIn(min = 1.dp))
            }

        },
        scaffoldState = bottomSheetScaffoldState,
        sheetGesturesEnabled = isTickerAvailable.value, // Depend on isTickerAvailable to decide whether it should expanded or not
        sheetShape = infoShape,
        sheetElevation = 12.dp, // Box elevation
        sheetBackgroundColor = infoColor,
        sheetPeekHeight = sheetPeekHeight.value, // Initial height for the bottom sheet
    ) {

        // MapViewScreenContent returns a lambda that is invoked right away with the Scaffold
        // padding.
        Scaffold(backgroundColor = getCliqColors(MaterialTheme).surface.white1 ) { padding ->


            MapViewScreenContent(viewModel, textFieldValueState, bottomSheetScaffoldState, canShowSearchView, cameraPositionState, sheetPeekHeight,location,context, isDarkMode, selectedPosition,isTickerAvailable, ticker, mapLoaded, searchMarker, activity, isUserLocation, scope, getCurrentLocation)(padding)
        }
        }

}


/**
 * The parts are emitted as siblings with no wrapping layout, so they stack in the caller's Column:
 * drag handle, counted header, search field, empty message, then the filtered list. The local copy
 * of tickerData drives the header and the empty message, while the list reads filteredTickerData.
 */
@Composable
fun TickerInfoView(
    context: Context,
    modifier: Modifier = Modifier,
    header: String?,
    textFieldValueState: MutableState<TextFieldValue>,
    viewModel: ZohoAppletDetailsViewModel,
    canShowSearchView: Boolean,
    onItemSelected: (LatLng) -> Unit,

) {


    // The two equal-weight spacers center the 36 by 5 dp handle bar horizontally.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        ) {
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
            .padding(top=10.dp,)
            .width(36.dp)
            .height(5.dp)
            .background(
                color = getCliqColors(MaterialTheme).surface.separatorGrey,  // Color for the indicator
                shape = RoundedCornerShape(3.dp)
            ))

        Spacer(modifier = Modifier.weight(1f))
    }

    var ticker = remember { mutableStateOf(viewModel.tickerData.value) }
    // This stays empty until tickers arrive with a non-empty header, and the header block is
    // hidden while it is empty.
    var mapHeader by remember { mutableStateOf("") }

    // The effect reruns whenever tickerData's value changes. It re-applies the current search text
    // so filteredTickerData matches the new data, and it builds the counted header; for example,
    // header "Vehicles" with 3 tickers gives "Vehicles (3)". A null or empty header leaves
    // mapHeader empty.
    LaunchedEffect(key1 = viewModel.tickerData.value, block = {
        ticker.value = viewModel.tickerData.value
      viewModel.searchTickers(textFieldValueState.value.text)
        if (ticker.value != null && ticker.value!!.size > 0) {
            if (header != null && header.isNotEmpty()){
                mapHeader = "$header (${ticker.value!!.size})"
            }
        }

    })

    // The header and the search field are shown under opposite values of canShowSearchView, so at
    // most one of them is visible at a time.
    AnimatedVisibility(
        visible = !canShowSearchView && mapHeader.isNotEmpty(), // Ensure it's only visible when searchbar is inactive
        modifier = Modifier.fillMaxWidth(),
        enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(initialAlpha = 0.3f),
        exit = shrinkVertically()
    ) {
        // This repeats the visibility check, so nothing is drawn while the exit animation runs
        // after the header is cleared.
        if(mapHeader.isNotEmpty()){
            Box(modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()){
                Text(
                    text = mapHeader,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp, vertical = 9.dp)
                        .align(Alignment.CenterStart),
                    color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                    fontSize = with(LocalDensity.current) { 15.dp.toSp() },
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }

    // Conditionally show the search field when `canShowSearchView` is true
    AnimatedVisibility(
        visible = canShowSearchView && ticker.value != null && !ticker.value.isNullOrEmpty(), // Ensure it's only visible when searchbar is active
        modifier = Modifier.fillMaxWidth(),
        enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(initialAlpha = 0.3f),
        exit = shrinkVertically()
    ) {
        // Handles use the theme color, and selected text uses the same color at 40% alpha.
        val customTextSelectionColors = TextSelectionColors(
            handleColor = getCliqColors(MaterialTheme).themeColor,
            backgroundColor = getCliqColors(MaterialTheme).themeColor.copy(alpha = 0.4f)
        )
        CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors){
            // SearchFieldContent returns a composable lambda, which is invoked here inside the
            // selection-colors provider.
            SearchFieldContent( textFieldValueState,viewModel)()
        }

    }


    // Show "No ticker available" when the ticker is null or empty
    if (ticker.value == null || ticker.value!!.isEmpty()) {
        // This checks the unfiltered ticker copy, so a search with no matches shows the no-result
        // list item instead of this message.
        Text(
            text = stringResource(R.string.map_no_result_found),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 58.dp, end = 24.dp),
            color = getCliqColors(MaterialTheme).text.primary2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }

    // Show the filtered tickers, or a no-result item while searching
    val tickerData = viewModel.filteredTickerData.value
    // The list is empty when there is no filtered data and either the search is inactive or its
    // text is empty.
    LazyColumn {
        if (tickerData != null && tickerData.isNotEmpty()) {
            // Header item only when the search view is inactive
            if (!canShowSearchView) {
                // The spacer item appears only in header mode, ahead of the first ticker row.
                item(content = itemSpacer)
            }
            tickerData.forEach { entry ->
                val tickerInfo = entry.value as Hashtable<*, *>
                item {
                    // TickerInfoItem returns a lambda on the item scope, which is invoked with
                    // this scope.
                    TickerInfoItem(modifier, onItemSelected, tickerInfo, context)(this)
                }
            }
        } else if (canShowSearchView && textFieldValueState.value.text.isNotEmpty()) {
            // A no-result row appears only while searching with non-empty text.
            item(content = noSearchResultsItem)
        }

    }
}


/**
 * Because ticker is a TreeMap keyed by Long, its values come in ascending key order. With a null
 * ticker, only the info window adapter is set, with a null list, and no items, renderer or camera
 * listener are added.
 */
fun addItems(context: Context, map: GoogleMap, clusterManager: ClusterManager<MapClusterItem>, ticker: TreeMap<Long, Hashtable<*, *>>?) {

    var tickersList: Collection<Hashtable<*, *>>? = ticker?.values

    // Set custom info window adapter
    clusterManager.markerCollection?.setInfoWindowAdapter(CustomInfoWindowAdapter(context, tickersList?.toList()))


    if (tickersList != null) {
        val items = arrayListOf<MapClusterItem>()
        // This counts only the items actually added. For example, values A (titled), B (untitled)
        // and C (titled) get indices 0 and 1.
        var offsetItem = 0
        for (map in tickersList) {
            // latitude and longitude must be stored as Double; a missing key or another type fails
            // the cast and aborts the whole call.
            var latitude = map["latitude"] as Double
            var longitude = map["longitude"] as Double
            var lng = LatLng(latitude, longitude)

            // A missing rotation_angle defaults to 0f; a present one must be a Float.
            var rotation = (map["rotation_angle"] ?: 0f) as Float

            var title = ZCUtil.getString(map["title"])
            var info = ZCUtil.getString(map["info"])

            // Entries without a title are left off the map and do not advance offsetItem.
            if (title != null) {

                // type must be a non-null String, and it later selects the marker visuals.
                var type = map["type"] as String

                    val offsetClusterItem = MapClusterItem(lng, info, title, offsetItem, type,rotation)
                    items.add(offsetClusterItem)
                    offsetItem++

            }
        }

        // All items are added in one batch before the first clustering pass.
        clusterManager.addItems(items)
        clusterManager.cluster()

        // The renderer is built with CustomClusterRender and the same map and cluster manager.
        val clusterRenderer =
            MarkerClusterRender(
                context,
                map, clusterManager,
                CustomClusterRender
            )
        clusterManager.setRenderer(clusterRenderer)

        // Keep marker rotation in sync with the camera bearing once the camera stops moving
        map.setOnCameraIdleListener {
            // The bearing is the camera rotation in degrees, passed on so the renderer can adjust
            // marker angles.
            val bearing = map.cameraPosition.bearing
            clusterRenderer.updateMarkerAngles(bearing)
        }



        // This second pass runs after setRenderer, so the clusters are drawn by
        // MarkerClusterRender.
        clusterManager.cluster()

    }

}

/**
 * The resource must resolve, or the !! throws, and it must have a positive intrinsic width and
 * height, or Bitmap.createBitmap throws. The bitmap matches the drawable's intrinsic pixel size,
 * with no scaling.
 */
fun bitmapFromVector(context: Context, vectorResId: Int): BitmapDescriptor {
    // Load the Drawable
    val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)!!
    // Set the bounds of the Drawable
    vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
    // Create a Bitmap with the same size and config
    val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    // Create a Canvas backed by the Bitmap
    val canvas = Canvas(bitmap)
    // Draw the Drawable onto the Canvas
    vectorDrawable.draw(canvas)

    // Return the Bitmap as a BitmapDescriptor
    val customMarker = BitmapDescriptorFactory.fromBitmap(bitmap)

    return customMarker
}

/**
 * This is composable because it reads theme colors. Unknown types get the same spaceA color as
 * "person".
 */
@Composable
fun getIconColorFromType(type:String):Color{
    return when (type) {
        "person" -> getCliqColors(MaterialTheme).others.spaceA
        "bicycle" -> getCliqColors(MaterialTheme).others.oceanA
        "bus" -> getCliqColors(MaterialTheme).emote.chillie
        "car" -> getCliqColors(MaterialTheme).emote.capsicum
        "van" -> getCliqColors(MaterialTheme).emote.muskmelon
        "plane" -> getCliqColors(MaterialTheme).others.love
        "motorcycle" -> getCliqColors(MaterialTheme).emote.pumpkin
        else -> getCliqColors(MaterialTheme).others.spaceA
    }
}

/**
 * This covers the same seven type strings as the color and marker helpers, with unknown types
 * falling back to the person icon.
 */
fun getIconForBottomSheet(type:String):ImageVector{
    return when (type) {
        "person" -> Icons.Filled.EmojiPeople
        "bicycle" -> Icons.Filled.PedalBike
        "bus" -> Icons.Filled.DirectionsBusFilled
        "car" -> Icons.Filled.DirectionsCar
        "van" -> Icons.Filled.DirectionsBus
        "plane" -> Icons.Filled.Flight
        "motorcycle" -> Icons.Filled.TwoWheeler
        else -> Icons.Filled.EmojiPeople
    }
}


/**
 * Each call rasterizes a new bitmap, and every branch returns a descriptor, with unknown types
 * getting the human marker.
 */
fun getIconFromType(context: Context, type:String):BitmapDescriptor?{
    var markerIcon = when (type) {
        "person" -> bitmapFromVector(context,R.drawable.marker_human)
        "bicycle" -> bitmapFromVector(context,R.drawable.marker_bicycle )
        "bus" -> bitmapFromVector(context,R.drawable.marker_bus )
        "car" ->  bitmapFromVector(context,R.drawable.marker_car )
        "van" ->  bitmapFromVector(context,R.drawable.marker_van )
        "plane" ->  bitmapFromVector(context,R.drawable.marker_aeroplane )
        "motorcycle" ->  bitmapFromVector(context,R.drawable.marker_motorcycle )
        else ->  bitmapFromVector(context,R.drawable.marker_human )
    }

    return markerIcon
}



/**
 * The preview renders an empty body inside CliqTheme, so it shows only the themed background.
 */
@OptIn(ExperimentalMaterialApi::class)
@Preview(showBackground = true)
@Composable
fun LocationScreenPreview() {

    CliqTheme(null, 1, true, false) {


    }
}
