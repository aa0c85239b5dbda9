/*
 * Lays out listSize composable cells in rows across the screen width, calling content once per
 * cell with a running index. One overload takes a fixed column count and splits the leftover width
 * into equal gaps. The other takes a fixed gap and fits as many columns as the width allows.
 * Nothing is drawn when listSize is zero or less.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed-column variant: the gap is derived so that a full row exactly fills the padded screen
 * width.
 */
@Composable
fun CommonGridLayout(
    startPadding : Dp,
    endPadding : Dp,
    eachComponentWidth: Dp,
    columnCount : Int,
    crossAxisSpace : Dp,
    listSize: Int,
    content: @Composable (index: Int) -> Unit
) {
    if(listSize>0) {
        val maxSpaceForRow = LocalConfiguration.current.screenWidthDp.dp - (startPadding + endPadding)

        val sizeOfCellAndLineSpaceForRow = (maxSpaceForRow - (eachComponentWidth * columnCount))
        // The leftover width is split across columnCount - 1 gaps. For example, a 360dp screen
        // with 16dp paddings, 100dp cells and 3 columns gives 328 - 300 = 28, so each gap is 14dp.
        val lineSpaceForRow = sizeOfCellAndLineSpaceForRow / (columnCount - 1)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                 .padding(startPadding, end = endPadding),
            verticalArrangement = Arrangement.Top,
        ) {
            // Ceiling division: 7 items in 3 columns gives 3 rows, with the last row holding one
            // cell.
            val rowCount = if (listSize % columnCount == 0) {
                (listSize / columnCount)
            } else ((listSize / columnCount) + 1)
            // Kept across rows so that content receives 0 through listSize - 1 in row-major order.
            var itemCount = 0
            for (row in 0..<rowCount) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start
                ) {
                    for (item in 0..<columnCount) {
                        // Stops the last, partial row once every item is emitted, so the rest of
                        // that row stays empty.
                        if (itemCount < listSize) {
                            content(itemCount)
                            // No gap after the last column, so a full row is exactly the cells
                            // plus the gaps.
                            if (item != columnCount - 1) Spacer(modifier = Modifier.width(lineSpaceForRow))
                            itemCount++
                        }

                    }
                }
                Spacer(modifier = Modifier.height(crossAxisSpace))
            }
        }
    }

}

/**
 * Fixed-gap variant, picked when the fourth argument is a Dp rather than an Int.
 */
@Composable
fun CommonGridLayout(
    startPadding : Dp,
    endPadding : Dp,
    eachComponentWidth: Dp,
    spacing : Dp,
    crossAxisSpace : Dp,
    listSize: Int,
    content: @Composable (index: Int) -> Unit
) {
    if(listSize>0) {
        // For example, 328dp usable width, 8dp spacing and 100dp cells give (328 + 8) / (100 + 8)
        // = 3.11, which truncates to 3 columns.
        val maxSpaceForRow = LocalConfiguration.current.screenWidthDp.dp - (startPadding + endPadding)

        // as many cells as fit in the row, counting one spacing between each pair
        val columnCount = ((maxSpaceForRow + spacing) / (eachComponentWidth + spacing)).toInt()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(startPadding, end = endPadding),
            verticalArrangement = Arrangement.Top,
        ) {
            val rowCount = if (listSize % columnCount == 0) {
                (listSize / columnCount)
            } else ((listSize / columnCount) + 1)
            var itemCount = 0
            for (row in 0..<rowCount) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start
                ) {
                    for (item in 0..<columnCount) {
                        if (itemCount < listSize) {
                            content(itemCount)
                            // The given spacing is used as is, so any width left over stays empty
                            // at the row's end.
                            if (item != columnCount - 1) Spacer(modifier = Modifier.width(spacing))
                            itemCount++
                        }
                    }
                }
                Spacer(modifier = Modifier.height(crossAxisSpace))
            }
        }
    }
}
