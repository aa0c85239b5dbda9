package com.zoho.sheet.android.reader.network.model.clientFirstAction;

import com.zoho.sheet.android.data.workbook.range.WRange;
import com.zoho.sheet.android.data.workbook.style.CellStyle;
import com.zoho.sheet.android.reader.network.RequestParameters;
import com.zoho.sheet.android.reader.network.useraction.actionObject.ActionObject;

import java.util.List;

import javax.inject.Inject;

/**
 * A user action shown on the grid before the server has executed it ("client first"): the
 * action, the ranges it touches, and what the cells are to look like meanwhile -- the style of a
 * format action, or the content and note of a data action.
 */
public class ClientFirstActionData {

    @Inject
    public RequestParameters requestParameters;

    private Integer action;

    private ActionObject actionObject;

    private CellStyle cellStyle;

    private String cellContent;

    private String note;

    private boolean formatOperation;

    private boolean dataOperation;

    @Inject
    public ClientFirstActionData() {
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public ActionObject getActionObject() {
        return actionObject;
    }

    public void setActionObject(ActionObject actionObject) {
        this.actionObject = actionObject;
        this.action = actionObject != null ? actionObject.getAction() : null;
    }

    public CellStyle getCellStyle() {
        return cellStyle;
    }

    /**
     * Makes this a format action that shows cellStyle on its ranges.
     */
    public void setCellStyle(CellStyle cellStyle) {
        this.cellStyle = cellStyle;
        this.formatOperation = cellStyle != null;
    }

    public String getCellContent() {
        return cellContent;
    }

    /**
     * Makes this a data action that shows cellContent (and note) on its ranges.
     */
    public void setCellContent(String cellContent) {
        this.cellContent = cellContent;
        this.dataOperation = true;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isFormatOperation() {
        return formatOperation;
    }

    public boolean isDataOperation() {
        return dataOperation;
    }

    /**
     * Whether the cell at row, col of sheet sheetId lies in one of the action's ranges.
     */
    public boolean isClientFirstActionForCell(String sheetId, int row, int col) {
        if (actionObject == null || sheetId == null) {
            return false;
        }
        List<WRange<?>> ranges = actionObject.getRangeList();
        if (ranges == null) {
            return false;
        }
        for (WRange<?> range : ranges) {
            if (range != null && sheetId.equals(range.getSheetId())
                    && row >= Math.min(range.getStartRow(), range.getEndRow()) && row <= Math.max(range.getStartRow(), range.getEndRow())
                    && col >= Math.min(range.getStartCol(), range.getEndCol()) && col <= Math.max(range.getStartCol(), range.getEndCol())) {
                return true;
            }
        }
        return false;
    }
}
