/*
 * Chooses the replace action for a find-and-replace request from the find text, match options,
 * lock flags and active cell text. An incoming action of -1 asks for a single replace, which is
 * checked against the locks and the active cell. An action of -2 asks for replace-all, which is
 * checked only against the sheet lock. Null or empty find text, or any other action code, gives
 * -1.
 */
package com.zoho.sheet.android.reader.feature.search.usecase

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.di.ViewModelScope

import java.util.Locale

import javax.inject.Inject

@ViewModelScope
class FindInputUseCase @Inject constructor() {

    abstract class ValidFindInputUseCaseInput {
        abstract var findText: String?
        abstract var replaceText: String?
        abstract var action: Int
        abstract var activeCellData: String?
        abstract var range: Range<*>?
        abstract var matchCase: Boolean
        abstract var matchCell: Boolean
        abstract var isLockedSheet: Boolean
        abstract var isLockedRange: Boolean
    }

    /**
     * These are the result codes of getAction; no action is the unnamed -1.
     */
    companion object {
        const val REPLACE = 1
        const val REPLACE_ALL = 2
        const val LOCK_ERROR = 0
    }


    private fun isValid(findText: String?): Boolean {
        return findText != null && findText.isNotEmpty()
    }

    /**
     * @param input : find text, match options, lock state and active cell data
     * @return : 1 for Replace Operation, 2 for ReplaceAll Operation, 0 for lock error, -1 otherwise.
     */
    fun getAction(input: ValidFindInputUseCaseInput): Int {
        val action = -1
        if (!isValid(input.findText)) return action
        if (input.action == -1) {
            // Locks block a single replace only when a range is given.
            if (input.range != null && (input.isLockedRange || input.isLockedSheet)) return LOCK_ERROR
            else {
                // Example without match case: cell "Total" and find "TAL" give index 2 and a
                // case-insensitive match, so the result is REPLACE. When the find text is absent,
                // indexOf gives -1, and regionMatches at a negative offset returns false.
                val activeCellData = input.activeCellData
                // last case: the text at the lower-cased match position must match the find text, ignoring case unless match case is on
                return if (activeCellData != null && ((input.matchCase && input.matchCell && input.activeCellData == input.findText)
                            || (input.matchCell && input.activeCellData.equals(input.findText, ignoreCase = true))
                            || (input.matchCase && activeCellData.contains(input.findText!!, ignoreCase = false))
                            || activeCellData.regionMatches(
                                activeCellData.lowercase(Locale.getDefault()).indexOf(input.findText!!.lowercase(Locale.getDefault())),
                                input.findText!!, 0, input.findText!!.length, ignoreCase = !input.matchCase))) {
                    REPLACE
                } else {
                    action
                }
            }
        } else if (input.action == -2) {
            if (input.isLockedSheet) return LOCK_ERROR
            return REPLACE_ALL
        }
        return action

    }
}
