/*
 * Holds the state behind a cell note dialog: the sheet, active cell and note text that callers
 * set, plus a bindable flag that tells the data-binding layer when the dialog is shown. The lock
 * checks read the workbook's active sheet on each call, not the stored sheet field, so they follow
 * whichever sheet is active at the time.
 */
package com.zoho.sheet.android.reader.feature.note

import androidx.databinding.Bindable
import com.zoho.sheet.android.viewer.BR
import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.type.Protect
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject

@ViewModelScope
class NoteViewModel @Inject constructor() : ZSBaseViewModel() {

    private val tag = "NoteViewModel"

    @Inject
    lateinit var workbook:Workbook

    var sheet: Sheet? = null

    var activeCell: Range<*>? = null

    var accessedFromHomeView = false

    var noteText: String? = null

    private var _isNoteDialogShown: Boolean = false
    @get:Bindable
    var isNoteDialogShown: Boolean
        get() = _isNoteDialogShown
        set(value) {
            _isNoteDialogShown = value
            // Each assignment notifies the binding, so views bound to isNoteDialogShown refresh
            // even when the value is unchanged.
            notifyPropertyChanged(BR.isNoteDialogShown)
        }

    val activeSheet: Sheet?
        get() = workbook.activeSheet


    init {
        ZSLogger.LOGD(tag, "NoteViewModel")
    }

    /**
     * A cell counts as locked when the active cell range intersects the sheet's protected ranges;
     * with no active sheet or no protected ranges it is treated as unlocked.
     */
    fun isLockedCell(): Boolean {
        val currentSheet = workbook.activeSheet
        val activeCellRange = currentSheet?.activeInfo?.getActiveCellRange()
        if (currentSheet != null) {
            val protectedRanges = currentSheet.protectedRanges
            if (protectedRanges != null) {
                return protectedRanges.isIntersects(activeCellRange as Range<Protect>)
            }
        }
        return false
    }

    /**
     * The lock state is looked up by the sheet's associatedName, so a sheet without one is
     * reported as unlocked.
     */
    fun isLockedSheet(): Boolean {
        val sheet1 = activeSheet
        if (sheet1 != null && sheet1.associatedName != null) {
            return workbook.isLocked(sheet1.associatedName!!)
        }
        return false
    }
}
