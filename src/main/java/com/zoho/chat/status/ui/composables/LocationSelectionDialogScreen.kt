/*
 * Shows two location-sharing choices, city level and exact location, as tappable rows on a
 * surface-coloured column, and reports the tapped choice through a callback without changing any
 * state itself. The dialog reads the view model's location status on each composition and shows a
 * small spinner beside the row whose location matches the selected status while that status is
 * loading. Each row is drawn by the shared row composable below, which places the title first and
 * the optional spinner after it.
 */
package com.zoho.chat.status.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.status.ui.viewmodels.StatusViewModel
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.status.domain.entities.StatusLocation

/**
 * The view model defaults to the one scoped to the current owner, so callers only pass it to share
 * or replace that instance.
 */
@Composable
fun LocationSelectionDialogScreen(statusViewModel: StatusViewModel = viewModel(), onStatusSelected: (location: StatusLocation) -> Unit) {
    Column(modifier = Modifier.background(MaterialTheme.getCliqColors().surface.white3).padding(start = 0.dp, top = 7.dp, end = 0.dp, bottom = 4.dp), verticalArrangement = Arrangement.Top) {
        // A null selected status means neither row shows a spinner.
        val selectedStatus = statusViewModel.locationStatus.value.selectedStatus
        // For example, a selected status of EXACT_LOCATION with isLoading true yields false here
        // and true on the next row. Clickable comes before padding, so the padded area also
        // responds to taps.
        LocationStatusComponent(modifier = Modifier.clickable { onStatusSelected(StatusLocation.CITY_LEVEL) }.padding(horizontal = 16.dp, vertical = 18.dp), title = stringResource(R.string.chat_location_citylevel), isLoading = selectedStatus?.let { it.location == StatusLocation.CITY_LEVEL && it.isLoading } ?: false)
        LocationStatusComponent(modifier = Modifier.clickable { onStatusSelected(StatusLocation.EXACT_LOCATION) }.padding(horizontal = 16.dp, vertical = 18.dp), title = stringResource(R.string.chat_location_exactloc), isLoading = selectedStatus?.let { it.location == StatusLocation.EXACT_LOCATION && it.isLoading } ?: false)
    }
}

@Composable
fun LocationStatusComponent(modifier : Modifier = Modifier,title : String,isLoading : Boolean = false) {
    Row(modifier = modifier,horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
        // The third positional argument is the text colour. Weight 1f lets the title take the free
        // width, which pushes the spinner to the row's end.
        Text(text = title, modifier = Modifier.weight(1f), AdapterUiHelper.getPrimary1TextColor(MaterialTheme), fontSize = 16.sp, fontWeight = FontWeight.W400, lineHeight = 20.sp)
        if (isLoading) CircularProgressIndicator(modifier = Modifier.padding(start = 12.dp).size(18.dp),color = MaterialTheme.getCliqColors().themeColor,strokeWidth = 1.5.dp)
    }
}
