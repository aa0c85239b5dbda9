package com.zoho.sheet.android.reader.feature.sheetlist

/**
 * Implementers receive one callback, with the outcome carried in the switched flag.
 */
interface SheetSwitchListener {
    /**
     * onSheetSwitched will be triggered when a sheet is switched
     */
    fun onSheetSwitched(switched: Boolean)
}
