/*
 * Tracks the frozen rows and columns of the grid and turns them into a pane mode, frozen strip
 * sizes and frozen scroll offsets. init reads the counts from GridViewController and derives the
 * scroll limits from them. It then calls setFreezedListView to size the strips and choose the
 * pane. Later, scrollFreezeRow and scrollFreezeCol pass a requested offset through a use case and
 * store the result in the grid manager's viewport boundaries. They then compute the visible frozen
 * range and record whether the offset changed. Each use case reads a reused input object that is
 * refilled just before the call.
 */
package com.zoho.grid.android.zgridview.data.freeze

import com.zoho.grid.android.zgridview.controller.GridViewController
import com.zoho.grid.android.zgridview.data.freeze.usecase.FreezedColumnListViewUseCase
import com.zoho.grid.android.zgridview.data.freeze.usecase.FreezedRowListViewUseCase
import com.zoho.grid.android.zgridview.data.freeze.usecase.HorizontalFreezedScrollUseCase
import com.zoho.grid.android.zgridview.data.freeze.usecase.ScrollFreezeColUseCase
import com.zoho.grid.android.zgridview.data.freeze.usecase.ScrollFreezeRowUseCase
import com.zoho.grid.android.zgridview.data.freeze.usecase.VerticalFreezedScrollUseCase
import com.zoho.grid.android.zgridview.grid.controller.GridManager
import com.zoho.grid.android.zgridview.utils.ZGridConstants

/**
 * Holds one reusable input object per use case, so repeated scroll calls only overwrite fields.
 * The zoom and layout-size properties are getters, so they read the controller's current values on
 * every access.
 */
class FreezeCellsInfo(val gridViewController: GridViewController) {
    private val gridManager = gridViewController.gridManager

    // internal can be access within a module
    // private can access only in current class
    // protected can be accessed by the current class & child class
    // public can be accessed anywhere outside the class
    internal var freezedRows = 0
        private set
    internal var freezedColumns = 0
        private set
    /**
     * Scroll limits copied into the use-case inputs: the vertical one is getRowTop(freezedRows),
     * for example getRowTop(3) when three rows are frozen, and the horizontal one is
     * getColumnLeft(freezedColumns).
     */
    internal var maxVerFreezeScroll = 0f
    internal var maxHorFreezeScroll = 0f
    /**
     * Holds ROW_COLUMN_FREEZED, ROW_FREEZED or COLUMN_FREEZED after setFreezedListView, or 0 when
     * nothing is frozen.
     */
    internal var freezedPane = 0
        private set

    private val verticalFreezedScrollUseCase = VerticalFreezedScrollUseCase()
    /**
     * The three var fields are overwritten by setVerFreezedScroll before every use-case call, so
     * their initial 0f values are never read there.
     */
    private val verticalFreezedScrollInput = object : VerticalFreezedScrollUseCase.VerticalFreezedScrollInput() {
        override var freezedListRowHt: Float = 0f

        override var verFreezedScroll: Float = 0f

        override var maxVerFreezeScroll: Float = 0f

        override val zoom: Float
            get() = gridViewController.getZoom()

    }

    private val horizontalFreezedScrollUseCase = HorizontalFreezedScrollUseCase()
    private val horizontalFreezedScrollInput = object : HorizontalFreezedScrollUseCase.HorizontalFreezedScrollInput() {
        override var freezedListColumnsWt: Float = 0f

        override var horFreezedScroll: Float = 0f

        override var maxHorFreezeScroll: Float = 0f

        override val zoom: Float
            get() = gridViewController.getZoom()

    }

    private val freezedRowListViewUseCase = FreezedRowListViewUseCase()
    private val freezedRowListViewInput = object : FreezedRowListViewUseCase.FreezedRowListViewInput() {
        override val rowLayoutHeight: Float
            get() = gridViewController.getRowLayoutHeight()

        override val zoom: Float
            get() = gridViewController.getZoom()

        override var maxVerFreezeScroll: Float = 0f
    }

