/*
 * Places two composables at the opposite horizontal edges of one row and narrows them when their
 * combined natural width exceeds the maximum width minus a minimum gap. A SubcomposeLayout
 * composes both slots twice: first at their natural sizes to learn their widths, then again with
 * exact widths chosen by a 40/60 split rule. The chosen widths go through remembered state before
 * the final measure. getYOffset aligns each item vertically inside the tallest one's height, and
 * the preview pairs an action text with an icon box.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import androidx.compose.material.MaterialTheme
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.cliqColors

@Composable
fun HorizontalPolesLayout(
    modifier: Modifier = Modifier,
    startContent: @Composable () -> Unit,
    endContent: @Composable () -> Unit,
    alignment: VerticalAlignment = VerticalAlignment.Center,
    minPaddingBetween: Dp = 0.dp
) {
    // Both holders are recreated whenever modifier or minPaddingBetween changes, and each measure
    // pass overwrites them.
    val startItemWidthState = remember(modifier,minPaddingBetween) { mutableStateOf<Int?>(null) }
    val endItemWidthState = remember(modifier,minPaddingBetween) { mutableStateOf<Int?>(null) }

    SubcomposeLayout(modifier = modifier) { constraints: Constraints ->
        val subComposeMeasurement =
            subcompose("measure") {
                startContent.invoke()
                endContent.invoke()
            }
        // Measurables are counted per emitted top-level node, not per lambda, so a slot that emits
        // two roots uses up both positions.
        if (subComposeMeasurement.size > 2) {
            throw IllegalArgumentException("Total direct children for horizontal poles should be at-most 2.")
        }

        val startItemMeasure = subComposeMeasurement.first().measure(constraints)
        val endItemMeasure =  if (subComposeMeasurement.size >= 2) subComposeMeasurement.last().measure(constraints) else null

        // Subtracting the gap in pixels makes this a Float, so the comparisons below mix Int and
        // Float.
        val availableWidth = constraints.maxWidth - minPaddingBetween.toPx()
        val finalContentWidth = startItemMeasure.width + (endItemMeasure?.width ?: 0)
        var startAvailableWidth = 0.0
        var endAvailableWidth = 0.0
        when {
            // With 1000 px available, start 300 and end 800 overflow (1100). Since 300 ≤ 400,
            // start keeps 300 and end gets 700. With start 500 and end 550, only end fits its 600
            // share, so end keeps 550 and start gets 450.
            finalContentWidth > availableWidth -> {
                val startPaddingPercent = 40
                val endPaddingPercent = 60
                when {
                    // if not both poles exceed their share, one pole keeps its width and the other takes the rest
                    startItemMeasure.width <= availableWidth * (startPaddingPercent / 100.0) || (endItemMeasure?.width ?: 0) <= availableWidth * (endPaddingPercent / 100.0) -> {
                        // The strict < here differs from the ≤ above: with start exactly 400 and
                        // end 700, this goes to the else branch, so end keeps 700 and start gets
                        // 300.
                        if (startItemMeasure.width < availableWidth * (startPaddingPercent / 100.0)) {
                            startAvailableWidth = startItemMeasure.width.toDouble()
                            endAvailableWidth = (availableWidth*1.0 - startItemMeasure.width)
                        } else {
                            endAvailableWidth = (endItemMeasure?.width ?: 0).toDouble()
                            startAvailableWidth = (availableWidth*1.0 - (endItemMeasure?.width ?: 0))
                        }
                    }
                    else -> {
                        //if both exceed, assign percentage based dimens
                        startAvailableWidth = (availableWidth*(startPaddingPercent /100.0)).toDouble()
                        // With start 500 and end 700, both exceed their shares, so they get 400
                        // and 600.
                        endAvailableWidth = (availableWidth*(endPaddingPercent /100.0)).toDouble()
                    }
                }
            }
            else -> {
                // When everything fits, each item keeps its natural width, and the gap comes from
                // placing the two items at the far edges.
                startAvailableWidth = startItemMeasure.width.toDouble()
                endAvailableWidth = (endItemMeasure?.width ?: 0).toDouble()
            }
        }

        // toInt truncates, so the two widths can add up to slightly less than availableWidth.
        startItemWidthState.value = startAvailableWidth.toInt()
        endItemWidthState.value = endAvailableWidth.toInt()

        val startItemWidth = startItemWidthState.value
        val endItemWidth = endItemWidthState.value

        if (startItemWidth != null && endItemWidth != null) {
            // This needs a slot id distinct from the measuring pass, because one measure pass
            // cannot subcompose the same slot id twice. Setting minWidth equal to maxWidth forces
            // each item to exactly its assigned width. Index 0 gets the start width, and any later
            // index gets the end width.
            val firstMeasure =
                subcompose("actualLayout") {
                    startContent.invoke()
                    endContent.invoke()
                }.mapIndexed { index, measurable ->
                    measurable.measure(
                        constraints.copy(
                            minWidth = if (index == 0) startItemWidth else endItemWidth,
                            maxWidth = if (index == 0) startItemWidth else endItemWidth,
                        ),
                    )
                }

            val totalWidth = constraints.maxWidth
            // The row is as tall as its tallest item, and both items are aligned against that
            // height.
            val totalHeight = firstMeasure.maxOf { it.height }

            // The layout always takes the full maxWidth. placeRelative puts the first item at the
            // start edge and the last flush against the end edge, and it mirrors both positions in
            // right-to-left layouts.
            layout(totalWidth, totalHeight) {
                firstMeasure.first().placeRelative(0, getYOffset(firstMeasure.first(), totalHeight, alignment))
                if (firstMeasure.size > 1) firstMeasure.last().placeRelative(totalWidth - firstMeasure.last().width, getYOffset(firstMeasure.last(), totalHeight, alignment))
            }
        } else {
            layout(0,0) {

            }
        }
    }
}

/**
 * With a parent 30 px tall and a child 21 px tall, Center gives (30 − 21) / 2 = 4 by integer
 * division and Bottom gives 9. Any other alignment value puts the child at the top.
 */
