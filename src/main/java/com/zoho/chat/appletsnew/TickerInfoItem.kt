/*
 * Draws one ticker entry as a Compose row from an untyped Hashtable. The row reads the "type",
 * "title", "info" and "last_modified_time" keys: type chooses the circular icon and its tint,
 * title and info fill a two-line text column, and the modified time becomes a relative-time label
 * at the end. Tapping the row hands onItemSelected and the whole entry to TickerSelectAction. The
 * caller's modifier is chained after the row's own background, click and padding.
 */
package com.zoho.chat.appletsnew

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.maps.model.LatLng
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.utils.CalendarUtility
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.Hashtable

/**
 * One instance describes one entry; invoke takes the lazy list item scope and emits that entry's
 * row.
 */
class TickerInfoItem(private val modifier: Modifier,private val onItemSelected: (LatLng) -> Unit,private val value:Hashtable<*,*>,private val context: Context) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Because clickable comes before padding, the whole row, padding included, is the tap
        // target. then(modifier) comes last, so the caller's modifiers apply inside that padding.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(getCliqColors(MaterialTheme).surface.white3)
                .clickable(onClick = TickerSelectAction(onItemSelected, value))
                .padding(start = 16.dp,top = 10.dp,bottom = 10.dp)
                .then(modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // "type" must be present and a String, or this cast throws while composing.
            val type = value["type"] as String
            val image = getIconForBottomSheet(type)
            val iconColor = getIconColorFromType(type)
            // The empty clickable on the icon takes taps there, so tapping the icon does not run
            // the row's select action.
            Card(
                modifier = Modifier
                    .padding(8.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable { },
                shape = CircleShape,
                backgroundColor = getCliqColors(MaterialTheme).surface.white3,
                border = BorderStroke(1.dp, getCliqColors(MaterialTheme).surface.lineGrey)
            ) {
                Icon(imageVector = image, contentDescription = null, tint = iconColor)
            }
            Spacer(Modifier.width(16.dp))
            // When getString yields null, the matching Text below is left out entirely.
            val title = ZCUtil.getString(value["title"])
            val info = ZCUtil.getString(value["info"])
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                if (title != null) {
                    Text(
                        text = title,
                        color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                if (info != null) {
                    // The gap is added only with info present, so a title-only entry has no
                    // trailing space.
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = info,
                        color = getCliqColors(MaterialTheme).text.secondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            Text(
                text = CalendarUtility.getRelativeTimeString(context,if(value["last_modified_time"]!=null) if(value["last_modified_time"] is Long) value["last_modified_time"] as Long else if(value["last_modified_time"] is Int) (value["last_modified_time"] as Int).toLong() else 0.toLong() else 0.toLong()),
                modifier = Modifier.padding(top = 14.dp, end = 16.dp),
                color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
