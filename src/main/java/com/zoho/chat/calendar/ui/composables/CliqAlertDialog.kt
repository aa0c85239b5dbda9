package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.flexbox.FlowRow
import com.zoho.chat.ui.composables.flexbox.MainAxisAlignment
import com.zoho.chat.ui.composables.getCliqColors
import java.util.Locale

val AlertDialogRadius = 4.dp

/**
 * Horizontal (or also can be taken as left,right) padding value for title and description content
 *
 * */
val DefaultHorizontalPaddingValues = PaddingValues(horizontal = 24.dp)

/**
 * Custom Alert Dialog
 *
 * Custom alert dialog implementation
 *
 * @param modifier Modifier for dialog
 * @param onDismissed Callback for event dismissed
 * @param title Title of dialog
 * @param descriptionContent This compose block accept column lambda block and give access to build description UI
 * @param backGroundColor Background color for dialog
 * @param confirmButtonText Confirm button text
 * @param dismissButtonText Dismiss button text
 * @param titleHorizontalPaddingValues Horizontal padding value for title
 * @param descriptionHorizontalPaddingValues Horizontal padding value for description
 * @param confirmButtonTextColor Confirm button text color
 * @param dismissButtonTextColor Dismiss button text color
 * @param onConfirmButtonClicked Callback for confirm button click event
 * @param onDismissButtonClicked Callback for dismiss button click event
 *
 *
 * */
