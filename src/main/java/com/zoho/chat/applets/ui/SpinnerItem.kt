/*
 * Holds one spinner label and whether its row shows the checkmark.
 */
package com.zoho.chat.applets.ui

data class SpinnerItem(val value: String, var isSelected: Boolean)
