/*
 * Two directions a layout can run in: horizontal or vertical.
 */
package com.zoho.chat.ui.composables.flexbox

enum class LayoutOrientation {
    Horizontal,
    Vertical
}
