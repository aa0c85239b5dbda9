/*
 * Lays out count cells in a two-column lazy grid and asks the caller's lambda to draw each cell by
 * its index. The same 12dp spacing is used around the grid and between rows and columns.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.chat.adapter.withWhite1Background

@Composable
fun SectionGrid(count: Int, content: @Composable (Int) -> Unit) {
    return LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = MaterialTheme.withWhite1Background(Modifier.wrapContentSize()),
        contentPadding = PaddingValues(12.dp, 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = { items(count) { i -> content(i) } }
    )

}
