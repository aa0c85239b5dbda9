package com.zoho.chat.ui.composables.flexbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment as LibCrossAxisAlignment
import com.google.accompanist.flowlayout.MainAxisAlignment as LibMainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode as LibSizeMode

/**
 * How children of a line are placed along the main axis, and how the free space of the line is
 * shared out.
 */
enum class MainAxisAlignment {
    Center,
    Start,
    End,
    SpaceEvenly,
    SpaceBetween,
    SpaceAround
}

/**
 * Lays its children out in rows, starting a new row when the next child does not fit (chips,
 * day selectors, status options). mainAxisSpacing separates children of a row, crossAxisSpacing
 * the rows; lastLineMainAxisAlignment places a last row that is not full.
 */
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    mainAxisSize: SizeMode = SizeMode.Wrap,
    mainAxisAlignment: MainAxisAlignment = MainAxisAlignment.Start,
    mainAxisSpacing: Dp = 0.dp,
    crossAxisAlignment: FlowCrossAxisAlignment = FlowCrossAxisAlignment.Start,
    crossAxisSpacing: Dp = 0.dp,
    lastLineMainAxisAlignment: MainAxisAlignment = mainAxisAlignment,
    content: @Composable () -> Unit
) {
    @Suppress("DEPRECATION")
    com.google.accompanist.flowlayout.FlowRow(
        modifier = modifier,
        mainAxisSize = mainAxisSize.toLib(),
        mainAxisAlignment = mainAxisAlignment.toLib(),
        mainAxisSpacing = mainAxisSpacing,
        crossAxisAlignment = crossAxisAlignment.toLib(),
        crossAxisSpacing = crossAxisSpacing,
        lastLineMainAxisAlignment = lastLineMainAxisAlignment.toLib(),
        content = content
    )
}

/** Column counterpart of [FlowRow]: children go down, then start a new column. */
@Composable
fun FlowColumn(
    modifier: Modifier = Modifier,
    mainAxisSize: SizeMode = SizeMode.Wrap,
    mainAxisAlignment: MainAxisAlignment = MainAxisAlignment.Start,
    mainAxisSpacing: Dp = 0.dp,
    crossAxisAlignment: FlowCrossAxisAlignment = FlowCrossAxisAlignment.Start,
    crossAxisSpacing: Dp = 0.dp,
    lastLineMainAxisAlignment: MainAxisAlignment = mainAxisAlignment,
    content: @Composable () -> Unit
) {
    @Suppress("DEPRECATION")
    com.google.accompanist.flowlayout.FlowColumn(
        modifier = modifier,
        mainAxisSize = mainAxisSize.toLib(),
        mainAxisAlignment = mainAxisAlignment.toLib(),
        mainAxisSpacing = mainAxisSpacing,
        crossAxisAlignment = crossAxisAlignment.toLib(),
        crossAxisSpacing = crossAxisSpacing,
        lastLineMainAxisAlignment = lastLineMainAxisAlignment.toLib(),
        content = content
    )
}

@Suppress("DEPRECATION")
private fun SizeMode.toLib(): LibSizeMode = when (this) {
    SizeMode.Wrap -> LibSizeMode.Wrap
    SizeMode.Expand -> LibSizeMode.Expand
}

@Suppress("DEPRECATION")
private fun MainAxisAlignment.toLib(): LibMainAxisAlignment = when (this) {
    MainAxisAlignment.Center -> LibMainAxisAlignment.Center
    MainAxisAlignment.Start -> LibMainAxisAlignment.Start
    MainAxisAlignment.End -> LibMainAxisAlignment.End
    MainAxisAlignment.SpaceEvenly -> LibMainAxisAlignment.SpaceEvenly
    MainAxisAlignment.SpaceBetween -> LibMainAxisAlignment.SpaceBetween
    MainAxisAlignment.SpaceAround -> LibMainAxisAlignment.SpaceAround
}

@Suppress("DEPRECATION")
private fun FlowCrossAxisAlignment.toLib(): LibCrossAxisAlignment = when (this) {
    FlowCrossAxisAlignment.Center -> LibCrossAxisAlignment.Center
    FlowCrossAxisAlignment.Start -> LibCrossAxisAlignment.Start
    FlowCrossAxisAlignment.End -> LibCrossAxisAlignment.End
}
