/*
 * Shows the my-location button icon, which changes to reflect whether the map is showing the
 * user's location.
 */
package com.zoho.chat.appletsnew

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.outlined.LocationSearching
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.ui.composables.getCliqColors

class MyLocationIcon(
    private val isUserLocation: Boolean
) {

    @Composable
    operator fun invoke(){
        // When isUserLocation is true, a filled icon is drawn in the theme colour. Otherwise an
        // outlined searching icon is drawn in the secondary text colour. Both are 28dp in size.
        androidx.compose.material.Icon(
            imageVector = if(isUserLocation) Icons.Filled.MyLocation else Icons.Outlined.LocationSearching,
            contentDescription = "map_type",
            modifier = androidx.compose.ui.Modifier.size(28.dp),
            tint = if(isUserLocation) MaterialTheme.getCliqColors().themeColor else MaterialTheme.getCliqColors().text.secondary
        )
    }
}
