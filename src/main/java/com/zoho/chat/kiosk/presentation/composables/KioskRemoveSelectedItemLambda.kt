/*
 * Removes the selected entry at a given index and writes the shortened list back to the view model
 * as the field's multi-select value.
 */
package com.zoho.chat.kiosk.presentation.composables

import com.zoho.chat.kiosk.presentation.KioskFieldValuesData
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.chat.kiosk.presentation.widgets.SelectedItem

internal class KioskRemoveSelectedItemLambda(
    private val selectedList: ArrayList<SelectedItem>,
    private val kioskViewModel: KioskViewModel,
    private val fieldName: String,
    private val itemType: String,
    private val currentItem: KioskFieldValuesData?
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // The same index is removed from selectedList and from currentItem's list, so the two must
        // hold the same entries in the same order.
        selectedList.removeAt(index)
        kioskViewModel.updateFieldValueMap(
            fieldName, KioskFieldValuesData(
                itemType,
                null,
                ArrayList(selectedList.map { it.value!! }),
            )
        )
        currentItem?.multipleSelectionList?.removeAt(index)
        // currentItem and its list must be non-null here, and every SelectedItem value non-null
        // above, or the !! throws.
        kioskViewModel.updateFieldValueMap(
            fieldName, KioskFieldValuesData(
                itemType,
                null,
                ArrayList(currentItem?.multipleSelectionList!!),
            )
        )
    }

}
