/*
 * Lists three vertical placement choices: top, centre and bottom.
 */
package com.zoho.chat.calendar.ui.composables.createevent

enum class VerticalAlignment {
    Top, Center, Bottom
}
