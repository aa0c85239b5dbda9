/*
 * Sizing modes the zoom layout modifiers store for each child.
 */
package com.zoho.media.player.ui

enum class ScaleType {
    Fit, Fill, Auto
}
