/*
 * Lays out a list as a vertical grid built from a LazyColumn, where each lazy item is one row of
 * equal-width cells. KioskLazyVerticalGrid picks the column count from the screen orientation,
 * derives the row count and emits one KioskCardRow per row after a top spacer. Each row takes its
 * slice of the entries, sizes its cells from the parent width and calls content with the flat list
 * index, so callers look items up by that index.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.chat.ui.composables.CliqTheme

@Composable
fun KioskCardRow(
    size: Dp,
    rowIndex: Int,
    count: Int,
    entries: List<Any>,
    horizontalItemPadding: Dp,
    content: @Composable (Int) -> Unit
) {

    // Splits entries into chunks of count and takes this row's chunk; rowIndex must be below the
    // number of chunks or get throws. With 8 entries and count 4, row 1 holds entries 4 to 7.
    val rowItems: List<Any> = entries.chunked(count).get(rowIndex)
    // Example: size 300dp, padding 12dp, two items, count 2 gives (300 - 36) / 2 = 132dp per cell.
    val fieldWidth: Dp = (size - horizontalItemPadding * (rowItems.size + 1)) / count

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalItemPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        rowItems.forEachIndexed { index, _ ->
            Box(
                modifier = Modifier.width(fieldWidth)
            ) {
                // Flat index of the cell: row 1, cell 1, count 4 gives 5.
                content(
                    rowIndex * count + index
                )
            }

            // No spacer when the row holds a single item
            if (!(index == 0 && rowItems.lastIndex == index)) Spacer(
                Modifier.width(horizontalItemPadding)
            )

        }
    }

    // Adds a 16dp vertical gap below every row, including the last.
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun KioskLazyVerticalGrid(
    modifier: Modifier = Modifier.wrapContentSize(),
    parentWidth: Dp,
    lazyListState: LazyListState = rememberLazyListState(),
    horizontalItemPadding: Dp = 12.dp,
    topPadding: Dp = 0.dp,
    list: List<Any>,
    content: @Composable (Int) -> Unit
) {

    val configuration = LocalConfiguration.current
    // Two columns in portrait, four in any other orientation.
    val spanCount =
        if (configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            2
        } else {
            4
        }

    LazyColumn(modifier = modifier, state = lazyListState) {

        // Ceiling division: 7 items with span 2 give 3 rows, 8 give 4, and an empty list gives 0
        // rows, leaving only the top spacer.
        val rowCount =
            if (list.size % spanCount == 0) (list.size / spanCount) else (list.size / spanCount + 1)

        item {
            // Padding on an empty Spacer gives it a height of topPadding.
            Spacer(modifier = Modifier.padding(top = topPadding))
        }
        // Rows start at lazy index 1 because the spacer takes index 0.
        items(rowCount) { rowIndex ->
            KioskCardRow(parentWidth, rowIndex, spanCount, list, horizontalItemPadding, content)
        }
    }
}

@Preview(name = "PreviewKioskCustomGrid")
@Composable
fun PreviewKioskCustomGrid() {
    CliqTheme(lightTheme = true) {
            // Eight items at 300dp give 4 rows in portrait and 2 in landscape.
            KioskLazyVerticalGrid(
                parentWidth = 300.dp,
                list = listOf("list1","list1","list1","list1","list1","list1","list1","list1")
            ) { index ->
                Card(
                    modifier = Modifier
                        .height(50.dp)
                        .padding(8.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(4.5.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    )
                ) {
                    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
                        Text(text = "Item $index")
                    }
                }
            }
    }
}
