/*
 * Copies a CellMeasurement's padding onto a view, replacing all four padding values it had.
 */
package com.zoho.cliq.chatclient.expressions.models

import android.view.View

fun CellMeasurement.applyPadding(view: View) {
    view.setPadding(
        padding.left,
        padding.top,
        padding.right,
        padding.bottom
    )
}
