/*
 * Sorts the commands of a response into three executors: a general one, a constrained one and a
 * user-specific one, each created empty for every instance. The two-argument constructor runs a
 * fixed sequence of update steps. Each step checks one ResponseHelper flag and, when it is set,
 * either adds one fixed command or drains an extractor built over the response JSON into its
 * chosen executor. The three-argument constructor runs only the action identifier and sync style
 * steps. Callers then read the results through the three getters; the class adds nothing after
 * construction.
 */
package com.adventnet.zoho.websheet.model.response.analyzer.impl;

import com.adventnet.zoho.websheet.model.response.analyzer.ResponseAnalyzer;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.CellStylesCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.ChartClipObjCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.ColumnStyleCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.IsContainsOleObjCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.RowStyleCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.ServerClipObjCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.SyncStylesCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.UserMetaInfoCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ActionIdentifierCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ActiveInfoCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.AppliedConditionalCellStylesToRangeExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ArrayFormulaCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ButtonCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ChartCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.CheckBoxCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ColumnHeaderCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ColumnHiddenCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ColumnLevelFormatCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ConditionalFormatRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.DataValidationRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.DocumentMetaCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.DocumentSettingsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FetchDataCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FilterCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FormRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FormSheetsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.HideGridCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ImageCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.MaxUsedCellCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.MergeCellsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.NamedRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.PivotCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ProtectedRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ProtectedSheetCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.RowHeadersCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.RowHiddenCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SheetOperationCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SheetViewCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SheetZoomCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SparklineCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.VersionInfoCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.commandexecutor.impl.CommandExecutorImpl;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

/** Collects the commands of the response into the command executors according
 * to the flags of the responseHelper
 * 
 *
 */
public class ResponseAnalyzerDataImpl implements ResponseAnalyzer {
    
    /**
     * Logger for this class
     */
    private static final Logger LOGGER = Logger.getLogger(ResponseAnalyzerDataImpl.class.getName());
    
    /**
     * The command executor
     */
    private CommandExecutor executor = new CommandExecutorImpl();
    
    /**
     * The constrained command executor helper
     */
    private CommandExecutor constrainedExecutor = new CommandExecutorImpl();
    
    /**
     * The user specific info command executor helper
     */
    private CommandExecutor userSpecificExecutor = new CommandExecutorImpl();
    
    /**
     * Constructs analyzerDataImpl with given data and responseHelper
     * @param respData The response data
     * @param helper The respHelper containing the boolean variables for each response key
     */
    public ResponseAnalyzerDataImpl(JSONObject respData, ResponseHelper helper) {
        // Each step reads the same respData and helper, and none uses another step's output. This
        // call order is therefore the order in which each executor receives its commands. If every
        // flag is false, all three executors stay empty but are never null, because they are
        // created where they are declared.
        updateCellResponse(respData, helper);
        updateCellStyles(respData, helper);
        updateFreezePanesInfo(respData, helper);
        updateArrayFormulas(respData, helper);
        updateDataValidationRanges(respData, helper);
        updateConditionalFormatRanges(respData, helper);
       
        // The definition steps add fixed commands to the general executor, while the header steps
        // that follow send extractor output to the constrained executor.
        updateRowHeaderDefinitions(respData, helper);
        updateColumnHeaderDefinitions(respData, helper);
        
        updateColumnHeaders(respData, helper);
        updateRowHeaders(respData, helper);

        // Hidden columns are added before hidden rows, the reverse of the header steps above,
        // where column headers precede row headers.
        updateHiddenColumns(respData, helper);
        updateHiddenRows(respData, helper);

        // Sheet meta, document meta and user meta all end up in the general executor.
        updateSheetMeta(respData, helper);
        updateDocumentMeta(respData, helper);
        updateUserMeta(respData, helper);
        
        updateMergeCells(respData, helper);
        updateActiveInfo(respData, helper);

        updateFilterDetails(respData, helper);
        updateColumnLevelFormat(respData, helper);
        updateActionIndentifier(respData, helper);
        updateProtectedSheets(respData, helper);
        updateProtectedRange(respData, helper);
        updateFormRanges(respData, helper);
        updateFormSheets(respData, helper);
        updatePivotInfo(respData, helper);
        updateAppliedConditionalCellStyles(respData, helper);
        updateMaxUsedCells(respData, helper);
        // These steps take only the helper because the commands they add are built without reading
        // respData.
        updateOleObjInfo(helper);
        updateNamedRange(respData, helper);
        updateHideGridInfo(respData, helper);
        updateCheckBoxRanges(respData, helper);
        updateImageInfo(respData, helper);
        updateServerClipObject(helper);
        updateChartServerClipObject(helper);
        updateChartInfo(respData, helper);
        updateButtons(respData, helper);
        updateVersionInfo(respData, helper);
        updateSparkLines(respData, helper);
        updateDiscussions(respData, helper);
        updateDelugeFunctions(respData, helper);
        updateDocumentSettings(respData, helper);
        updateSheetZoom(respData, helper);
        updateSheetView(respData, helper);
    }

