/*
 * Holds reassignable composable lambdas: two emit a 5 dp horizontal gap inside a lazy list item,
 * and one draws a small circular close badge at a Box's bottom-end corner, which is why it takes a
 * BoxScope receiver.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zoho.chat.adapter.getWhite2SurfaceColor

@Suppress("FunctionName")
internal object ComposableSingletonsUsersRowWithClearButtonKt {
    @JvmField
    var lambda1: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(modifier = Modifier.width(5.dp))
    }

    @JvmField
    var lambda2: @Composable BoxScope.() -> Unit = @Composable {
        // Modifiers apply outside-in: the 16 dp circle is filled with the surface color, inset 1
        // dp, filled slate grey, then inset 2 dp more, leaving a 1 dp ring around a grey disc and
        // a 16 − 2 − 4 = 10 dp icon.
        Icon(
            modifier = (Modifier.align(alignment = Alignment.BottomEnd).size(size = 16.dp))
                    .background(color = MaterialTheme.getWhite2SurfaceColor(), shape = CircleShape)
                    .padding(all = 1.dp)
                    .background(color = MaterialTheme.cliqColors.surface.slateGrey, shape = CircleShape)
                    .padding(all = 2.dp),
            imageVector = Icons.Default.Close,
            tint = CliqColors.primaryWhiteLight,
            contentDescription = null,
        )
    }

    @JvmField
    var lambda3: @Composable LazyItemScope.() -> Unit = @Composable {
        // Same 5 dp gap as lambda1, kept as a separate field.
        Spacer(modifier = Modifier.width(5.dp))
    }
}
