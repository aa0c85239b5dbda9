package com.zoho.sheet.android.reader.feature.ole

/**
 * Told by [OlePresenter] once it has laid out the images, charts and buttons of the current sheet
 * (after its presenterInitialized flag is set), e.g. to run work that waits for the OLE views.
 */
fun interface OleInitListener {
    fun onInit()
}
