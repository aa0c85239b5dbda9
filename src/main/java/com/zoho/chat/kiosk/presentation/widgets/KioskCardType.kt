/*
 * Enumerates three card kinds: SingleSelect, MultiSelect and TextOnly.
 */
package com.zoho.chat.kiosk.presentation.widgets

enum class KioskCardType {
    SingleSelect,
    MultiSelect,
    TextOnly
}
