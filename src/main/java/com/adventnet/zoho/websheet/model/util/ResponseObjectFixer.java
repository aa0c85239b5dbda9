/*
 * Builds per-client action responses in two stages. The constructor runs the document stage once:
 * it wraps the request and impacted data in a ResponseAnalyzerActionImpl and runs its command
 * executor on the generator from getDocumentResponseGenerator. It keeps the grid result and the
 * analyzer's constraint and user-specific executors. getResponse then runs the second stage per
 * recipient, reusing those executors and the stored workbook with generators for the given
 * constraints and user. It hands the three parts to getProcessedResponse, and subclasses choose
 * the generator types and how the parts are merged.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.response.analyzer.impl.ResponseAnalyzerActionImpl;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.data.Constraints;
import com.adventnet.zoho.websheet.model.response.data.UserInfo;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public abstract class ResponseObjectFixer {

    private static final Logger LOGGER = Logger.getLogger( ResponseObjectFixer.class.getName() );

    /**
     * Grid part built once in the constructor and passed unchanged to every getProcessedResponse
     * call.
     */
    private Object generatedGridResponse;
    /**
     * Set only during construction from the analyzer, then reused by each getResponse call.
     */
    private CommandExecutor userSpecifcCommanaExecutor;
    private CommandExecutor constrainedCommandExecutor;
    private Workbook workbook;

    /**
     * handleResponse calls the overridden getDocumentResponseGenerator from this constructor,
     * before any subclass field initializers run, so overrides must not rely on subclass state.
     * Any exception aborts construction.
     */
    public ResponseObjectFixer( Workbook workbook, JSONObject request, List<Cell> impactedCells, Range range, MacroResponse macroResponse, FilterBean filterBean, boolean isDeleteNotesForSpecifiedCells, boolean isEvaluate, boolean includeFormRange, HashSet<Cell> deleteNotesForCellArray, HashMap<String, Set<String>> deleteNotesSheetCells, List<Range> impactedRanges, JSONObject evalCount, Map<String, List<Range>> impactedCellsRangeMapping, List<SparklinesGroup> impactedSparklins, JSONObject blobData) throws Exception {
        handleResponse( workbook, request, impactedCells, range, macroResponse, filterBean, isDeleteNotesForSpecifiedCells, isEvaluate, includeFormRange, deleteNotesForCellArray, deleteNotesSheetCells, impactedRanges, evalCount, impactedCellsRangeMapping, impactedSparklins, blobData  );
    }

    /**
     * Called once, during construction.
     */
    public abstract ResponseGenerator getDocumentResponseGenerator( Workbook workbook );

    /**
     * Called once per getResponse call, with that call's container and constraints.
     */
    public abstract ResponseGenerator getConstrainedResponseGenerator( WorkbookContainer freeContainer, Workbook workbook, Constraints constraint );

    public abstract ResponseGenerator getUserSpecificResponseGenerator( Workbook workbook, UserInfo userInfo );

    /**
     * The constrained or user part may be null when getResponse caught an error while building it.
     */
    public abstract Object getProcessedResponse( Object generatedGridResponse, Object ConstrainedResponse, Object userResponse, String resourceId );

    private void handleResponse( Workbook workbook, JSONObject request, List<Cell> impactedCells, Range range, MacroResponse macroResponse, FilterBean filterBean, boolean isDeleteNotesForSpecifiedCells, boolean isEvaluate, boolean includeFormRange, HashSet<Cell> deleteNotesForCellArray, HashMap<String, Set<String>> deleteNotesSheetCells, List<Range> impactedRanges, JSONObject evaluateCount, Map<String, List<Range>> updateForRangeMap, List<SparklinesGroup> updateForSparklines, JSONObject transform )throws Exception{
        this.workbook = workbook;
        ResponseHelper responseHelper =  new ResponseHelper();
        updateResponseHelper( isDeleteNotesForSpecifiedCells, isEvaluate, includeFormRange, responseHelper );
        ResponseAnalyzerActionImpl actionRespHandler = new ResponseAnalyzerActionImpl(request, filterBean, range, impactedCells, macroResponse, deleteNotesForCellArray, deleteNotesSheetCells, responseHelper, impactedRanges, evaluateCount, updateForRangeMap, updateForSparklines, transform);
        CommandExecutor commandExecutor = actionRespHandler.getCommandExecutor();
        ResponseGenerator responseGenerator = getDocumentResponseGenerator( workbook );
        List<ResponseGenerator> responseGenerators = new ArrayList<>();
        responseGenerators.add( responseGenerator );
        for( ResponseGenerator generators : responseGenerators ) {
            commandExecutor.execute( generators );
        }
        // The generator must return a JSONObject here, or the cast throws and construction fails.
        generatedGridResponse = (JSONObject)responseGenerator.generateResponse();
        this.constrainedCommandExecutor = actionRespHandler.getConstraintCommandExecutor();
        this.userSpecifcCommanaExecutor = actionRespHandler.getUserSpecificCommandExecutor();
    }

    
    /**
     * Copies the form-range and evaluate flags onto the helper before the analyzer is built with
     * it.
     */
    public void updateResponseHelper( boolean isDeleteNotesForSpecifiedCells, boolean isEvaluate, boolean includeFormRange, ResponseHelper responseHelper) {
        responseHelper.includeFormRange = includeFormRange;
        responseHelper.isEvaluate = isEvaluate;
    }
    
    /**
     * Needs a fully constructed instance so the executors and grid part are set. Errors from
     * either stage, including StackOverflowError, are logged and leave that part null. A failure
     * in the constraint stage also skips the user stage, so getProcessedResponse then gets null
     * for both parts.
     */
    public Object getResponse(WorkbookContainer freeContainer, Constraints constraint, UserInfo userInfo, String resourceId ) throws Exception {
        Object constrainedResponse = null;
        Object userSpecificResponse = null;
        try{
            ResponseGenerator constrainedResponseGenerator = getConstrainedResponseGenerator( freeContainer, workbook, constraint );
            constrainedCommandExecutor.execute(constrainedResponseGenerator);
            constrainedResponse = constrainedResponseGenerator.generateResponse();
            ResponseGenerator userSpecificResponseGenerator = getUserSpecificResponseGenerator( workbook, userInfo );
            userSpecifcCommanaExecutor.execute( userSpecificResponseGenerator );
            userSpecificResponse = userSpecificResponseGenerator.generateResponse();
        }catch( StackOverflowError err1){
            LOGGER.log( Level.INFO, "[NEWCLIENT] response exception ", err1 );
        }catch( Exception e){
            LOGGER.log( Level.INFO, "[NEWCLIENT] response exception ", e) ;
        }
        return getProcessedResponse( generatedGridResponse, constrainedResponse, userSpecificResponse, resourceId );
    
    }
}
