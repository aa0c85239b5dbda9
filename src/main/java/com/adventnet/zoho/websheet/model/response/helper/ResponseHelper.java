package com.adventnet.zoho.websheet.model.response.helper;

/**
 * A bag of public flags that all start false, so a fresh instance asks for nothing until callers
 * switch on the parts they want. The fields are independent, and setting one never sets a related
 * one.
 */
public class ResponseHelper {

    // identify the type of operation
    public boolean isClientAction;
    /**
     * Operation-type flags. Nothing here keeps them exclusive, so several may be true at once.
     */
    public boolean isHideGrid;
    public boolean isRangeLevelAction;
    public boolean isEvaluate;
    public boolean isRevertVersion;
    public boolean isFetchDataAction;

    // identifies whether the document contains Ole Object..
    public boolean isContainsOleObj;

    // document level meta
    public boolean includeDocumentMeta;
    public boolean includeZoomMeta;

    //sheet level meta
    public boolean includeSheetMeta;

    // document level information
    public boolean includeNamedRangeInfo;

    public boolean includeInsertDeleteCells;

    public boolean includeRepeatActionInfo;

    //Freeze Pane information

    public boolean includeFreezePanesInfo;

    public boolean includeSheetInfo;

    public boolean includeActiveInfo;

    public boolean includeSelectionInfo;

    public boolean includeCellComment;

    public boolean includeConditionalFormatRange;

    public boolean includeArrayFormulasRange;

    public boolean includeCheckBoxRange;
    public boolean includeDataValidationRange;

    public boolean includeFormRange;
    public boolean includeButtons;
    public boolean includeDataValidationMsg;

    // Server Clip

    public boolean includeServerClipObject;
    
    public boolean includeChartServerClipObject;

    // Row and Column Header
    public boolean includeRowHeaders;
    /**
     * Separate from includeRowHeaders, so setting one does not set the other. The column pair
     * below works the same way.
     */
    public boolean includeRowHeadersDefinitions;

    public boolean includeColumnHeaders;
    public boolean includeColumnHeadersDefinitions;
    
    // Column level formats
    public boolean includeColumnLevelFormats;

    // Document Meta 
    public boolean includeDocumentSettings;

    //Document Settings info 
    public boolean includeDocumentSettingsInfo;

    //Import info to be included 
    public boolean includeImportResponse;

    // Sync Styles
    public boolean includeSyncStyles;

    // cell styles
    public boolean includeCellStyles;

    // merge cells
    public boolean includeMergeCells;

    // undo-redo
    public boolean includeUndoRedo;

    // cell response
    public boolean includeCellResponse;

    // Hidden Rows
    public boolean includeHiddenRows;
    
    // Hidden Columns
    public boolean includeHiddenColumns;
    // Filter Details
    public boolean includeFilterDetails;

    //Data cleaning information to be included
    public boolean includeDataCleaningInfo;

    //Maximum used row and column
    public boolean includeMaxUsedCell;

    //Faulty sheet names
    public boolean includeFaultySheets;

    // Chart information
    public boolean includeChartInfo;

    // Action Identifier
    public boolean includeActionIdentifier;

    // Major Versioning
    public boolean includeVersionInfo;

    //Force Reload Tile
    public boolean includeForceReloadTile;

    //OLE components information
    public boolean includeOleComponentsInfo;

    //Newly Created styles
    public boolean includeNewCellStyles;

    //Document Sheets
    public boolean includeSheetView;
    
    // Include error response
    public boolean includeErrorResponse;

    // Pivot response
    public boolean includePivotInfo;
    
    public  boolean includeAppliedConditionalCellStyles;
    
    //Sparkline response
	public boolean includeSparkline;
  
    public boolean includeZiaInfo;
    // Include cell's images
    public boolean includeImage;
    
    // Include user notifications
    public boolean includeUserNotification;
    
    // Include meta info of user
    public boolean includeUserMeta;
    
    // Include highlight range
    public boolean includeRangeHighlight;
    
    // Include replace all count
    public boolean includeReplaceAllCount;
    
    // Include form sheets
    public boolean includeFormSheets;
    public boolean includeProtectedRange;
    public boolean includeProtectedSheet;
    
    public boolean includeDiscussions;
    
    public boolean includeDeluge;
    
    // Include Selected Range Data
    public boolean includeSelectionData;

    /**
     * Distinct from includeActiveInfo, and the two are set separately.
     */
    public boolean includeSheetActiveInfo;

    @Override
    public String toString() {
        return null;
    }

}
