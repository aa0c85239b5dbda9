/*
 * Handles a tap on a grid card by recording the card's value as the field's answer in the view
 * model and updating the card's selected flag. Multi-select toggles the value in a list shared
 * with the caller and stores that list, while single select stores the one value and moves on.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.content.Context
import com.zoho.chat.kiosk.presentation.KioskFieldValuesData
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.chat.kiosk.presentation.widgets.CommonCardData
import com.zoho.cliq.chatclient.CliqUser
import kotlin.jvm.internal.Ref

internal class KioskGridCardSelectLambda(
    private val fieldName: String?,
    private val isMultiSelect: Boolean,
    private val selectedList: ArrayList<String>,
    private val cardDataValue: Ref.ObjectRef<CommonCardData>,
    private val kioskViewModel: KioskViewModel,
    private val type: String,
    private val cliqUser: CliqUser,
    private val context: Context
) : (Boolean) -> Unit {

    override fun invoke(isSelected: Boolean) {
        // With no field name nothing is stored and nothing advances; only the card's selected flag
        // below changes.
        if (fieldName != null) {
        if (isMultiSelect) {
            // Toggle example: with the list [a, b], card value a leaves [b], while card value c
            // gives [a, b, c].
            if (selectedList.contains(cardDataValue.element.value)) {
                selectedList.remove(cardDataValue.element.value)
            } else {
                selectedList.add(cardDataValue.element.value)
            }
            // The same list object that was just changed is passed, so the caller's list and the
            // stored value start from the same entries.
            kioskViewModel.updateFieldValueMap(
                fieldName,
                KioskFieldValuesData(
                    type,
                    null,
                    selectedList
                )
            )
        } else {
            kioskViewModel.updateFieldValueMap(
                fieldName,
                KioskFieldValuesData(
                    type,
                    cardDataValue.element.value
                )
            )
        }
        // Single selection advances to the next field right away
        if (!isMultiSelect) {
            kioskViewModel.moveToNext(cliqUser, context, true)
        }
    }
    // This runs on every tap and replaces the card held in the shared ref, so the creator reading
    // cardDataValue sees the new flag.
    cardDataValue.element = cardDataValue.element.copy(isSelected = isSelected)
    }

}
