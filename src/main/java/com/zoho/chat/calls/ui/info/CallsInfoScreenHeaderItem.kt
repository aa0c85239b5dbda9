/*
 * Renders a header block: the user's name, centered on one ellipsized line, then an optional
 * department/designation line, then CallInfoBar with the user id, name and click callback. The
 * department text comes from a mutable reference whose element is read during composition. An
 * empty value hides the second line and moves the 12dp bottom gap onto the Column itself.
 */
package com.zoho.chat.calls.ui.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.adapter.AdapterUiHelper

import kotlin.jvm.internal.Ref

/**
 * onClick takes a ButtonType plus two strings and is handed to CallInfoBar unchanged.
 */
class CallsInfoScreenHeaderItem(
    private val departmentAndDesignation: Ref.ObjectRef<String>,
    private val userId: String,
    private val userName: String,
    private val onClick: (ButtonType, String, String) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Bottom padding is 12dp only when there is no department line; otherwise that line's own
        // 12dp bottom padding gives the same gap, so the header ends 12dp below the last text
        // either way.
        Column (
            modifier = Modifier.padding(start = 16.0.dp, end = 16.0.dp, top = 12.0.dp, bottom = if (departmentAndDesignation.element.isEmpty()) 12.0.dp else 0.0.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ){
            Text(
                userName,
                color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                fontSize = 18.0.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                modifier = Modifier
                    .semantics(mergeDescendants = false, properties = HeaderNameSemantics)
            )
            if (departmentAndDesignation.element.isNotEmpty()) {
                Text(
                    departmentAndDesignation.element,
                    color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                    fontSize = 14.0.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(top = 6.0.dp, bottom = 12.0.dp)
                        .semantics(mergeDescendants = false, properties = DepartmentSemantics)
                )
            }
        }
       // CallInfoBar sits outside the Column, so it gets neither the Column's 16dp side padding
       // nor its horizontal centering.
       CallInfoBar(userId,userName,onClick)
    }
}
