/*
 * Two sizing choices, Wrap and Expand, for a layout to pick from.
 */
package com.zoho.chat.ui.composables.flexbox

enum class SizeMode {
    Wrap,
    Expand
}
