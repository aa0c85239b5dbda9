/*
 * Holds the values that ComputeDiffUseCase works on: one selection's position, size and cell range
 * beside a second set prefixed acsb. Nothing is forwarded or derived here; every field is a plain
 * variable that starts at zero and is filled by the caller.
 */
package com.zoho.grid.android.zgridview.grid.selection

import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.ComputeDiffUseCase

class ComputeDiffInputImpl : ComputeDiffUseCase.ComputeDiffInput() {
    override var left: Float = 0f
    override var top: Float = 0f
    override var wdt: Float = 0f
    override var ht: Float = 0f
    override var startRow: Int = 0
    override var startCol: Int = 0
    override var endRow: Int = 0
    override var endCol: Int = 0
    override var acsbLeft: Float = 0f
    override var acsbTop: Float = 0f
    override var acsbWdt: Float = 0f
    override var acsbHt: Float = 0f
    override var acsbStartRow: Int = 0
    override var acsbStartCol: Int = 0
    override var acsbEndRow: Int = 0
    override var acsbEndCol: Int = 0
}
