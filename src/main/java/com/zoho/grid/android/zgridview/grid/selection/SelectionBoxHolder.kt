/*
 * Tracks the grid's selection boxes: one main box, an optional active-cell box, a copy-paste box,
 * a cell-edit box and a list of temporary boxes. It also turns their positions into rectangles for
 * painting selected row and column headers. Boxes built by createSelectionBox are wired to the
 * grid manager's gesture handler. addSelectionBoxView registers extra boxes in the temporary list,
 * which touch lookup, view refresh and header painting then walk. mainSelectionBox is lateinit, so
 * getSelectedSelectionBox, setSelectionType and updateAllSelectionBoxView throw if they run before
 * it is assigned.
 */
package com.zoho.grid.android.zgridview.grid.selection

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.range.GRange

class SelectionBoxHolder(private val context: Context, private val gridViewController: GridViewController) {

    /**
     * Set only by createCopyPasteBox and cleared by removeCopyPasteBox; updateAllSelectionBoxView
     * refreshes the copy-paste box only while this is true.
     */
    private var isCopyPasteSelectionBoxEnabled: Boolean = false

    internal lateinit var mainSelectionBox: CustomSelectionBox

    internal var activeCellSelectionBox: CustomSelectionBox? = null

    internal var copyPasteSelectionBox: CustomSelectionBox? = null

    internal var cellEditSelectionBox: CustomSelectionBox? = null

    internal var temporarySelectionBoxArray: ArrayList<CustomSelectionBox> = arrayListOf()

    /**
     * Read-only alias of the temporary list, used by the touch lookup.
     */
    private val selectionBoxArray: ArrayList<CustomSelectionBox>
        get() = temporarySelectionBoxArray

    /**
     * Holds rectangles as consecutive groups of four floats (left, top, right, bottom), so two
     * rectangles make an array of eight; addSelectedHeaderPoints picks which of the three arrays
     * gets a rectangle.
     */
    internal var cellSelectionPoints = floatArrayOf()

    internal var headerSelectionPoints = floatArrayOf()

    internal var temporarySelectionPoints = floatArrayOf()


    private fun addSelectedHeaderPoints(left: Float, top: Float, right: Float, bottom: Float, paintColor: Int) {

        // Routing is by exact color match: headers_selection_color goes to header points,
        // header_bg_color goes to temporary points, and any other color goes to cell points. Each
        // append builds a new array with plus.
        if (paintColor == ContextCompat.getColor(context, R.color.headers_selection_color)) {

            headerSelectionPoints = headerSelectionPoints.plus(floatArrayOf(left, top, right, bottom))
        } else if (paintColor == ContextCompat.getColor(context, R.color.header_bg_color)) {

            temporarySelectionPoints = temporarySelectionPoints.plus(floatArrayOf(left, top, right, bottom))
        } else {

            cellSelectionPoints = cellSelectionPoints.plus(floatArrayOf(left, top, right, bottom))
        }

    }


    private fun setGridManagerListener(csb: CustomSelectionBox){

        csb.setGridManagerListner(gridViewController.gridManager.selectionBoxGestureHandler)

    }

    internal fun addSelectionBoxView(csb: CustomSelectionBox) {

        setGridManagerListener(csb)

        temporarySelectionBoxArray.add(csb)

        // A "cell_edit" box is also recorded as cellEditSelectionBox while staying in the
        // temporary list.
        if(csb.selectionBoxType.equals("cell_edit")){

            cellEditSelectionBox = csb
        }


    }



    fun clearSelectedHeaderPaint() {

        cellSelectionPoints = floatArrayOf()
        headerSelectionPoints = floatArrayOf()
        temporarySelectionPoints = floatArrayOf()

    }

    internal fun clearTemporarySelectionBox() {

        temporarySelectionBoxArray.clear()

    }

    internal fun createActiveRangeBox(range: GRange<Any>?): CustomSelectionBox {

        // A reused box is resized only when a range is given and is always forced non-touchable
        // with hidden handles; a newly built box does not get those two settings here.
        if(activeCellSelectionBox!=null){


            if(range!=null){

                activeCellSelectionBox?.updateSelectionBox(range.startRow, range.endRow, range.startCol, range.endCol)

            }

            activeCellSelectionBox!!.selectionBoxType = "ActiveCellSelection"

            activeCellSelectionBox!!.isTouchable = false

            activeCellSelectionBox!!.hideHandles = true
        }else{

                activeCellSelectionBox = createSelectionBox(range, "ActiveCellSelection")

        }

        return activeCellSelectionBox!!

    }



    internal fun createCopyPasteBox(range: GRange<Any>? ): CustomSelectionBox {

        // Each call replaces any earlier copy-paste box.
        copyPasteSelectionBox = createSelectionBox(range, "CopyPaste")

        isCopyPasteSelectionBoxEnabled = true

        return copyPasteSelectionBox!!

    }


