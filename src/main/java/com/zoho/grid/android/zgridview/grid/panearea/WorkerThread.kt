/*
 * Wraps one ComputeGridData job and chooses which computation to run from the constructor that
 * built it. The single-tile constructor takes a bitmap row and column plus a TileInfo and leaves
 * calcMultipleTile false, so call runs calcBitmapData. The range constructor takes only cell
 * bounds and sets the flag true, so call runs calcMultipleBitmapData. callWithReturn runs nothing
 * itself and only reads the calcBitmapData property.
 */
package com.zoho.grid.android.zgridview.grid.panearea

import android.content.Context

import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.SheetGridMeta
import com.zoho.grid.android.zgridview.grid.BitmapCache
import com.zoho.grid.android.zgridview.grid.ComputeGridData
import com.zoho.grid.android.zgridview.grid.helper.TileInfo

class WorkerThread{

    private val computeGridData: ComputeGridData
    /**
     * Set by the constructor but public and mutable, so changing it after construction switches
     * which computation call performs.
     */
    var calcMultipleTile:Boolean
    constructor(
        context: Context,
        rowSt: Int,
        rowEnd: Int,
        colSt: Int,
        colEnd: Int,
        bmRow: Int,
        bmCol: Int,
        paneArea: String,
        tileInfo: TileInfo,
        gridMetaData: GridMetaData,
        sheetGridMeta: SheetGridMeta?,
        mMemoryCache: BitmapCache?,
        redrawList: ArrayList<Pair<Int, Int>>,
        editStartRow: Int?,
        editStartCol: Int?,
        redrawPane: RedrawPane
    ) {
        computeGridData = ComputeGridData(context, rowSt, rowEnd, colSt, colEnd, bmRow, bmCol, paneArea, tileInfo, gridMetaData,
            sheetGridMeta, mMemoryCache, redrawList, editStartRow, editStartCol, redrawPane)
        calcMultipleTile = false
    }

    constructor(
        context: Context,
        rangeStartRow: Int,
        rangeEndRow: Int,
        rangeStartCol: Int,
        rangeEndCol: Int,
        paneArea: String,
        gridMetaData: GridMetaData,
        sheetGridMeta: SheetGridMeta?,
        mMemoryCache: BitmapCache?,
        redrawList: ArrayList<Pair<Int, Int>>,
        editStartRow: Int?,
        editStartCol: Int?,
        redrawPane: RedrawPane
    ) {
        computeGridData = ComputeGridData(context, rangeStartRow, rangeEndRow, rangeStartCol, rangeEndCol, paneArea,
            gridMetaData, sheetGridMeta, mMemoryCache, redrawList, editStartRow, editStartCol, redrawPane)
        calcMultipleTile = true
    }

    fun call() {
        if(calcMultipleTile){
            computeGridData.calcMultipleBitmapData()
        }else{
            computeGridData.calcBitmapData()
        }
    }

    /**
     * Reads calcBitmapData whichever constructor was used. Null when painting was interrupted or
     * produced no tile.
     */
    fun callWithReturn(): Pair<String, TileInfo>? {
        // The result is null when either the pair or its TileInfo is null; otherwise it is
        // repackaged so the TileInfo type is non-null.
        val result = computeGridData.calcBitmapData ?: return null
        val tileInfo = result.second ?: return null
        return Pair(result.first, tileInfo)
    }
}
