package com.zoho.chat.ui.composables

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * An element position provider that positions the popup content as close as possible to the
 * specified offset position within the element's bounds and also in the window's bounds.
 *
 * @param contentOffset Popup content's offset from the original popup position
 * @param density The density of the screen
 * @param onPositionCalculated A callback to be invoked when the provider has calculated the popup
 * position.
 */
class PopupMenuPositionPositionProvider(
    private val contentOffset: DpOffset,
    private val density: Density,
    val onPositionCalculated: (IntRect, IntRect) -> Unit = { _, _ -> },
) : PopupPositionProvider {
    // Returns the popup's top-left offset. Candidate positions are tried in order, and the first
    // that fits inside the window is used.
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val verticalMargin = with(density) { MenuVerticalMargin.roundToPx() }
        val contentOffsetPx = with(density) { contentOffset.x.roundToPx() }
        val contentYOffsetPx = with(density) { contentOffset.y.roundToPx() }

        // Compute horizontal position.
        val leftToAnchorLeft = anchorBounds.left + contentOffsetPx
        // Places the popup's right edge at the anchor's right edge, inset by the horizontal
        // offset.
        val leftToAnchorRight = anchorBounds.right - contentOffsetPx - popupContentSize.width
        val rightToWindowRight = windowSize.width - popupContentSize.width
        // If the anchor starts off the left edge, the popup is pinned to x = 0. Otherwise it is
        // pinned to the window's right edge.
        val leftToWindowLeft = if (anchorBounds.left < 0) 0 else rightToWindowRight
        val rightToWindowLeft = if (anchorBounds.right <= windowSize.width) 0 else rightToWindowRight

        // For example, with window width 1000, popup 300, anchor 800..900 and no offset in LTR:
        // 800 overflows, so x = 900 - 300 = 600. If nothing fits, the popup is aligned to the
        // anchor's right even if it overflows.
        val x =
            if (layoutDirection == LayoutDirection.Ltr) {
                sequenceOf(leftToAnchorLeft, leftToAnchorRight, leftToWindowLeft)
            } else {
                sequenceOf(leftToAnchorRight, leftToAnchorLeft, rightToWindowLeft)
            }
                .firstOrNull { it >= 0 && it + popupContentSize.width <= windowSize.width }
      ?: leftToAnchorRight

        // Compute vertical position.
        val topToAnchorBottom = kotlin.math.max(anchorBounds.bottom + contentYOffsetPx, verticalMargin)
        val bottomToAnchorTop = anchorBounds.top - contentYOffsetPx - popupContentSize.height
        // Centers the popup vertically on the anchor's top edge.
        val centerToAnchorTop = anchorBounds.top - popupContentSize.height / 2
        val bottomToWindowBottom = windowSize.height - popupContentSize.height - verticalMargin

        // A candidate must keep the vertical margin at both the top and the bottom. Otherwise the
        // popup is placed above the anchor.
        val y =
                sequenceOf(topToAnchorBottom, bottomToAnchorTop, centerToAnchorTop, bottomToWindowBottom)
                .firstOrNull { it >= verticalMargin && it + popupContentSize.height <= windowSize.height - verticalMargin }
      ?: bottomToAnchorTop

        onPositionCalculated(
            /* anchorBounds = */ anchorBounds,
            /* menuBounds = */
            IntRect(
                left = x,
                top = y,
                right = x + popupContentSize.width,
                bottom = y + popupContentSize.height,
            ),
        )
        return IntOffset(x, y)
    }
}
