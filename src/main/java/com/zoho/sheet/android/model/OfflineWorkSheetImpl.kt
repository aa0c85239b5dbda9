/*
 * Creates offline sheet objects on demand, giving each one the shared engine workbook for its cell
 * reads.
 */
package com.zoho.sheet.android.model

import com.adventnet.zoho.websheet.model.Workbook
import com.zoho.sheet.android.data.workbook.WorkSheetImpl
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.data.workbook.Workbook as ZSWorkbook

class OfflineWorkSheetImpl(workBook: ZSWorkbook, val engineWb:Workbook) : WorkSheetImpl(workBook) {

    /**
     * Returns a new sheet only for a known id with no existing object, appending it to sheetList;
     * an unknown or already-built id gives null.
     */
    override fun createSheetObject(sheetId: String): Sheet? {
        val properties: SheetProperties? = sheetPropertiesList[sheetId]
        var sheetImpl: Sheet? = null
        if (properties != null) {
            if (!isSheetObjAvailable(sheetId)) {
                sheetImpl = OfflineSheetImpl(engineWb,workbook,properties)
                sheetList.add(sheetImpl)
            }
        }
        return sheetImpl
    }
}
