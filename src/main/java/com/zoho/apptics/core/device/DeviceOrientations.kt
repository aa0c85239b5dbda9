package com.zoho.apptics.core.device

/**
 * value is what is sent for a screen's orientation.
 */
enum class DeviceOrientations(val value: Int) {
    PORTRAIT(0),
    LANDSCAPE(1)
}
