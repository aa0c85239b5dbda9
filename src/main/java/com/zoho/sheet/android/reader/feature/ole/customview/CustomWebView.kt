/*
 * A WebView in which every constructor enables file access in its settings, so the view can load
 * file-scheme content whether it is built in code or inflated from layout XML.
 */
package com.zoho.sheet.android.reader.feature.ole.customview

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.webkit.WebView

class CustomWebView: WebView {


    /**
     * All four constructors repeat the same setting after the superclass constructor, because each
     * entry point must apply it on its own.
     */
    constructor(context: Context): super(context) { settings.apply {
        allowFileAccess = true  } }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) { settings.apply {
        allowFileAccess = true } }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):
            super(context, attrs, defStyleAttr) { settings.apply {
        allowFileAccess = true } }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int):
            super(context, attrs, defStyleAttr, defStyleRes) { settings.apply {
        allowFileAccess = true } }

    override fun onDragEvent(event: DragEvent): Boolean {
        // Drag events are not consumed by this view
        return false
    }
}
