/*
 * Holds reusable Compose pieces for a location search map screen: the search field's placeholder
 * and clear icon, list items for spacing and for an empty result, and a content block that shows
 * MapViewScreen. Each piece is stored as a lambda value, so callers pass it where a composable
 * slot is expected instead of calling a function. The list pieces take LazyItemScope as receiver,
 * so they only fit inside a lazy list item.
 */
package com.zoho.chat.appletsnew

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.chat.R
import com.zoho.chat.adapter.getQuaternaryTextColor
import com.zoho.chat.adapter.getSecondaryTextColor
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel

/**
 * Icon and text sit in one vertically centred row; the icon's 11dp top and bottom padding plus its
 * 18dp size gives 40dp, which roughly matches the text's 12dp padding on each side.
 */
internal val searchLocationPlaceholder: @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.Outlined.Search,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp, top = 11.dp, bottom = 11.dp)
                .size(18.dp),
            tint = getTertiaryTextColor(MaterialTheme),
        )
        Text(
            text = "Search location",
            modifier = Modifier.padding(
                start = 8.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 12.dp,
            ),
            color = getSecondaryTextColor(MaterialTheme),
            // 14dp expressed in sp, so the text ignores the font scale
            fontSize = with(LocalDensity.current) { 14.dp.toSp() },
            fontStyle = FontStyle.Normal,
        )
    }
}

/**
 * The filled cancel glyph is tinted with the quaternary colour, so it looks fainter than the
 * placeholder text.
 */
internal val clearTextIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Cancel,
        contentDescription = "clear_text",
        tint = getQuaternaryTextColor(MaterialTheme),
    )
}

/**
 * Gives a 5dp vertical gap when emitted as its own lazy list item.
 */
internal val itemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(5.dp))
}

internal val noSearchResultsItem: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The fixed 150dp gap pushes the empty-state art down from the top, because the column is
        // arranged from the top and not centred.
        Spacer(modifier = Modifier.height(150.dp))
        Image(
            painter = painterResource(R.drawable.vector_empty_state_search),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(18.dp))
        Text(
            text = stringResource(R.string.no_results_matched_search),
            color = getTertiaryTextColor(MaterialTheme),
            fontSize = 14.sp,
        )
    }
}

/**
 * viewModel() returns the ZohoAppletDetailsViewModel kept by the nearest ViewModelStoreOwner, so
 * recompositions reuse one instance. The other arguments are fixed: dark mode on, a newly built
 * MyBaseActivity, and a location callback that does nothing.
 */
internal val mapViewScreenContent: @Composable () -> Unit = {
    val viewModel: ZohoAppletDetailsViewModel = viewModel()

    MapViewScreen(
        isDarkMode = true,
        viewModel = viewModel,
        activity = MyBaseActivity(),
        getCurrentLocation = {},
    )
}