    private val scrollFreezeUseCase = ScrollFreezeRowUseCase()
    /**
     * The two var fields are refreshed in scrollFreezeRow before each call. fetchFreezedListRowHt
     * calls back into this class, so the use case reads the strip height stored in the controller
     * at call time.
     */
    private val scrollFreezeRowInput = object : ScrollFreezeRowUseCase.ScrollFreezeRowInput() {
        override fun getRowHeaderPosition(scrollTop: Float): Int {
            return gridViewController.getRowHeaderPosition(scrollTop)
        }

        override var freezedRows: Int = 0

        override val zoom: Float
            get() = gridViewController.getZoom()

        override var verticalFreezeScroll: Float = 0f

        override fun fetchFreezedListRowHt(): Float {
            return this@FreezeCellsInfo.getFreezedListRowHt()
        }

    }

    private val freezedColumnListViewUseCase = FreezedColumnListViewUseCase()
    private val freezedColumnListViewInput = object : FreezedColumnListViewUseCase.FreezedColumnListViewInput() {
        override val columnLayoutWidth: Float
            get() = gridViewController.getColLayoutWidth()
        override val zoom: Float
            get() = gridViewController.getZoom()
        override var maxHorFreezeScroll: Float = 0f
    }

    private val scrollFreezeColUseCase = ScrollFreezeColUseCase()
    /**
     * Mirrors the row input: freezedColumns and horizontalFreezeScroll are set in scrollFreezeCol,
     * and the strip width is fetched from the controller when asked.
     */
    private val scrollFreezeColInput = object : ScrollFreezeColUseCase.ScrollFreezeColInput() {
        override var freezedColumns: Int = 0

        override fun getColHeaderPosition(scrollLeft: Float): Int {
            return gridViewController.getColHeaderPosition(scrollLeft)
        }

        override fun fetchFreezedListColumnsWt(): Float {
            return this@FreezeCellsInfo.getFreezedListColumnsWt()
        }

        override var horizontalFreezeScroll: Float = 0f

        override val zoom: Float
            get() = gridViewController.getZoom()
    }

    /**
     * Reads back the height that showFreezedRowListView stored in the controller, or 0 after
     * setFreezedListView cleared it.
     */
    internal fun getFreezedListRowHt(): Float {
        return gridViewController.getFreezeRowHt()
    }

    internal fun getFreezedListColumnsWt(): Float {
        return gridViewController.getFreezeColWt()
    }

    /**
     * Used when neither rows nor columns are frozen: clears the pane mode and lets the controller
     * reset its freeze state.
     */
    private fun noFreezedListView() {
        freezedPane = 0
        gridViewController.resetFreezeValues()
    }

    /**
     * Fills the input with the current strip width, the requested offset and the limit, then
     * stores the use case's result in the viewport boundaries, where scrollFreezeCol reads it
     * back.
     */
    private fun setHorFreezedScroll(horFreezedScroll: Float) {
        horizontalFreezedScrollInput.freezedListColumnsWt = getFreezedListColumnsWt()
        horizontalFreezedScrollInput.horFreezedScroll = horFreezedScroll
        horizontalFreezedScrollInput.maxHorFreezeScroll = maxHorFreezeScroll

        val horizontalFreezedScroll = horizontalFreezedScrollUseCase.horizontalFreezedScroll(horizontalFreezedScrollInput)
        gridManager.viewportBoundaries.horizontalFreezeScroll = horizontalFreezedScroll
    }

    private fun setVerFreezedScroll(verFreezedScroll: Float) {
        verticalFreezedScrollInput.freezedListRowHt = getFreezedListRowHt()
        verticalFreezedScrollInput.maxVerFreezeScroll = maxVerFreezeScroll
        verticalFreezedScrollInput.verFreezedScroll = verFreezedScroll
        val verticalFreezedScroll = verticalFreezedScrollUseCase.verticalFreezedScroll(verticalFreezedScrollInput)
        gridManager.viewportBoundaries.verticalFreezeScroll = verticalFreezedScroll
    }