    internal fun createSelectionBox(rng: GRange<Any>?, type: String): CustomSelectionBox {

        val csb = CustomSelectionBox(context, type, gridViewController).apply {

           setGridManagerListner(gridViewController.gridManager.selectionBoxGestureHandler)

            // With a null range, the box keeps whatever bounds its constructor gave it.
            rng?.let {

                updateSelectionBox(it.startRow, it.endRow, it.startCol, it.endCol)
            }
        }

        return csb

    }



    // The main selection box takes priority over the temporary ones when both are hit
    internal fun getSelectedSelectionBox(x: Float, y: Float, eventSource: Int?): CustomSelectionBox? {
        var csb: CustomSelectionBox? = null
        // Temporary boxes are tested in list order, and the first visible, touchable box whose
        // onDown accepts the point wins.
        for (csbView in selectionBoxArray) {
            if (csbView.getIsTouchable() && csbView.visibility == View.VISIBLE && csbView.onDown(x, y, eventSource)) {

                csb = csbView
                break
            }
        }

        // onDown is still called on the main box even when a temporary box already matched.
        if(mainSelectionBox.getIsTouchable() && mainSelectionBox.visibility == View.VISIBLE && mainSelectionBox.onDown(x, y, eventSource)) {

            csb = mainSelectionBox

        }

        return csb
    }


    internal fun removeActiveCellEditView(){

        // Only the reference is dropped; the box stays in temporarySelectionBoxArray.
        cellEditSelectionBox?.let{

            setCellEditSelectionBox(null)

        }

    }


    internal fun removeActiveRangeBox(){

        // Only the reference is dropped; no view is removed here.
        activeCellSelectionBox = null
    }

    internal fun removeCopyPasteBox(){

        copyPasteSelectionBox = null
        isCopyPasteSelectionBoxEnabled = false


    }



    internal fun removeSelectionBoxView(csb: CustomSelectionBox){

        temporarySelectionBoxArray.remove(csb)

    }


    fun setCellEditSelectionBox(cellEditSelectionBox: CustomSelectionBox?){

        this.cellEditSelectionBox = cellEditSelectionBox
    }


    internal fun setSelectionType(i: Int){

        mainSelectionBox.setSelectionType(i)
    }



    internal fun updateAllSelectionBoxView(){
        // The copy-paste box is refreshed last and only while its flag is set.
        activeCellSelectionBox?.updateSelectionView()
        mainSelectionBox.updateSelectionView()

        for (index in temporarySelectionBoxArray){

            index.updateSelectionView()
        }

        cellEditSelectionBox?.updateSelectionView()

        if(isCopyPasteSelectionBoxEnabled){

            copyPasteSelectionBox?.updateSelectionView()

        }


    }

    fun updateSelectedHeaderPaint(){

        // Rebuilds all header rectangles from scratch, so boxes that are removed or hidden stop
        // being painted.
        clearSelectedHeaderPaint()

        val rawViewModel = gridViewController

        for (csb in temporarySelectionBoxArray) {
            // Each visible box adds a row-header strip over its vertical extent and a
            // column-header strip over its horizontal extent.
            if (csb.visibility == View.VISIBLE) {

                // In RTL the row header sits at the right edge and x is mirrored. With canvas
                // width 1000, header width 50, box left 200 and width 100, the row strip spans x
                // 950–1000 and the column strip spans x 700–800.
                if (rawViewModel.isRtl) {
                    addSelectedHeaderPoints(
                        rawViewModel.canvasCellView.getWidth() - rawViewModel.getRowHeaderWidth(),
                        csb.getmTop(), rawViewModel.canvasCellView.getWidth().toFloat(),
                        csb.getmTop() + csb.getHt(), csb.selectedRowHeaderPaint.getColor()
                    )

                    addSelectedHeaderPoints(
                        rawViewModel.canvasCellView.getWidth() - csb.getmLeft() - csb.getWt(),
                        0f, rawViewModel.canvasCellView.getWidth() - csb.getmLeft(), rawViewModel.getColHeaderHeight(),

                        csb.selectedColumnHeaderPaint.getColor()
                    )
                } else {
                    addSelectedHeaderPoints(
                        0f, csb.getmTop(),
                        rawViewModel.getRowHeaderWidth(), csb.getmTop() + csb.getHt(), csb.selectedRowHeaderPaint.getColor()
                    )

                    addSelectedHeaderPoints(
                        csb.getmLeft(),
                        0f, csb.getmLeft() + csb.getWt(), rawViewModel.getColHeaderHeight(),

                        csb.selectedColumnHeaderPaint.getColor()
                    )
                }
            }

        }




    }



}
