/*
 * Holds three composable lambdas. The BoxScope and RowScope ones have empty bodies and draw
 * nothing. The third fetches a user through CommonUtil with the current context and the key "111",
 * then renders UserContactItem with a fixed name, description, id "1", and 16 by 10 dp padding.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zoho.cliq.chatclient.utils.CommonUtil

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsContactItemKt {
    @JvmField
    val lambda_1: @Composable BoxScope.() -> Unit = {
    }

    @JvmField
    val lambda_2: @Composable RowScope.() -> Unit = {
    }

    /**
     * imageSize receives avatarSize.value, the bare Float 40f rather than a Dp.
     */
    @JvmField
    val lambda_3: @Composable () -> Unit = {
        val currentUser =
            CommonUtil
                .getCurrentUser(LocalContext.current, "111")
        val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
        val avatarSize = 40.dp
        UserContactItem(
            currentUser,
            profileName = "John Hammond",
            imageSize = avatarSize.value,
            description = "CEO - InGen Technologies",
            userId = "1",
            paddingValues = contentPadding,
        )
    }
}
