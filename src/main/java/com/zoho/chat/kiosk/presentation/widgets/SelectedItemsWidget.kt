/*
 * Stateless strip: the caller owns the picked items, the count and what removing or moving on
 * does, and this code only draws them and reports taps. A full-width column holds a divider above
 * a row. In that row a weighted, horizontally scrolling list comes first, then the count text and
 * the round done button, so the last two keep their place however many items there are. Each item
 * is its image when one is given and a label chip otherwise, with a small remove badge over its
 * top-right corner.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.ui.composables.getCliqColors

/**
 * Bottom strip shown while a multi-select field has picks: the picked items in selection order,
 * each with a remove button that reports its index, the number picked, and a done button that
 * moves on to the next field.
 */
@Composable
fun SelectedItemsWidget(
    modifier: Modifier = Modifier,
    optionsList: List<SelectedItem>,
    selectedCount: Int,
    isDeSelectItemButtonClicked: (Int) -> Unit,
    nextClick: () -> Unit
) {
    Column(modifier = modifier.fillMaxWidth().background(MaterialTheme.getCliqColors().surface.white1)) {
        Divider(color = MaterialTheme.getCliqColors().surface.lineGrey)
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the list only the width left after the count text and the 44dp
            // button are measured. Extra items scroll, and the 16dp content padding insets the
            // first and last items while letting the rest scroll to the edge.
            LazyRow(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The index sent to the remove callback is the item's position in optionsList, so
                // the caller must remove that same position. For example, with picks [A, B, C],
                // tapping B's badge reports 1.
                itemsIndexed(optionsList) { index, item ->
                    Box {
                        // Reading the value into a local lets isNullOrEmpty smart-cast it to a
                        // non-null String for KioskImage.
                        val image = item.image
                        if (!image.isNullOrEmpty()) {
                            KioskImage(url = image, size = 56.dp, contentDesc = item.label)
                        } else {
                            // The chip's padding comes before width(72.dp), so the text gets 72dp
                            // and the chip is 12 + 72 + 12 = 96dp wide. A null label gives an
                            // empty chip.
                            Text(
                                text = item.label ?: "",
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(MaterialTheme.getCliqColors().surface.grey)
                                    .padding(horizontal = 12.dp, vertical = 16.dp)
                                    .width(72.dp),
                                color = MaterialTheme.getCliqColors().text.primary1,
                                fontSize = 13.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                        // Drawn after the thumbnail in the same Box, the badge sits on top of it.
                        // clickable comes after clip, so the tap area is this 18dp box and the
                        // ripple stays inside the circle.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(18.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.getCliqColors().text.quaternary)
                                .clickable { isDeSelectItemButtonClicked(index) },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                Icons.Outlined.Close,
                                contentDescription = "remove_item",
                                modifier = Modifier.size(12.dp),
                                tint = MaterialTheme.getCliqColors().text.primaryWhite
                            )
                        }
                    }
                }
            }
            // The count shown is selectedCount as passed in, not optionsList.size, so the caller
            // keeps the two in step. For example, 3 shows "3 selected".
            Text(
                text = "$selectedCount selected",
                modifier = Modifier.padding(horizontal = 8.dp),
                color = MaterialTheme.getCliqColors().text.secondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
            // padding(end) comes before size, so the 16dp lies outside the 44dp circle. onClick
            // calls nextClick directly, with no check on the count.
            IconButton(
                onClick = nextClick,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.getCliqColors().themeColor)
            ) {
                SelectedItemsWidgetSingletons.NextButtonIcon()
            }
        }
    }
}
