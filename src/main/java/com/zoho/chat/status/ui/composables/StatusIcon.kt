/*
 * Shows a status icon in Compose by hosting a classic ImageView through AndroidView. The view is
 * created once, and the update block sets the icon, padding and background again on each pass, so
 * each property must be set every time.
 */
package com.zoho.chat.status.ui.composables

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.status.domain.entities.Status

@Composable
fun StatusIcon(
    modifier: Modifier = Modifier,
    sType: Int,
    sCode: Int,
){
    AndroidView(
        factory = { context -> ImageView(context) },
        modifier = modifier,
        update = { imageView ->
            val sIcon : Drawable? = ThemeUtil.getStatusIcon(imageView.context, sType, sCode, 0)

            if (sType == 1 && (sCode == Status.AVAILABLE.statusCode || sCode == Status.BUSY.statusCode || sCode == Status.INVISIBLE.statusCode)  ) {
                // The value is in pixels, since setPadding takes no density into account. With
                // type 1 and an available, busy or invisible code, the icon is drawn 12 px in from
                // each edge.
                val padding = 12f
                imageView.setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
            } else {
                // The reset is needed because the same ImageView stays across updates. Without it,
                // padding from an earlier padded status would stay on the view.
                imageView.setPadding(0, 0, 0, 0)
            }

            val shapeDrawable = GradientDrawable()

            shapeDrawable.setColor(Color.TRANSPARENT)
            imageView.background = shapeDrawable
            imageView.setImageDrawable(sIcon)
        }
    )
}

@Preview
@Composable
fun StatusIconPreview(){
    StatusIcon(
        modifier = Modifier.size(22.dp),
        sType = Status.AVAILABLE.statusCode,
        sCode = 1
    )
}
