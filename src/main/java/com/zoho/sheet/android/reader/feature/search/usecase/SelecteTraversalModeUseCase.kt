/*
 * Translates between the numeric traversal-mode codes 250 to 253 and the view ids of the four
 * search-scope options: whole spreadsheet, this sheet, this row and this column.
 */
package com.zoho.sheet.android.reader.feature.search.usecase

import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.viewer.R

import javax.inject.Inject

@ViewModelScope
class SelecteTraversalModeUseCase @Inject constructor() {

    abstract class SelectedTraversalModeUseCaseInput {
        abstract var id: Int
    }

    /**
     * Maps a code to its option id; codes outside 250 to 253 give -1.
     */
    fun setSelectedTraversalMode(input: SelectedTraversalModeUseCaseInput): Int {
        when (input.id) {
            250 -> return R.id.option_search_in_spreadsheet
            251 -> return R.id.option_search_in_this_sheet
            252 -> return R.id.option_search_in_this_row
            253 -> return R.id.option_search_this_column
        }
        return -1
    }

    /**
     * This is the inverse mapping, from option id to code; an unknown id gives -1.
     */
    fun getSelectedTraversalMode(input: SelectedTraversalModeUseCaseInput): Int {
        if (input.id == R.id.option_search_in_spreadsheet)
            return 250
        if (input.id == R.id.option_search_in_this_sheet)
            return 251
        if (input.id == R.id.option_search_in_this_row)
            return 252
        if (input.id == R.id.option_search_this_column)
            return 253

        return -1
    }
}
