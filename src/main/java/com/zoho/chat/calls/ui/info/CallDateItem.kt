/*
 * Renders one date heading row in a lazy list, showing the given date string in secondary text
 * color, 15sp medium weight, with 16dp side padding and 11dp above and below.
 */
package com.zoho.chat.calls.ui.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.adapter.AdapterUiHelper

class CallDateItem(
    private val date: String
) {
    /**
     * Declared as an extension operator on LazyItemScope, so it can only be called from inside a
     * lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier= Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The screen-reader label is the fixed phrase set by CallDateSemantics, not the date
            // string itself.
            Text(
                text = date,
                color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                fontSize = 15.0.sp,
                fontWeight = FontWeight.W500,
                modifier = Modifier
                    .padding(top = 11.dp, bottom = 11.dp)
                    .semantics(
                        mergeDescendants = false,
                        properties = CallDateSemantics
                    )
            )
        }
    }
}