private fun getYOffset(placeable: Placeable, parentHeight: Int, verticalAlignment: VerticalAlignment) =
    when (verticalAlignment) {
        VerticalAlignment.Center -> (parentHeight - placeable.height) / 2
        VerticalAlignment.Bottom -> parentHeight - placeable.height
        else -> 0
    }


/**
 * The preview uses fillMaxWidth so the layout has a bounded maxWidth to split between the two
 * poles.
 */
@Composable
@Preview
fun PolesLayoutPreview() {
    CliqTheme(themeId = 1) {
        HorizontalPolesLayout(
            modifier = Modifier
                .fillMaxWidth(),
            startContent = {
                ClickableActionText(
                    iconName = "U+E95A",
                    textResId = com.zoho.cliqlocalization.R.string.cliq_text_discard,
                    color = MaterialTheme.cliqColors.themeColor,
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .heightIn(min = 24.dp)
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = null,
                        ) { },
                )
            },
            endContent = {

                Box(
                    contentAlignment = Alignment.Center,
                    modifier =
                        Modifier
                            .defaultMinSize(minWidth = 72.dp)
                            .wrapContentWidth()
                            .background(
                                color = MaterialTheme.cliqColors.surface.white3,
                                shape = RoundedCornerShape(8.dp),
                            )

                ) {
                    // The surrounding Box enforces a 72 dp minimum width, which becomes the end
                    // pole's natural width in the measuring pass.
                    AppThemedCliqImageView(
                        iconCode = "U+E913",
                        color = MaterialTheme.cliqColors.text.primary1,
                        modifier = Modifier
                            .heightIn(min = 24.dp)
                            .size(20.dp),
                    )
                }
            },
        )
    }
}