    /**
     * Copies the current limit into the input before the call, because the use case derives the
     * strip width from it together with the column layout width and zoom.
     */
    private fun showFreezedColumnListView() {
        freezedColumnListViewInput.maxHorFreezeScroll = maxHorFreezeScroll
        gridViewController.setFreezeColWt(freezedColumnListViewUseCase.freezedColumnListView(freezedColumnListViewInput))
    }

    private fun showFreezedRowListView() {
        freezedRowListViewInput.maxVerFreezeScroll = maxVerFreezeScroll
        gridViewController.setFreezeRowHt(freezedRowListViewUseCase.freezedRowListView(freezedRowListViewInput))
    }

    /**
     * The order matters: the counts must be read before the limits are computed from them, and the
     * limits must be set before setFreezedListView copies them into the inputs.
     */
    fun init() {
        freezedRows = gridViewController.getFreezeRows()
        freezedColumns = gridViewController.getFreezeColumns()
        maxVerFreezeScroll = gridViewController.getRowTop(freezedRows)
        maxHorFreezeScroll = gridViewController.getColumnLeft(freezedColumns)
        setFreezedListView()
    }

    /**
     * Records the old offset, stores the bounded new one, then gets curPos and bottomPos as the
     * visible frozen column range. The scrolled flag is true only if the stored offset actually
     * changed, so a request that resolves to the current offset reports false.
     */
    internal fun scrollFreezeCol(scrollToValue: Float) {
        val oldHorFreezedScroll = gridManager.viewportBoundaries.horizontalFreezeScroll
        setHorFreezedScroll(scrollToValue)
        scrollFreezeColInput.freezedColumns = freezedColumns
        scrollFreezeColInput.horizontalFreezeScroll = gridManager.viewportBoundaries.horizontalFreezeScroll
        val scrollFreezeColOutput = scrollFreezeColUseCase.scrollFreezeCol(scrollFreezeColInput)
        gridManager.viewportBoundaries.freezestartCol = scrollFreezeColOutput.curPos
        gridManager.viewportBoundaries.freezeendCol = scrollFreezeColOutput.bottomPos
        gridManager.setFreezeColScrolled(oldHorFreezedScroll != gridManager.viewportBoundaries.horizontalFreezeScroll)
    }

    /**
     * Row counterpart of scrollFreezeCol: it bounds and stores the offset, sets freezeStartRow and
     * freezeendRow from the use case's output, and flags a change only when the stored offset
     * differs.
     */
    internal fun scrollFreezeRow(scrollToValue: Float) {
        val oldVerFreezedScroll = (gridManager.viewportBoundaries.verticalFreezeScroll)
        setVerFreezedScroll(scrollToValue)
        scrollFreezeRowInput.freezedRows = freezedRows
        scrollFreezeRowInput.verticalFreezeScroll = gridManager.viewportBoundaries.verticalFreezeScroll
        val scrollFreezeRowOutput = scrollFreezeUseCase.scrollFreezeRow(scrollFreezeRowInput)
        gridManager.viewportBoundaries.freezeStartRow = scrollFreezeRowOutput.curPos
        gridManager.viewportBoundaries.freezeendRow = scrollFreezeRowOutput.bottomPos
        gridManager.setFreezeRowScrolled((gridManager.viewportBoundaries.verticalFreezeScroll != oldVerFreezedScroll))
    }

    /**
     * When only one dimension is frozen, the other strip size is set to 0f so that a size left
     * over from an earlier freeze does not stay in the controller.
     */
    internal fun setFreezedListView() {
        if (freezedColumns != 0 && freezedRows != 0) {
            showFreezedRowListView()
            showFreezedColumnListView()
            freezedPane = ZGridConstants.ROW_COLUMN_FREEZED
        } else if (freezedRows != 0) {
            showFreezedRowListView()
            gridViewController.setFreezeColWt(0f)
            freezedPane = ZGridConstants.ROW_FREEZED
        } else if (freezedColumns != 0) {
            showFreezedColumnListView()
            gridViewController.setFreezeRowHt(0f)
            freezedPane = ZGridConstants.COLUMN_FREEZED
        } else {
            noFreezedListView()
        }
    }

}
