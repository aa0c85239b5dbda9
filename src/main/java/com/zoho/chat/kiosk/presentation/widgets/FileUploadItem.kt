/*
 * Draws one row for a file being uploaded: a 48 dp thumbnail, the file name and size stacked
 * beside it, and a close button. The thumbnail comes from fileImage, which turns the string into a
 * Uri and loads it with Coil's async painter. While isUploadSuccess is false, a small spinner sits
 * before the size text. Once it is true, the spinner is dropped and the size moves left. The close
 * button hands imageUrl back to onRemove, so that string is how the caller tells rows apart.
 */
package com.zoho.chat.kiosk.presentation.widgets

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.zoho.chat.R
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.ui.composables.textPrimary

/**
 * Keeps no state of its own, so the caller must set isUploadSuccess and remove the item from its
 * list when onRemove fires, or the row stays as it is.
 */
@Composable
fun FileUploadItem(
    modifier: Modifier = Modifier,
    imageUrl: String,
    fileName: String,
    fileSize: String,
    isUploadSuccess: Boolean = false,
    onRemove: (String) -> Unit
) {
    // Only start, top and bottom are padded; on the trailing side, the 48 dp close button provides
    // the spacing.
    Row(
        modifier = modifier
            .padding(
                start = 16.dp,
                top = 12.dp,
                bottom = 12.dp
            )
    ) {
        fileImage(imageUrl)
        Spacer(Modifier.width(12.dp))
        // weight(1f) comes from the enclosing Row, so this column takes whatever width the
        // thumbnail and button leave, and a long name is cut short with an ellipsis instead of
        // pushing the button off screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = fileName,
                style = TextStyle.Default.copy(
                    color = MaterialTheme.colors.textPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                ),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row {
                // The spinner and its 4 dp gap are emitted only while the upload is pending.
                if (!isUploadSuccess) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = MaterialTheme.cliqColors.themeColor,
                        strokeWidth = 2.dp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = fileSize,
                    style = TextStyle.Default.copy(
                        color = MaterialTheme.colors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal
                    ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // Passes imageUrl, not fileName, so the caller matches the row to remove by its address.
        IconButton(
            onClick = { onRemove.invoke(imageUrl) },
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_black),
                contentDescription = null,
                tint = MaterialTheme.colors.textPrimary
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FileUploadItemPreview() {
    // Shows the dark variant with theme 1; onRemove does nothing because the preview has no list
    // to update.
    CliqTheme(lightTheme = false, themeId = 1) {
        FileUploadItem(
            modifier = Modifier
                .fillMaxWidth(),
            imageUrl = "https://files.example/apiv2/files/2cc85686019f27f0b83f8de75fd26d3a844975ad8a920978688536637f17896f/v1",
            fileName = "image.jpeg",
            fileSize = "134.9 KB",
            isUploadSuccess = false,
            onRemove = {}
        )
    }
}

/**
 * Uri.parse accepts any string without checking it, so content, file and http addresses all reach
 * Coil; if an address cannot be loaded, the box stays blank because no placeholder or error
 * painter is given.
 */
@Composable
fun fileImage(uriString: String) {
    // Parse the string to an Android Uri object
    val parsedUri = Uri.parse(uriString)
    val painter = rememberAsyncImagePainter(model = parsedUri)
    // FillWidth scales the image to the 48 dp width and keeps its aspect ratio, so a tall image is
    // cut off at the box edges, whose corners are rounded by the 6 dp clip.
    Image(
        painter = painter,
        contentDescription = "123",
        modifier = Modifier
            .size(48.dp)
            .clip(RoundedCornerShape(6.dp)),
        contentScale = ContentScale.FillWidth,
    )
}
