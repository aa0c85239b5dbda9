/*
 * Turns one request action into a single highlight command listing the cell ranges to mark. The
 * constructor reads the action code under "a" and picks ranges from the request JSON, or from the
 * macro response's applied selection for codes 181 and 182. It wraps each range as a RangeWrapper
 * that keeps its sheet, row and column bounds, and stores one RangeHighlighterCommandImpl built
 * from them. iterator then hands out that single command; an unlisted code still yields one
 * command with an empty range list.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.RangeHighlighterCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class RangeHighlighterCommandExtractor implements CommandExtractor {
    /**
     * Filled only by the constructor, which adds exactly one command to it on every path, so
     * iterator always walks a list of size one.
     */
    List<Command> commandList = new ArrayList<>();

    public RangeHighlighterCommandExtractor (JSONObject requestActionObj, MacroResponse macroResponse) {
        // getInt throws when the request has no "a" key, so every request handed to this extractor
        // must carry an action code.
        int action = requestActionObj.getInt("a");
        ArrayList<RangeWrapper> ranges = new ArrayList<>();
        // Shared index for the paired loops of codes 123 and 124; only one case runs per request,
        // so it always starts at 0.
        int i=0;
        switch (action) {
            case 54:
                // Code 54 highlights only when mode is exactly "auto"; any other mode, or no mode
                // at all, leaves the range list empty.
                if ( requestActionObj.has("mode") && requestActionObj.getString("mode").equals("auto")) {
                    List<DataRange> list = ActionJsonUtil.getListOfDataRangesFromJsonObject(requestActionObj, false);
                    // A null list is tolerated and simply adds nothing; the same guard protects
                    // the other request-based cases.
                    if ( list != null ) {
                        for ( DataRange dr : list) {
                            ranges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex()));
                        }
                    }
                }
                break;
            case 767:
                List<DataRange> list = ActionJsonUtil.getListOfDataRangesFromJsonObject(requestActionObj, false);
                if ( list != null ) {
                    for ( DataRange dr : list) {
                        ranges.add(new RangeWrapper(dr.getAssociatedSheetName(), dr.getStartRowIndex(), dr.getStartColIndex(), dr.getEndRowIndex(), dr.getEndColIndex()));
                    }
                }

                break;
            case 121:
            case 122:
                 List<DataRange> listOfDataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(requestActionObj,false);
                 if (listOfDataRanges != null) {
                     for (DataRange dr : listOfDataRanges) {
                         ranges.add(new RangeWrapper(dr.getAssociatedSheetName(),dr.getStartRowIndex(),dr.getStartColIndex(),dr.getEndRowIndex(),dr.getEndColIndex()));
                     }
                 }
                 break;
            case 123:
                listOfDataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(requestActionObj,false);
                // The same request is read again with the flag set to true, and this second list
                // is walked in step with the first by index, so entry i of one pairs with entry i
                // of the other.
                List<DataRange> listOfDataRanges1 = ActionJsonUtil.getListOfDataRangesFromJsonObject(requestActionObj,true);
                if (listOfDataRanges != null) {
                    for (;i<listOfDataRanges.size();++i) {
                        DataRange dr        = listOfDataRanges.get(i);
                        DataRange dr1       = listOfDataRanges1.get(i);
                        // shift the range up by the number of rows removed above it
                        if(dr1.getStartRowIndex()<dr.getStartRowIndex()){
                            // Example: dr1 spans rows 3 to 4 and starts above dr at rows 10 to 12,
                            // so both bounds drop by 4 - 3 + 1 = 2, giving rows 8 to 10; if dr1
                            // starts at or below dr's start, dr is kept unchanged.
                            dr.setStartRowIndex(dr.getStartRowIndex() - (dr1.getEndRowIndex()-dr1.getStartRowIndex()+1));
                            dr.setEndRowIndex(dr.getEndRowIndex() - (dr1.getEndRowIndex()-dr1.getStartRowIndex()+1));
                        }
                        ranges.add(new RangeWrapper(dr.getAssociatedSheetName(),dr.getStartRowIndex(),dr.getStartColIndex(),dr.getEndRowIndex(),dr.getEndColIndex()));
                    }
                }
                break;
            case 124:
                listOfDataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(requestActionObj,false);
                listOfDataRanges1 = ActionJsonUtil.getListOfDataRangesFromJsonObject(requestActionObj,true);
                if (listOfDataRanges != null) {
                    for (;i<listOfDataRanges.size();++i) {
                        DataRange dr        = listOfDataRanges.get(i);
                        DataRange dr1       = listOfDataRanges1.get(i);
                        // shift the range left by the number of columns removed before it
                        if(dr1.getStartColIndex()<dr.getStartColIndex()){
                            // Example: dr1 spans columns 2 to 4 and starts before dr at columns 7
                            // to 9, so dr moves left by 3 to columns 4 to 6 while its rows stay
                            // the same.
                            dr.setStartColIndex(dr.getStartColIndex() - (dr1.getEndColIndex()-dr1.getStartColIndex()+1));
                            dr.setEndColIndex(dr.getEndColIndex() - (dr1.getEndColIndex()-dr1.getStartColIndex()+1));
                        }
                        ranges.add(new RangeWrapper(dr.getAssociatedSheetName(),dr.getStartRowIndex(),dr.getStartColIndex(),dr.getEndRowIndex(),dr.getEndColIndex()));
                    }
                }
                break;
            case 181:
            case 182:
                // Codes 181 and 182 ignore the request ranges and take the macro response's
                // applied selection; with no macro response, or an empty selection, nothing is
                // added.
                if(macroResponse != null){
                    JSONObject appliedSelection = macroResponse.getSelectionJson();
                    if(!appliedSelection.isEmpty()){
                        List<DataRange> sr = ActionJsonUtil.getListOfDataRangesFromJsonObject(appliedSelection, false);
                        for(DataRange range : sr){
                            ranges.add(new RangeWrapper(range.getAssociatedSheetName(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Built even when ranges is empty, so the extractor yields one command for every action
        // code.
        RangeHighlighterCommandImpl impl = new RangeHighlighterCommandImpl(ranges);
        commandList.add(impl);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
