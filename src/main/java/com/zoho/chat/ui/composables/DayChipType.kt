/*
 * Chip styles read by getBackgroundModifier: Type1 is filled, and Type2 is outlined until
 * selected.
 */
package com.zoho.chat.ui.composables

enum class DayChipType {Type1, Type2}
