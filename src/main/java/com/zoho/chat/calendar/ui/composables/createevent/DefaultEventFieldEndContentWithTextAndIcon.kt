/*
 * Draws the trailing side of an event field row: an optional leading icon, a single-line
 * right-aligned text and an optional trailing icon, placed in one ConstraintLayout. Both
 * composables share the same layout. Each element links to its neighbours, so whatever is visible
 * forms a horizontal chain, and a horizontal bias of 1 pushes that chain toward the end edge. The
 * leading icon appears only when text is also present. The two functions differ only in the
 * trailing icon: the first draws a fixed chevron behind a flag, and the second takes the image and
 * tint from a nullable Pair.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zoho.chat.adapter.AdapterUiHelper

/**
 * If text is null or empty, the leading icon and the text are both skipped, so at most the chevron
 * is drawn. The default text colour is read from AdapterUiHelper when no colour is passed.
 */
@Composable
fun DefaultEventFieldEndContentWithTextAndIcon(
    modifier: Modifier = Modifier,
    text: String? = null,
    textColor: Color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
    showTrailingNavigatorIcon: Boolean = false,
    trailingIconModifier: Modifier = Modifier,
    leadingIconContent: (@Composable BoxScope.() -> Unit)? = null
)
{
    ConstraintLayout(modifier = modifier) {
        // Define the references for each element
        val (leadingIconRef, textRef, trailingIconRef) = createRefs()

        // Leading Icon
        if (leadingIconContent != null && !text.isNullOrEmpty()) {
            // This also checks the text, because textRef is only constrained when text is present.
            // The text's start link to leadingIconRef.end is only used inside the text branch,
            // where the icon always exists.
            Box(
                modifier = Modifier.wrapContentSize().constrainAs(leadingIconRef) {
                    // A bias of 1 keeps the icon against the text's start rather than centred in
                    // the free space to its left.
                    linkTo(
                        start = parent.start,
                        end = textRef.start,
                        top = parent.top,
                        bottom = parent.bottom,
                        horizontalBias = 1F
                    )
                },
                contentAlignment = Alignment.Center
            ) {
                leadingIconContent()
            }
        }

        // Title
        if(!text.isNullOrEmpty()) {
            Text(
                text = text,
                modifier = Modifier.constrainAs(textRef) {
                    // The ends switch between the neighbour refs and the parent edges, so hidden
                    // elements leave no gap. For example, with a leading icon, "Daily" and a
                    // chevron, the chain is icon, then text, then chevron, all packed to the end.
                    // A 4.dp space separates the text from the chevron, or from the parent end
                    // when no chevron is shown.
                    linkTo(
                        start = if (leadingIconContent != null) leadingIconRef.end else parent.start,
                        end = if (showTrailingNavigatorIcon) trailingIconRef.start else parent.end,
                        top = parent.top,
                        bottom = parent.bottom,
                        startMargin = 0.dp,
                        endMargin = 4.dp,
                        horizontalBias = 1F
                    )

                    // Lets the text keep its natural width but shrink to fit between its links.
                    // Long text is then cut off with an ellipsis on its single line instead of
                    // pushing the icons out of the row.
                    width = Dimension.preferredWrapContent
                },
                color = textColor, // Text Color
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }

        // The caller's trailingIconModifier is applied before the constraints. This lets callers
        // size or pad the chevron while it stays linked into the chain.
        if(showTrailingNavigatorIcon) {
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                modifier = trailingIconModifier.constrainAs(trailingIconRef) {
                    // Without text, the chevron spans from parent start to parent end, and the
                    // bias of 1 pins it to the end edge.
                    linkTo(
                        start = if (!text.isNullOrEmpty()) textRef.end else parent.start,
                        end = parent.end,
                        top = parent.top,
                        bottom = parent.bottom,
                        horizontalBias = 1F
                    )
                },
                tint = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
            )
        }
    }
}

/**
 * Same layout as the function above, but the trailing icon is optional data instead of a fixed
 * chevron. The Pair's first value is the image and its second value is the tint, and passing null
 * removes the icon and its gap.
 */
@Composable
fun DefaultEventFieldEndContentWithTextAndIcon2(
    modifier: Modifier = Modifier,
    text: String? = null,
    textColor: Color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),

    // trailing content props
    trailingIconDetails: Pair<ImageVector, Color>? = null,
    trailingIconModifier: Modifier = Modifier,
    leadingIconContent: (@Composable BoxScope.() -> Unit)? = null
)
{
    ConstraintLayout(modifier = modifier) {
        // Define the references for each element
        val (leadingIconRef, textRef, trailingIconRef) = createRefs()

        // Leading Icon
        if (leadingIconContent != null && !text.isNullOrEmpty()) {
            Box(
                modifier = Modifier.wrapContentSize().constrainAs(leadingIconRef) {
                    linkTo(
                        start = parent.start,
                        end = textRef.start,
                        top = parent.top,
                        bottom = parent.bottom,
                        horizontalBias = 1F
                    )
                },
                contentAlignment = Alignment.Center
            ) {
                leadingIconContent()
            }
        }

        // Title
        if(!text.isNullOrEmpty()) {
            Text(
                text = text,
                modifier = Modifier.constrainAs(textRef) {
                    // The text's end link depends on whether trailingIconDetails is null, matching
                    // the condition that decides whether trailingIconRef is laid out.
                    linkTo(
                        start = if (leadingIconContent != null) leadingIconRef.end else parent.start,
                        end = if (trailingIconDetails != null) trailingIconRef.start else parent.end,
                        top = parent.top,
                        bottom = parent.bottom,
                        startMargin = 0.dp,
                        endMargin = 4.dp,
                        horizontalBias = 1F
                    )

                    width = Dimension.preferredWrapContent
                },
                color = textColor, // Text Color
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }

        // The tint comes from the caller's Pair, not from AdapterUiHelper as in the chevron
        // version.
        if(trailingIconDetails != null) {
            Icon(
                imageVector = trailingIconDetails.first,
                contentDescription = null,
                modifier = trailingIconModifier.constrainAs(trailingIconRef) {
                    // This mirrors the chevron version: the icon links to the text's end when text
                    // exists, otherwise it sits at the parent's end.
                    linkTo(
                        start = if (!text.isNullOrEmpty()) textRef.end else parent.start,
                        end = parent.end,
                        top = parent.top,
                        bottom = parent.bottom,
                        horizontalBias = 1F
                    )
                },
                tint = trailingIconDetails.second
            )
        }
    }
}
