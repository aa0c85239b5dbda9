/*
 * Builds the list of menu option string resources for a selected embedded object, plus how many of
 * them count as primary. A single output object is cleared and refilled on each call and returned
 * by reference, so a caller must read it before calling again. For charts (oleType 1), view
 * options are always added, and edit options only when the object is editable and the sheet is
 * unlocked. Objects with subType 2, and all other objects, get options only in that editable,
 * unlocked case.
 */
package com.zoho.sheet.android.reader.feature.ole.usecases

import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.viewer.R
import javax.inject.Inject

@ViewModelScope
class OleMenuUseCase @Inject constructor() {

    /**
     * Shared across calls; every returned reference points to this same instance.
     */
    private val oleMenuUseCaseOutput = OleMenuUseCaseOutput()

    fun determineMenuOptions(input: OleMenuUseCaseInput) : OleMenuUseCaseOutput {

        oleMenuUseCaseOutput.options.clear()
        // Reset on every call so that a portrait value of 2 from an earlier chart call does not
        // carry over to the next object.
        oleMenuUseCaseOutput.primaryOptionCount = 3

        val sheetUnlocked = !input.isSheetLocked
        // oleType 1 is a chart
        if (input.oleType == 1) {
            // Example: a 1080 by 1920 display gives 2; a landscape or square display keeps 3. Only
            // charts change this value.
            if (input.displayWidth < input.displayHeight) {
                oleMenuUseCaseOutput.primaryOptionCount = 2
            }

            if (input.chartType == "ANIMATION_CHART") {
                oleMenuUseCaseOutput.options.add(R.string.play_chart)
            }
            oleMenuUseCaseOutput.options.add(R.string.explore_chart)
            // isEditable is an Int flag, and only the exact value 1 enables editing.
            if (input.isEditable == 1 && sheetUnlocked) {
                if (input.chartType == "ANIMATION_CHART") {
                    oleMenuUseCaseOutput.options.add(R.string.reload_chart)
                }
                oleMenuUseCaseOutput.options.add(R.string.edit_chart)
                oleMenuUseCaseOutput.options.add(R.string.delete_chart)
                oleMenuUseCaseOutput.options.add(R.string.clone_chart)
            }
        } else if (input.subType == 2) {
            if (input.isEditable == 1 && sheetUnlocked) {
                // The run option appears only when at least one macro exists; the other three
                // options do not depend on macros.
                if (input.macrosSize > 0) {
                    oleMenuUseCaseOutput.options.add(R.string.run_macro)
                }
                oleMenuUseCaseOutput.options.add(R.string.edit_label)
                oleMenuUseCaseOutput.options.add(R.string.clone)
                oleMenuUseCaseOutput.options.add(R.string.delete)
            }
        } else {
            // A read-only object or a locked sheet leaves the options list empty here.
            if (input.isEditable == 1 && sheetUnlocked) {
                oleMenuUseCaseOutput.options.add(R.string.download)
                oleMenuUseCaseOutput.options.add(R.string.clone)
                oleMenuUseCaseOutput.options.add(R.string.resize_to_original)
                oleMenuUseCaseOutput.options.add(R.string.replace_image)
                oleMenuUseCaseOutput.options.add(R.string.delete)
            }
        }
        return oleMenuUseCaseOutput
    }

    companion object {}

    abstract class OleMenuUseCaseInput {
        abstract var chartType : String?
        abstract var isEditable : Int
        abstract var oleType : Int
        abstract var subType : Int
        abstract var isSheetLocked : Boolean
        abstract var displayWidth : Int
        abstract var displayHeight : Int
        abstract var macrosSize : Int
    }

    class OleMenuUseCaseOutput {
       var primaryOptionCount = 3
       val options = ArrayList<Int>()
    }
}
