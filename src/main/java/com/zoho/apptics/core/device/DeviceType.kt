/*
 * Device categories, each paired with a string label such as TAB's "tablet".
 */
package com.zoho.apptics.core.device

enum class DeviceType(val value: String) {
    PHONE("phone"),
    TAB("tablet"),
    TV("Android TV");
}
