/*
 * Defines a reusable lazy-list header that draws the "set your status" label: a 24dp gap, then the
 * label in the theme's secondary text colour at 15sp medium weight, padded 16dp sideways and 11dp
 * vertically, then an 8dp gap.
 */
package com.zoho.chat.remotework.ui.activities

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.adapter.getSecondaryTextColor

/**
 * Keeping the header as a stored value means every list that uses it shares one lambda instead of
 * creating a new one on each composition.
 */
class ComposableSingletons {
  companion object {
    @JvmField
    internal val setYourStatusHeader: @Composable LazyItemScope.() -> Unit = {
              Spacer(
                modifier=Modifier.height(24.dp),
              )
              Text(
          		text = stringResource(R.string.set_your_status),
         		modifier = Modifier.padding(horizontal = 16.dp, vertical = 11.dp),
         		color = MaterialTheme.getSecondaryTextColor(),
              fontSize = 15.sp,
              fontWeight = FontWeight.Medium
              );
              Spacer(
                modifier=Modifier.height(8.dp),
              )
          }
  }
}
