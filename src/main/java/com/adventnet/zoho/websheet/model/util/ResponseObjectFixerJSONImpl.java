/*
 * JSON form of ResponseObjectFixer: supplies the document, constraint and user-specific generator
 * implementations and merges their JSON outputs for one resource key with
 * ResponseUtils.mergeResponseData. Before merging, the only reshaping moves a constraint-side
 * "sheetfaultylist" into the grid part.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.response.data.Constraints;
import com.adventnet.zoho.websheet.model.response.data.UserInfo;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.ConstraintResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.DocumentResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.UserSpecificResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.zoho.sheet.util.FilterBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

public class ResponseObjectFixerJSONImpl extends ResponseObjectFixer {

    /**
     * Passes everything to the superclass, whose constructor already builds the grid part by
     * calling getDocumentResponseGenerator on this instance.
     */
    public ResponseObjectFixerJSONImpl( Workbook workbook, JSONObject jSONObject, List<Cell> impactedCells, Range range, MacroResponse getImpactedResponse, FilterBean filter,  
    boolean isDeleteNotesForSpecifiedCells, boolean isEvaluate, boolean includeFormRange, HashSet<Cell> deleteNotesForCellArray, HashMap<String, Set<String>> deleteNotesSheetCells, List<Range> impactedRanges, JSONObject evaluateCount, Map<String, List<Range>> updateForRangeMap, List<SparklinesGroup> updateForSparklines, JSONObject transform) throws Exception {
        super( workbook, jSONObject, impactedCells, range, getImpactedResponse, filter, isDeleteNotesForSpecifiedCells, isEvaluate, includeFormRange, deleteNotesForCellArray, deleteNotesSheetCells, impactedRanges, evaluateCount, updateForRangeMap, updateForSparklines, transform );
    }

    @Override
    public ResponseGenerator getDocumentResponseGenerator(Workbook workbook) {
        // Runs during superclass construction and uses only its argument, so it does not depend on
        // this subclass's state.
        return new DocumentResponseGeneratorImpl( workbook );
    }

    @Override
    public ResponseGenerator getConstrainedResponseGenerator(WorkbookContainer freeContainer, Workbook workbook,  Constraints constraint) {
        // A new generator is made for each recipient, receiving the container given to
        // getResponse.
        return new ConstraintResponseGeneratorImpl( freeContainer, workbook, constraint );
    }

    @Override
    public ResponseGenerator getUserSpecificResponseGenerator(Workbook workbook, UserInfo userInfo) {
        return new UserSpecificResponseGeneratorImpl( workbook, userInfo );
    }
    
    @Override
    public Object getProcessedResponse( Object generatedGridResponse, Object ConstrainedResponse, Object userResponse , String resourceKey) {
        JSONObject consResponse = (JSONObject) ConstrainedResponse;
        JSONObject response = (JSONObject) generatedGridResponse;
        JSONObject cusSpecResponse = (JSONObject) userResponse;
        
        // Moves "sheetfaultylist" from the constraint response into the grid response under key
        // "84" before merging. The constraint input is changed in place; the grid object is shared
        // across getResponse calls, so it is copied before the entry is added. consResponse must be
        // non-null here.
        if(consResponse.has( "sheetfaultylist" )){
            JSONObject faultySheetList = consResponse.getJSONObject( "sheetfaultylist" );
            response = JSONObject.fromObject( response );
            response.put( Integer.toString( 84 ), faultySheetList );
            consResponse.remove( "sheetfaultylist" );
        }

        // A StackOverflowError during the merge yields null; any Exception reaches the caller unchecked.
        try{
            JSONObject finalResponse = ResponseUtils.mergeResponseData( response, consResponse, cusSpecResponse, resourceKey );
            return finalResponse;
        }catch(StackOverflowError err1){       
            err1.printStackTrace();
        }catch( Exception e) {
            throw new RuntimeException(e);
        }
        return null;
    }
}