    /**
     * Shared by both constructors. When includeActionIdentifier is set, every command the
     * extractor yields from respData goes to the general executor; an extractor that yields
     * nothing leaves the executor unchanged.
     */
    private void updateActionIndentifier(JSONObject respData, ResponseHelper helper) {
        if(helper.includeActionIdentifier) {
            Iterator<Command> iterator = new ActionIdentifierCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }
    
    /**
     * The only step that can put one command into two executors. Each active-info command always
     * goes to the general executor, and the same instance also goes to the constrained one when
     * includeSheetActiveInfo is true. Example: if the extractor yields two commands with only
     * includeActiveInfo set, the general executor gets two and the constrained one gets none; with
     * both flags set, each gets the same two. includeSheetActiveInfo has no effect unless
     * includeActiveInfo is set.
     */
    private void updateActiveInfo(JSONObject respData, ResponseHelper helper) {
        if(helper.includeActiveInfo) {
		// The iterator is raw, so each element is cast to Command before it is added; an element
		// of any other type would throw ClassCastException here.
		for(Iterator iterat = new ActiveInfoCommandExtractor(respData).iterator(); iterat.hasNext() ; ) {
                    Command cmd = (Command) iterat.next();
                    executor.add(cmd);
                    if(helper.includeSheetActiveInfo)
                    {
                        constrainedExecutor.add(cmd);
                    }
                }
            }
        }
    
    /**
     * The extractor is built with a null second argument, and everything it yields goes to the
     * constrained executor.
     */
    private void updateAppliedConditionalCellStyles(JSONObject respData, ResponseHelper helper) {
        if(helper.includeAppliedConditionalCellStyles){
            Iterator<Command> iterator = new AppliedConditionalCellStylesToRangeExtractor(respData, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Array formula ranges extracted from respData are routed to the constrained executor when
     * includeArrayFormulasRange is set.
     */
    private void updateArrayFormulas(JSONObject respData, ResponseHelper helper) {
        if(helper.includeArrayFormulasRange) {
            Iterator<Command> iterator = new ArrayFormulaCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Button commands go to the constrained executor, like the other range-based objects in the
     * sheet.
     */
    private void updateButtons(JSONObject respData, ResponseHelper helper) {
         if(helper.includeButtons) {
            Iterator<Command> iterator = new ButtonCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * The extractor is told through helper.isFetchDataAction whether the request is a fetch-data
     * action, and every cell command it yields is routed to the constrained executor.
     */
    private void updateCellResponse(JSONObject respData, ResponseHelper helper) {
        if(helper.includeCellResponse) {
            Iterator<Command> iterator = new FetchDataCommandExtractor(respData, helper.isFetchDataAction).iterator();
            while (iterator.hasNext()) {
                 constrainedExecutor.add(iterator.next());
            }
        }
    }
    
    /**
     * Adds one new CellStylesCommandImpl to the general executor without reading respData, so at
     * most one such command exists per analyzer.
     */
    private void updateCellStyles(JSONObject respData, ResponseHelper helper) {
        if(helper.includeCellStyles) {
            CellStylesCommandImpl cmd = new CellStylesCommandImpl();
            executor.add(cmd);
        }

    }

    /**
     * Chart commands come from an extractor built with a null second argument and go to the
     * constrained executor.
     */
    private void updateChartInfo(JSONObject respData, ResponseHelper helper) {
        if(helper.includeChartInfo) {
            Iterator<Command> iterator = new ChartCommandExtractor(respData, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    
    
    /**
     * Adds one fixed ChartClipObjCommandImpl to the user-specific executor, so it sits beside the
     * protection commands rather than the chart commands in the constrained executor.
     */
    private void updateChartServerClipObject(ResponseHelper helper) {
        if(helper.includeChartServerClipObject) {
            ChartClipObjCommandImpl cmd = new ChartClipObjCommandImpl();
            userSpecificExecutor.add(cmd);
        }
    }
    
    /**
     * Checkbox ranges go to the constrained executor when includeCheckBoxRange is set.
     */
    private void updateCheckBoxRanges(JSONObject respData, ResponseHelper helper) {
         if(helper.includeCheckBoxRange) {
            Iterator<Command> iterator = new CheckBoxCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            } 
        }
    }

    /**
     * One fixed ColumnStyleCommandImpl goes to the general executor, while the column headers
     * themselves go to the constrained executor in updateColumnHeaders.
     */
    private void updateColumnHeaderDefinitions(JSONObject respData, ResponseHelper helper) {
        if(helper.includeColumnHeadersDefinitions) {
            ColumnStyleCommandImpl cmd = new ColumnStyleCommandImpl();
            executor.add(cmd);
        }
    }

    /**
     * The extractor is built with a null second argument, and every header command goes to the
     * constrained executor.
     */
    private void updateColumnHeaders(JSONObject respData, ResponseHelper helper) {
        if(helper.includeColumnHeaders) {
            final Iterator<Command> iterator = new ColumnHeaderCommandExtractor(respData, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }
    
    /**
     * Column-level formats are routed to the constrained executor when includeColumnLevelFormats
     * is set.
     */
    private void updateColumnLevelFormat(JSONObject respData, ResponseHelper helper) {
        if(helper.includeColumnLevelFormats) {
            Iterator<Command> iterator = new ColumnLevelFormatCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
     }
    
    /**
     * Conditional format ranges go to the constrained executor. The styles already applied by
     * those formats are collected separately in updateAppliedConditionalCellStyles.
     */
    private void updateConditionalFormatRanges(JSONObject respData, ResponseHelper helper) {
        if(helper.includeConditionalFormatRange) {
            Iterator<Command> iterator = new ConditionalFormatRangeCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }
    
    /**
     * Data validation ranges go to the constrained executor when includeDataValidationRange is
     * set.
     */
    private void updateDataValidationRanges(JSONObject respData, ResponseHelper helper) {
        if(helper.includeDataValidationRange) {
            Iterator<Command> iterator = new DataValidationRangeCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    private void updateDelugeFunctions(JSONObject respData, ResponseHelper helper) {
        // Nothing is added here yet.
    }

    private void updateDiscussions(JSONObject respData, ResponseHelper helper) {
        // Nothing is added here yet.
    }
    
    /**
     * Document meta goes to the general executor rather than the constrained one.
     */
    private void updateDocumentMeta(JSONObject respData, ResponseHelper helper) {
        if(helper.includeDocumentMeta) {
            Iterator<Command> iterator = new DocumentMetaCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }

    /**
     * Document settings also go to the general executor; this step runs near the end of the
     * two-argument constructor, so these commands follow most others added there.
     */
    private void updateDocumentSettings(JSONObject respData, ResponseHelper helper) {
        if(helper.includeDocumentSettingsInfo) {
            Iterator<Command> iterator = new DocumentSettingsCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }

    }

    /**
     * Filter details are routed to the constrained executor when includeFilterDetails is set.
     */
    private void updateFilterDetails(JSONObject respData, ResponseHelper helper) {
        if(helper.includeFilterDetails) {
            Iterator<Command> iterator = new FilterCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Form ranges go to the constrained executor, while the form sheets in updateFormSheets go to
     * the general one.
     */
    private void updateFormRanges(JSONObject respData, ResponseHelper helper) {
        if(helper.includeFormRange) {
            Iterator<Command> iterator = new FormRangeCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Form sheet commands are added to the general executor when includeFormSheets is set.
     */
    private void updateFormSheets(JSONObject respData, ResponseHelper helper) {
        if(helper.includeFormSheets) {
            Iterator<Command> iterator = new FormSheetsCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }

    private void updateFreezePanesInfo(JSONObject respData, ResponseHelper helper) {
        // Nothing is added here yet.
    }

    /**
     * Hidden column commands come from an extractor with a null second argument and go to the
     * constrained executor.
     */
    private void updateHiddenColumns(JSONObject respData, ResponseHelper helper) {
        if(helper.includeHiddenColumns) {
            final Iterator<Command> iterator = new ColumnHiddenCommandExtractor(respData, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Hidden row commands mirror the column case: null second argument, constrained executor.
     */
    private void updateHiddenRows(JSONObject respData, ResponseHelper helper) {
        if(helper.includeHiddenRows) {
            final Iterator<Command> iterator = new RowHiddenCommandExtractor(respData, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }
    
    /**
     * Gated by isHideGrid rather than an include flag. Unlike the other extractors, this one
     * receives the whole helper along with the response JSON.
     */
    private void updateHideGridInfo(JSONObject responseJSON, ResponseHelper helper) {
        if(helper.isHideGrid) {
            final Iterator<Command> iterator = new HideGridCommandExtractor(responseJSON, helper).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Image commands go to the constrained executor when includeImage is set.
     */
    private void updateImageInfo(JSONObject respData, ResponseHelper helper) {
        if(helper.includeImage) {
            Iterator<Command> iterator = new ImageCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Max used cell commands go to the constrained executor when includeMaxUsedCell is set.
     */
    private void updateMaxUsedCells(JSONObject respData, ResponseHelper helper) {
        if(helper.includeMaxUsedCell) {
            Iterator<Command> iterator = new MaxUsedCellCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Merged cell commands go to the constrained executor when includeMergeCells is set.
     */
    private void updateMergeCells(JSONObject respData, ResponseHelper helper) {
        if(helper.includeMergeCells) {
            Iterator<Command> iterator = new MergeCellsCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }
    
    /**
     * Named range commands go to the general executor; the extractor's second argument is null.
     */
    private void updateNamedRange(JSONObject respData, ResponseHelper helper) {
        if(helper.includeNamedRangeInfo) {
            Iterator<Command> iterator = new NamedRangeCommandExtractor(respData, null).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }
    
    /**
     * Gated by isContainsOleObj; adds one IsContainsOleObjCommandImpl to the general executor.
     */
    private void updateOleObjInfo(ResponseHelper helper) {
        if(helper.isContainsOleObj) {
            IsContainsOleObjCommandImpl cmd = new IsContainsOleObjCommandImpl();
            executor.add(cmd);
        }
    }

    /**
     * Pivot commands go to the general executor when includePivotInfo is set.
     */
    private void updatePivotInfo(JSONObject respData, ResponseHelper helper) {
        if(helper.includePivotInfo) {
            Iterator<Command> iterator = new PivotCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }

    /**
     * Protected range commands go to the user-specific executor, the only extractor-fed
     * destination for that executor besides protected sheets.
     */
    private void updateProtectedRange(JSONObject respData, ResponseHelper helper) {
        if(helper.includeProtectedRange) {
            Iterator<Command> iterator = new ProtectedRangeCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                userSpecificExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Protected sheet commands go to the user-specific executor. This step runs just before
     * updateProtectedRange, so sheet commands precede range commands there.
     */
    private void updateProtectedSheets(JSONObject respData, ResponseHelper helper) {
        if(helper.includeProtectedSheet) {
            Iterator<Command> iterator = new ProtectedSheetCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                userSpecificExecutor.add(iterator.next());
            }
        }
    }
    
    /**
     * One fixed RowStyleCommandImpl goes to the general executor, added after the cell styles
     * command and before the column definition command.
     */
    private void updateRowHeaderDefinitions(JSONObject respData, ResponseHelper helper) {
        if(helper.includeRowHeadersDefinitions){
            RowStyleCommandImpl cmd = new RowStyleCommandImpl();
            executor.add(cmd);    
        }
    }

    /**
     * The extractor is built with two null arguments after respData, and its commands go to the
     * constrained executor.
     */
    private void updateRowHeaders(JSONObject respData, ResponseHelper helper) {
        if(helper.includeRowHeaders) {
            final Iterator<Command> iterator = new RowHeadersCommandExtractor(respData, null, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }
    
    /**
     * Adds one fixed ServerClipObjCommandImpl to the user-specific executor; it runs before
     * updateChartServerClipObject, so the two clip commands arrive in that order.
     */
    private void updateServerClipObject(ResponseHelper helper) {
        if(helper.includeServerClipObject) {
            ServerClipObjCommandImpl cmd = new ServerClipObjCommandImpl();
            userSpecificExecutor.add(cmd);
        }
    }
    
    /**
     * Sheet meta is produced by SheetOperationCommandExtractor with a null second argument and
     * goes to the general executor.
     */
    private void updateSheetMeta(JSONObject respData, ResponseHelper helper) {
        if(helper.includeSheetMeta) {
            Iterator<Command> iterator = new SheetOperationCommandExtractor(respData, null).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }

    /**
     * Sheet view commands go to the constrained executor. This is the last step of the
     * two-argument constructor.
     */
    private void updateSheetView(JSONObject respData, ResponseHelper helper) {
        if(helper.includeSheetView) {
            Iterator<Command> iterator = new SheetViewCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }
    
    /**
     * Gated by includeZoomMeta; zoom commands go to the constrained executor.
     */
    private void updateSheetZoom(JSONObject respData, ResponseHelper helper) {
        if(helper.includeZoomMeta) {
            Iterator<Command> iterator = new SheetZoomCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * The sparkline extractor is built with two null arguments after respData, and its output goes
     * to the constrained executor.
     */
    private void updateSparkLines(JSONObject respData, ResponseHelper helper) {
        if(helper.includeSparkline) {
            Iterator<Command> iterator = new SparklineCommandExtractor(respData, null, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }
    
    /**
     * Called only from the three-argument constructor. The given map from names to inner string
     * maps is wrapped in one SyncStylesCommandImpl for the general executor; the map is not read
     * here, so a null or empty map is passed to the command unchanged.
     */
    private void updateSyncStyles(Map<String,Map<String,String>> syncstyles,  ResponseHelper helper) {
        if (helper.includeSyncStyles) {
            SyncStylesCommandImpl syncCmd = new SyncStylesCommandImpl(syncstyles);
            executor.add(syncCmd);
        }
     }

    /**
     * Adds one UserMetaInfoCommandImpl to the general executor without reading respData.
     */
    private void updateUserMeta(JSONObject respData, ResponseHelper helper) {
        if(helper.includeUserMeta) {
             UserMetaInfoCommandImpl cmd = new UserMetaInfoCommandImpl();
             executor.add(cmd);
        }
    }
    /**
     * Version info commands go to the general executor when includeVersionInfo is set.
     */
    private void updateVersionInfo(JSONObject respData, ResponseHelper helper) {
        
        if(helper.includeVersionInfo) {
            final Iterator<Command> iterator = new VersionInfoCommandExtractor(respData).iterator();
            while (iterator.hasNext()) {
               executor.add(iterator.next());
            }
       }
   }
   
    /**
     * Returns the same general executor instance on every call; it is never null.
     */
    @Override
    public CommandExecutor getCommandExecutor() {
        return executor;
    }
    
    /**
     * Returns the constrained executor, which holds most range-based commands.
     */
    @Override
    public CommandExecutor getConstraintCommandExecutor() {
        return constrainedExecutor;
    }

    /**
     * Returns the user-specific executor, which holds only clip object and protection commands.
     */
    @Override
    public CommandExecutor getUserSpecificCommandExecutor() {
        return userSpecificExecutor;
    }

    /**
     * Builds a reduced analyzer: the action identifier step runs first, then sync styles, both
     * into the general executor. The constrained and user-specific executors stay empty.
     */
    public ResponseAnalyzerDataImpl(JSONObject respData, Map<String,Map<String,String>> syncstyles, ResponseHelper helper) {
        updateActionIndentifier(respData, helper);
        updateSyncStyles(syncstyles, helper);
    }
   
}
