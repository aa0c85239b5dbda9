/*
 * Renders the attachment chips shown for calendar events. AttachmentBaseComponent draws a bordered
 * row with a thumbnail or type icon, the file name, a description line and an optional close
 * button. AttachmentResourceComponent fills the thumbnail slot from either a local image file or a
 * mime-type icon. AttachmentUploadComponent and AttachmentDownloadComponent each collect a state
 * flow from AttachmentManager and turn it into description text, an optional status icon and a
 * resource for the base component. Taps schedule an upload, start a download, or open the
 * downloaded file.
 */
package com.zoho.chat.calendar.ui.composables

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.request.RequestOptions
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.model.AttachmentResource
import com.zoho.chat.ktx.defaultTransformations
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.CliqGlideImage
import com.zoho.chat.ui.composables.MiddleEllipsisText
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.attachments.AttachmentManager
import com.zoho.cliq.chatclient.attachments.AttachmentUploadState
import com.zoho.cliq.chatclient.attachments.DownloadState
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment
import com.zoho.cliq.chatclient.calendar.domain.entities.UploadingEventAttachment
import com.zoho.cliq.chatclient.ktx.obtainUri
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.media.transcoding.mimeType
import com.zoho.chat.chatview.ui.VideoPreviewActivity
import kotlinx.coroutines.launch

/**
 * Lays out one chip whose width is held between minWidth and maxWidth, 160dp to 208dp by default.
 * The whole chip runs onClick. A close icon appears only when onCancelClicked is non-null;
 * otherwise a 16dp spacer keeps the end inset.
 */