@Composable
fun CliqAlertDialog(
    modifier: Modifier = Modifier,
    onDismissed: () -> Unit,
    title: String? = null,
    descriptionContent: @Composable ColumnScope.() -> Unit,
    backGroundColor: Color = DefaultBackgroundColor,
    confirmButtonText: String? = null,
    dismissButtonText: String? = null,
    titleHorizontalPaddingValues: PaddingValues = DefaultHorizontalPaddingValues,
    descriptionHorizontalPaddingValues: PaddingValues = DefaultHorizontalPaddingValues,
    confirmButtonTextColor: Color = MaterialTheme.getCliqColors().others.androidRed,
    dismissButtonTextColor: Color = MaterialTheme.getTertiaryTextColor(),
    onConfirmButtonClicked: (() -> Unit)? = null,
    onDismissButtonClicked: (() -> Unit)? = null,
) {
    // Turning off the platform default width lets the 280dp cap on the column set the dialog
    // width. With the default on, the window's own width would apply instead.
    Dialog(
        onDismissRequest = onDismissed,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The container's corner radius is AlertDialogRadius. Each button clips to its own
        // separate 4dp shape.
        val shape = RoundedCornerShape(AlertDialogRadius)
        // The same shape is used for both the fill and the clip. The clip keeps button ripples and
        // any description content inside the rounded corners. requiredWidthIn ignores incoming
        // constraints, so the width can reach 280dp even in a narrower window. The title and
        // button row fill it.
        Column(
            modifier = modifier
                .requiredWidthIn(max = 280.dp)
                .background(color = backGroundColor, shape = shape)
                .clip(shape)
        ) {
            Spacer(modifier = Modifier.height(18.dp))
            // A null or empty title drops both the title and its 14dp gap. Content then starts
            // after the 18dp top spacer alone.
            if (!title.isNullOrEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(titleHorizontalPaddingValues)
                        .fillMaxWidth(),
                    color = MaterialTheme.getPrimary1TextColor(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(14.dp))
            }
            Column(
                modifier = Modifier.padding(descriptionHorizontalPaddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The caller's content is laid out top-start inside the description padding. Its
                // width is bounded by the 280dp dialog width minus that padding.
                descriptionContent()
            }
            Spacer(modifier = Modifier.height(18.dp))
            // At least one button is required
            require(dismissButtonText.isNullOrEmpty().not() || confirmButtonText.isNullOrEmpty().not())
            // The require above throws IllegalArgumentException during composition when both
            // button texts are null or empty. By then the title and description have already been
            // composed.
            FlowRow(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                mainAxisAlignment = MainAxisAlignment.End,
                mainAxisSpacing = 6.dp,
                crossAxisSpacing = 6.dp,
            ) {
                // Dismiss is placed before confirm, so with End alignment the confirm button sits
                // at the far end. When the buttons do not fit on one row, FlowRow wraps them with
                // 6dp spacing.
                if (!dismissButtonText.isNullOrEmpty()) {
                    // Keyed on the text, so uppercasing reruns only when the text changes.
                    // Locale.ROOT keeps the casing the same whatever the device locale is.
                    val buttonText = remember(dismissButtonText) {
                        dismissButtonText.uppercase(Locale.ROOT)
                    }
                    Text(
                        text = buttonText,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {
                                // Clicking a button only runs its callback and never closes the
                                // dialog. The caller must hide it, whereas onDismissed fires only
                                // for back presses and outside taps. When a callback is null, the
                                // button still shows a ripple but does nothing.
                                onDismissButtonClicked?.invoke()
                            }
                            .padding(
                                horizontal = 16.dp,
                                vertical = 9.dp
                            ),
                        color = dismissButtonTextColor
                    )
                }
                if (!confirmButtonText.isNullOrEmpty()) {
                    val buttonText =
                        remember(confirmButtonText) { confirmButtonText.uppercase(Locale.ROOT) }
                    Text(
                        text = buttonText,
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {
                                onConfirmButtonClicked?.invoke()
                            }
                            .padding(
                                horizontal = 16.dp,
                                vertical = 9.dp
                            ),
                        color = confirmButtonTextColor
                    )
                }
            }
        }
    }
}

/**
 * Cliq alert dialog
 *
 * Cliq alert dialog implementation that accept description in string format
 *
 * @param onDismissed Callback for event dismissed
 * @param title Title of dialog
 * @param descriptionText Description text in String format
 * @param confirmButtonText Confirm button text
 * @param dismissButtonText Dismiss button text
 * @param backGroundColor Background color for dialog
 * @param confirmButtonTextColor Confirm button text color
 * @param dismissButtonTextColor Dismiss button text color
 * @param onConfirmButtonClicked Callback for confirm button click event
 * @param onDismissButtonClicked Callback for dismiss button click event
 *
 * */
@Composable
fun CliqAlertDialog(
    onDismissed: () -> Unit,
    title: String? = null,
    descriptionText: String,
    confirmButtonText: String? = null,
    dismissButtonText: String? = null,
    backGroundColor: Color = DefaultBackgroundColor,
    confirmButtonTextColor: Color = MaterialTheme.getCliqColors().others.androidRed,
    dismissButtonTextColor: Color = MaterialTheme.getTertiaryTextColor(),
    onConfirmButtonClicked: (() -> Unit)? = null,
    onDismissButtonClicked: (() -> Unit)? = null,
) {
    // This overload passes no modifier or padding, so both sides use
    // DefaultHorizontalPaddingValues (24dp each).
    CliqAlertDialog(
        onDismissed = onDismissed,
        title = title,
        backGroundColor = backGroundColor,
        confirmButtonText = confirmButtonText,
        dismissButtonText = dismissButtonText,
        descriptionContent = {
            Text(
                text = descriptionText,
                color = MaterialTheme.getTertiaryTextColor(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp
            )
        },
        confirmButtonTextColor = confirmButtonTextColor,
        dismissButtonTextColor = dismissButtonTextColor,
        onConfirmButtonClicked = onConfirmButtonClicked,
        onDismissButtonClicked = onDismissButtonClicked
    )
}

@Preview
@Composable
fun CliqAlertDialogPreview1() {
    CliqTheme(themeId = 1) {
        CliqAlertDialog(
            onDismissed = {},
            title = "Do you want to delete the Attachment?",
            descriptionText = "This delete can't be undone!",
            confirmButtonText = "Delete",
            dismissButtonText = "Cancel",
            confirmButtonTextColor = Color.Red,
            dismissButtonTextColor = Color.Black
        )
    }
}

@Preview
@Composable
fun CliqAlertDialogPreview2() {
    CliqTheme(themeId = 1) {
        CliqAlertDialog(
            onDismissed = {},
            title = "Do you want to delete the Attachment?",
            descriptionText = "This delete can't be undone!",
            confirmButtonText = "OK",
            dismissButtonText = "Cancel",
            confirmButtonTextColor = Color.Black,
            dismissButtonTextColor = Color.Black
        )
    }
}

@Preview
@Composable
fun DialogWithoutTitlePreview() {
    CliqTheme(themeId = 1) {
        CliqAlertDialog(
            onDismissed = {},
            descriptionText = "This delete can't be undone!",
            confirmButtonText = "OK",
            dismissButtonText = "Cancel",
            confirmButtonTextColor = Color.Black,
            dismissButtonTextColor = Color.Black
        )
    }
}

/**
 * ReadOnlyComposable lets this getter serve as a default parameter value. It reads the current
 * theme colour on every access.
 */
private val DefaultBackgroundColor: Color
    @ReadOnlyComposable
    @Composable
    get() = MaterialTheme.getCliqColors().surface.white4