@Composable
fun AttachmentBaseComponent(
    modifier: Modifier = Modifier,
    name: String,
    attachmentResource: AttachmentResource,
    descriptiveIcon: ImageVector? = null,
    descriptionText: String,
    mimeType: String,
    minWidth: Dp = 160.dp,
    maxWidth: Dp = 208.dp,
    onClick: () -> Unit,
    onCancelClicked: (() -> Unit)? = null
) {
    // The border and the clip use the same 6dp corner shape, and the clip comes before clickable,
    // so the press ripple stays inside the rounded outline. requiredWidthIn applies the width
    // bounds even when the parent's constraints are tighter or looser.
    Row(
        modifier = modifier
            .defaultMinSize(
                minWidth = minWidth
            )
            .requiredWidthIn(min = minWidth, max = maxWidth)
            .border(
                width = 1.dp,
                color = MaterialTheme.cliqColors.surface.separatorGrey,
                shape = RoundedCornerShape(size = 6.dp)
            )
            .clip(RoundedCornerShape(size = 6.dp))
            .clickable(onClick = onClick)
    ) {
        // With weight(1f, fill = false) the content can shrink to leave room for the trailing icon
        // or spacer, but it never stretches past its own width. The end padding is 0 because that
        // trailing element supplies the gap.
        Row(
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(start = 12.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
        ) {
            AttachmentResourceComponent(
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                attachmentResource = attachmentResource,
                mimeType = mimeType
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                MiddleEllipsisText(text = name, color = MaterialTheme.cliqColors.text.primary1, fontSize = 14.sp, fontWeight = FontWeight.Normal)
                Spacer(modifier = Modifier.height(2.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (descriptiveIcon != null) {
                        Icon(
                            descriptiveIcon,
                            null,
                            modifier = Modifier.size(14.dp),
                            tint = MaterialTheme.cliqColors.themeColor
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                    // The description is forced onto one unwrapped line and cut with an ellipsis,
                    // so long progress strings cannot grow the chip's height.
                    Text(
                        text = descriptionText,
                        color = MaterialTheme.cliqColors.text.tertiary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }
        if (onCancelClicked != null) {
            // The source is remembered so one instance survives recompositions while the cancel
            // icon is shown.
            val interactionSource = remember {
                MutableInteractionSource()
            }
            // Padding comes before clickable, so the tappable area is the inner 18dp square of the
            // 48dp box. The unbounded ripple with a 24dp radius spreads over the full box.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically).size(48.dp).padding(15.dp).clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = 24.dp, color = MaterialTheme.cliqColors.text.primary1),
                    onClick = onCancelClicked
                ).align(Alignment.CenterVertically),
                tint = MaterialTheme.cliqColors.text.tertiary
            )
        } else {
            Spacer(modifier = Modifier.width(16.dp))
        }
    }

}

/**
 * Draws a 28dp square on a rounded lineGrey background. Image resources show their file, loaded
 * with the remembered request options. Other resources show a drawable picked from the mime type
 * and tinted with its paired color. Non-image content gets 4dp of inner padding so the icon sits
 * inside the background, while an image fills the whole square.
 */
@Composable
fun AttachmentResourceComponent(
    modifier: Modifier = Modifier, attachmentResource: AttachmentResource, mimeType: String
) {
    val modifier2 = if (attachmentResource is AttachmentResource.Image) Modifier else Modifier.padding(4.dp)
    val density = LocalDensity.current
    // Built once per composition slot. The pixel override comes from the density at first
    // composition; for example, 28dp at density 2.0 gives 56px.
    val requestOptions = remember {
        RequestOptions().override(with(density) { 28.dp.toPx() }.toInt()).defaultTransformations(3)
    }
    // The drawable and color pair is looked up only for Others and is null for Image resources.
    val colorAndDrawableResPair = if (attachmentResource is AttachmentResource.Others) {
        getColorAndIconResIdForMimeType(mimeType)
    } else {
        null
    }
    // The same 28dp size is converted to pixels on every composition and passed as the image size.
    val sizeInPx = with(LocalDensity.current) { 28.dp.toPx() }
    CliqGlideImage(
        model = if (attachmentResource is AttachmentResource.Image) attachmentResource.file else colorAndDrawableResPair!!.first,
        contentDescription = null,
        modifier = modifier
            .size(size = 28.dp)
            .background(color = MaterialTheme.cliqColors.surface.lineGrey, shape = RoundedCornerShape(size = 3.dp))
            .then(modifier2),
        requestOptions = if (attachmentResource is AttachmentResource.Image) requestOptions else null,
        size = sizeInPx.toInt(),
        colorFilter = if (attachmentResource is AttachmentResource.Others) ColorFilter.tint(colorAndDrawableResPair!!.second) else null
    )

}

/**
 * Attachments of type UploadingEventAttachment follow their upload stream. Any other attachment
 * follows its download stream, so it can show a thumbnail once the file has been fetched. The
 * description starts as the readable file size and is replaced by a progress string while an
 * upload is in progress.
 */
@Composable
fun AttachmentUploadComponent(
    modifier: Modifier = Modifier, cliqUser: CliqUser, attachment: EventAttachment, onCloseIconClicked: () -> Unit
) {

    val coroutineScope = rememberCoroutineScope()

    // This is a var so the branches below can replace the text for this composition only; the
    // remembered size string stays unchanged.
    var descriptionText = remember(attachment.size, attachment.id) {
        FileUtil.readableFileSize(attachment.size)
    }

    // This icon is set only when the upload state is Unavailable. It also decides whether a tap
    // reschedules the upload.
    var descriptiveImageVector: ImageVector? = null

    var resource: AttachmentResource = AttachmentResource.Others

    val isNewAttachment = attachment is UploadingEventAttachment

    if (isNewAttachment) {
        // The stream may be null. In that case nothing is collected, and the chip shows only the
        // plain size with no icon.
        val uploadStateFlow = remember(isNewAttachment) { AttachmentManager.getEventAttachmentUploadStream(attachment.id) }
        val uploadState = uploadStateFlow?.collectAsState()
        // Image uploads show the local file being uploaded as their thumbnail right away, without
        // waiting for the upload to finish.
        resource = if (attachment.contentType.startsWith("image/")) {
            AttachmentResource.Image((attachment as UploadingEventAttachment).uploadingFile)
        } else {
            AttachmentResource.Others
        }
        when (val state = uploadState?.value) {
            is AttachmentUploadState.Unavailable -> {
                descriptiveImageVector = Icons.Filled.Upload
            }

            is AttachmentUploadState.InProgress -> {
                // For example, progress 50 on a 2,000,000-byte file formats 1,000,000 bytes and
                // joins it with "/" to the total size string.
                descriptionText =
                    FileUtil.readableFileSize((state.progress / 100f * attachment.size).toLong(), attachment.size, false) + "/" + descriptionText
            }

            else -> {}
        }
    } else {
        // Until the flow emits, Unavailable(false) is shown.
        val downloadStateFlow = remember(isNewAttachment) { AttachmentManager.getEventAttachmentStream(cliqUser, attachment.id, attachment.name, attachment.size) }
        val downloadStateFlowValue = downloadStateFlow.collectAsState(initial = DownloadState.Unavailable(false))
        // A thumbnail is used only after the download has completed and the state marks the file
        // as an image.
        resource = if (downloadStateFlowValue.value is DownloadState.Completed && (downloadStateFlowValue.value as DownloadState.Completed).isImage) {
            AttachmentResource.Image(
                (downloadStateFlowValue.value as DownloadState.Completed).file
            )
        } else {
            AttachmentResource.Others
        }
    }



    // The chip is allowed up to 240dp, wider than the base default of 208dp.
    AttachmentBaseComponent(
        modifier = modifier,
        name = attachment.name,
        attachmentResource = resource,
        descriptiveIcon = descriptiveImageVector,
        descriptionText = descriptionText,
        mimeType = attachment.contentType,
        maxWidth = 240.dp,
        onClick = {
            if (descriptiveImageVector != null && attachment is UploadingEventAttachment) {
                // A tap schedules the upload only for an uploading attachment whose state is
                // Unavailable. In every other case the tap does nothing.
                AttachmentManager.scheduleUpload(
                    cliqUser, pkId = attachment.id, fileName = attachment.name, file = attachment.uploadingFile
                )
            }
        },
        onCancelClicked = {
            coroutineScope.launch {
                // A pending upload is cancelled first. The parent is then told to remove the chip,
                // whether or not an upload existed.
                if (attachment is UploadingEventAttachment) {
                    AttachmentManager.cancelUpload(attachment.id)
                }
                onCloseIconClicked()
            }
        }
    )
}

/**
 * Follows the download stream for one attachment. The description shows the size, the bytes
 * received against the total, or a retry label after a failure. A tap opens a completed file or
 * starts a download.
 */
@Composable
fun AttachmentDownloadComponent(modifier: Modifier = Modifier, cliqUser: CliqUser, eventId: String, calUid: String, attachment: EventAttachment) {

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The stream is created once per composition slot. Until it emits, collectAsState shows
    // Unavailable with its default arguments.
    val downloadStateFlow = remember {
        AttachmentManager.getEventAttachmentStream(cliqUser, attachment.id, attachment.name, attachment.size)
    }
    val downloadState = downloadStateFlow.collectAsState(initial = DownloadState.Unavailable())
    var descriptionText =
        remember(attachment.size, attachment.id) {
            FileUtil.readableFileSize(attachment.size)
        }

    val state = downloadState.value
    when (state) {
        is DownloadState.Unavailable -> {
            if (state.failed) {
                // After a failure the size is replaced by the retry label, and the download icon
                // is still shown, so a tap starts the download again.
                descriptionText = stringResource(R.string.retry)
            }
        }

        is DownloadState.InProgress -> {
            // Progress is a percentage of the total size. For example, 25 on 4,000,000 bytes
            // formats 1,000,000 bytes, followed by "/" and the total.
            descriptionText =
                "${
                    FileUtil.readableFileSize((state.progress / 100f * attachment.size).toLong(), attachment.size, false)
                }/${descriptionText}"
        }

        else -> {}
    }

    // A thumbnail appears only for a completed download that is an image; every other state uses
    // the mime-type icon.
    val resource = if (state is DownloadState.Completed && state.isImage) {
        AttachmentResource.Image(state.file)
    } else {
        AttachmentResource.Others
    }

    AttachmentBaseComponent(
        modifier = modifier,
        name = attachment.name,
        attachmentResource = resource,
        descriptiveIcon = if (downloadState.value is DownloadState.Unavailable) Icons.Filled.Download else null,
        descriptionText = descriptionText,
        mimeType = attachment.contentType,
        onClick = {
            coroutineScope.launch {
                // The lambda acts on the state captured at the last recomposition, not on a fresh
                // value from the flow.
                when (state) {
                    is DownloadState.Completed -> {
                        // Videos open in VideoPreviewActivity with a file Uri and a title extra.
                        // All other types go to an external ACTION_VIEW viewer through the Uri
                        // returned by obtainUri.
                        if (state.file.mimeType.startsWith("video/")) {
                            val intent = Intent(context, VideoPreviewActivity::class.java)
                            intent.putExtra("title", state.file.name)
                            val videoUri: Uri = Uri.fromFile(state.file)
                            intent.setData(videoUri)
                            context.startActivity(intent)
                        } else {
                            val intent = Intent()
                            intent.setAction(Intent.ACTION_VIEW)
                            intent.setDataAndType(state.file.obtainUri(context), state.file.mimeType)
                            // Read permission is granted so the receiving app can open the Uri it
                            // is given.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            try {
                                context.startActivity(intent)
                            } catch (_: ActivityNotFoundException) {
                                // No installed app can view this file type.
                            }
                        }
                    }

                    is DownloadState.Unavailable -> {
                        // Unavailable covers both the never-fetched and the failed cases, so both
                        // start a download. Taps while a download is in progress fall through to
                        // the empty branch.
                        AttachmentManager.initiateDownload(
                            cliqUser = cliqUser, eventUid = eventId, calUid = calUid, attachmentId = attachment.id, fileName = attachment.name, size = attachment.size
                        )
                    }

                    else -> {}
                }
            }
        }

    )
}

/**
 * Matches mime-type prefixes in order: PDF gets a red document icon, image and video share a red
 * image icon, audio gets a green note icon, and anything else gets a blue file icon. The blue
 * comes from CliqColors directly rather than from the theme. The function is composable because it
 * reads MaterialTheme colors.
 */
@Composable
private fun getColorAndIconResIdForMimeType(mimeType: String): Pair<Int, Color> {
    val colorAndDrawable = when {
        mimeType.startsWith("application/pdf") -> {
            Pair(R.drawable.ic_baseline_picture_as_pdf_24, MaterialTheme.cliqColors.others.androidRed)
        }

        mimeType.startsWith("image/") || mimeType.startsWith("video/") -> {
            Pair(R.drawable.ic_baseline_image_24, MaterialTheme.cliqColors.others.androidRed)
        }

        mimeType.startsWith("audio/") -> {
            Pair(R.drawable.ic_baseline_music_note_24, MaterialTheme.cliqColors.others.androidGreen)
        }

        else -> {
            Pair(R.drawable.ic_baseline_insert_drive_file_24, CliqColors.androidBlue)
        }
    }
    return colorAndDrawable
}
