package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ChartCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Converts one chart action JSON into a single ChartCommandImpl carrying a list of ChartBean
 * entries. The "a" code picks the branch; a missing code is treated as -1, which means
 * GENERATE_LIST. Most branches add one bean for the sheet and chart id in the JSON. Sheet-to-sheet
 * moves add a pair, the rename and default branches add beans for every chart id listed per sheet
 * in listOfSheetNames, and configuration edits add one bean per operation that
 * chooseOperationTypeForSubAction returns for "subAction".
 */
public class ChartCommandExtractor implements CommandExtractor {

    /**
     * Receives exactly one command; a branch that adds no beans still produces a command with an
     * empty list.
     */
    List<Command> commandList = new ArrayList<>();

    public ChartCommandExtractor( JSONObject jsonObject, JSONObject listOfSheetNames ) {

        int action = jsonObject.has("a") ? jsonObject.getInt("a") :  -1 ;
        // A missing "subAction" becomes -1, which the sub-action mapping treats like 133 and 154.
        int subAction = jsonObject.has("subAction") ? jsonObject.getInt("subAction") :  -1 ;
        List<ChartBean> listOfChart = new ArrayList<>();
        // True only when "fromundo" exists and is true; it reverses the insert/delete pair in the
        // 6002 branch.
        boolean isUndoRedo = jsonObject.has("fromundo") && jsonObject.getBoolean("fromundo");

        switch( action ) {

            case -1 : {
                String associateSheetName = jsonObject.getString( "asn" );
                OperationType operation = OperationType.GENERATE_LIST;
                listOfChart.add( new ChartBean( associateSheetName, null, action, operation ) );
                break;
            }

            case 102 : {

                OperationType operation = OperationType.RENAME;
                // This branch reads listOfSheetNames without a null check, unlike the default
                // branch, so callers must pass it for code 102; every chart id under each sheet
                // key gets its own RENAME bean.
                Iterator iterator = listOfSheetNames.keys();

                while( iterator.hasNext() ) {
                    String sheetNameToUpdate = (String) iterator.next();
                    JSONArray arrayOfChartIds = listOfSheetNames.getJSONArray( sheetNameToUpdate );
                    for(int currentIndex = 0; currentIndex < arrayOfChartIds.length(); currentIndex++) {
                        String chartIdToUpdate = arrayOfChartIds.getString( currentIndex );
                        listOfChart.add( new ChartBean(sheetNameToUpdate, chartIdToUpdate, action, operation) );
                    }
                }

                break;
            }

            case 75 : {
                String associateSheetName = ActionJsonUtil.getAssociateSheetName( jsonObject );
                String chartId = jsonObject.getString( "chartId" );
                OperationType operation = OperationType.INSERT;
                listOfChart.add( new ChartBean( associateSheetName, chartId, action, operation ) );
                break;
            }

            case 73 : {

                String associateSheetName = ActionJsonUtil.getAssociateSheetName( jsonObject );
                String chartId = jsonObject.getString( "chartId" );
                OperationType operation = OperationType.DELETE;
                listOfChart.add( new ChartBean( associateSheetName, chartId, action, operation ) );
                break;
            }

            case 74 : {

                String associateSheetName = ActionJsonUtil.getAssociateSheetName( jsonObject );
                String chartId = jsonObject.getString( "chartId" );
                OperationType operation = OperationType.MOVE;
                listOfChart.add( new ChartBean( associateSheetName, chartId, action, operation ) );
                break;
            }

            case 6002 : {
                String associateSheetName = ActionJsonUtil.getAssociateSheetName( jsonObject );
                String chartId = jsonObject.getString( "chartId" );
                // Two beans are added: normally the "newSheetName" sheet gets INSERT with code 75
                // and the associated sheet gets DELETE with code 73; when isUndoRedo is true the
                // roles swap, using the same code pairs as the 75 and 73 branches.
                String assoicatedSheetName = jsonObject.getString( "newSheetName" );
                OperationType fromSheetOperationType = isUndoRedo ? OperationType.DELETE : OperationType.INSERT;
                int operationTypeOfFromSheet = isUndoRedo ? 73 : 75;
                listOfChart.add( new ChartBean( assoicatedSheetName, chartId, operationTypeOfFromSheet, fromSheetOperationType) );


                OperationType toSheetOPType = isUndoRedo ? OperationType.INSERT : OperationType.DELETE;
                int operationTypeOfToSHeet = isUndoRedo ? 75 : 73 ;
                listOfChart.add( new ChartBean( associateSheetName, chartId, operationTypeOfToSHeet, toSheetOPType ) );
                break;
            }

            case 652 :
            case 6001 : {

                String associateSheetName = ActionJsonUtil.getAssociateSheetName( jsonObject );
                String chartId = jsonObject.getString( "chartId" );

                String value = jsonObject.has( "value" ) ?  jsonObject.getString( "value" ) : null;
                boolean isYAxis = false;
                if(jsonObject.has( "actionList" )){
                    JSONArray actionList = jsonObject.getJSONArray( "actionList" );
                    // Only the first element of "actionList" is checked for "isYAxis"; without it,
                    // or without "actionList", the flag stays false.
                    isYAxis = actionList.getJSONObject( 0 ).has("isYAxis") ? actionList.getJSONObject( 0 ).getBoolean( "isYAxis" ) : false;
                }

                // possible multiple command objects for each chart configuration
                for( OperationType currentOperation :  chooseOperationTypeForSubAction( subAction ) ) {
                    listOfChart.add( new ChartBean( associateSheetName, chartId, action, currentOperation, subAction, value, isYAxis ) );
                }

                break;
            }

            case 1122 : {

                // The sheet name is read from the "s" key here rather than through ActionJsonUtil.
                String associateSheetName = jsonObject.getString( "s" );
                String chartId = jsonObject.getString( "chartId" );
                OperationType operation = OperationType.EDIT;
                boolean isYAxis = false;
                String value = jsonObject.has( "value" ) ? jsonObject.getString( "value" ) : null;
                if(jsonObject.has("isYAxis")){
                    isYAxis = jsonObject.getBoolean("isYAxis");
                }

                // possible multiple command objects for each chart configuration
                for( OperationType currentOperation :  chooseOperationTypeForSubAction( subAction ) ) {
                    listOfChart.add( new ChartBean( associateSheetName, chartId, action, currentOperation, subAction, value, isYAxis ) );

                }

                if( operation == OperationType.UPDATE ) {
                    listOfChart.add( new ChartBean( associateSheetName, chartId, action, OperationType.EDIT, subAction, value, isYAxis ) );
                }

                break;
            }

            case 650 : {

                String associateSheetName = ActionJsonUtil.getAssociateSheetName( jsonObject );
                String chartId = jsonObject.getString( "chartId" );
                OperationType operation = OperationType.RESIZE;
                listOfChart.add( new ChartBean( associateSheetName, chartId, action, operation ) );
                break;
            }

            case 653 : {

                String associateSheetName = ActionJsonUtil.getAssociateSheetName( jsonObject );
                String chartId = jsonObject.getString( "chartId" );
                OperationType operation = OperationType.PUBLISH;
                listOfChart.add( new ChartBean( associateSheetName, chartId, action, operation ) );
                break;
            }

            case 654 : {

                String associateSheetName = ActionJsonUtil.getAssociateSheetName( jsonObject );
                String chartId = jsonObject.getString( "chartId" );
                OperationType operation = OperationType.UNPUBLISH;
                listOfChart.add( new ChartBean( associateSheetName, chartId, action, operation ) );
                break;
            }

            case 6004:{
                String associateSheetName = ActionJsonUtil.getAssociateSheetName( jsonObject );
                String chartId = jsonObject.getString( "chartId" );
                // Adds two beans for the same chart, CHART_MODIFY followed by MODIFY.
                OperationType operation = OperationType.CHART_MODIFY;
                listOfChart.add( new ChartBean( associateSheetName, chartId, action, operation ) );
                operation = OperationType.MODIFY;
                listOfChart.add( new ChartBean( associateSheetName, chartId, action, operation ) );
                break;
            }


            default: {

                // Any unmatched action code lands here; each chart id under each sheet key adds an
                // UPDATE bean followed by a MODIFY bean, and a null map adds nothing.
                if ( listOfSheetNames != null ) {

                    Iterator iterator = listOfSheetNames.keys();

                    while( iterator.hasNext() ) {

                        String associateSheetName = (String) iterator.next();
                        JSONArray arrayOfChartIds = listOfSheetNames.getJSONArray( associateSheetName );
                        for(int currentIndex = 0; currentIndex < arrayOfChartIds.length(); currentIndex++) {

                            String chartId = arrayOfChartIds.getString( currentIndex );
                            listOfChart.add( new ChartBean( associateSheetName, chartId, action, OperationType.UPDATE ) );
                            listOfChart.add( new ChartBean( associateSheetName, chartId, action, OperationType.MODIFY) );
                        }
                    }
                }

                break;

            }

        }

        ChartCommandImpl command = new ChartCommandImpl( listOfChart );
        commandList.add( command );

    }

    /**
     * The three special sets, {-1, 133, 154}, {137, 138, 148} and {151, 152, 153}, do not overlap,
     * so at most one of the if blocks matches. Any other value falls through to the last block,
     * where 107 gives [EDIT] and everything else gives [UPDATE], so the result is never empty.
     */
    private List<OperationType> getMobileAndWebConstantsForEachSubAction( int subAction ) {

        List<OperationType> constantsBasedOnFormat = new ArrayList<>();

        // Cleared by whichever special set matches, which keeps the EDIT/UPDATE fallback from
        // adding a second entry.
        boolean shouldProcessSubActionFurther = true;

        if( subAction == -1 || subAction == 133 || subAction == 154 ) {

            constantsBasedOnFormat.add( OperationType.CHART_MODIFY );
            constantsBasedOnFormat.add( OperationType.MODIFY);
            shouldProcessSubActionFurther = false;
        }
        if (  subAction == 138 || subAction == 137 || subAction == 148 ) {

            constantsBasedOnFormat.add(OperationType.EDIT );
            shouldProcessSubActionFurther = false;

        }
        if( subAction == 152 || subAction == 153 || subAction == 151 ) {

            constantsBasedOnFormat.add(OperationType.CHART_MODIFY);
            constantsBasedOnFormat.add(OperationType.EDIT );
            shouldProcessSubActionFurther = false;

        } if( shouldProcessSubActionFurther ) {

            if( subAction == 107 )
                constantsBasedOnFormat.add(OperationType.EDIT);
            else
                constantsBasedOnFormat.add(OperationType.UPDATE);
        }

        return constantsBasedOnFormat;
    }

    /**
     * Public wrapper around the mapping above; the constructor calls it for the 652, 6001 and 1122
     * codes.
     */
    public List<OperationType> chooseOperationTypeForSubAction(int subAction) {

        return getMobileAndWebConstantsForEachSubAction( subAction );
    }

    /**
     * Returns true for exactly the ten sub-actions that get a special mapping in
     * getMobileAndWebConstantsForEachSubAction, namely -1, 107, 133, 137, 138, 148, 151, 152, 153
     * and 154. Every other sub-action is the one that maps to UPDATE alone.
     */
    public boolean isSubActionApplicableForChartRegeneration( int subAction ) {
        if( subAction == -1   ||
            subAction == 133  ||
            subAction == 107  ||
            subAction == 137  ||
            subAction == 138  ||
            subAction == 148  ||
            subAction == 151  ||
            subAction == 152  ||
            subAction == 153  ||
            subAction == 154 )
        {
            return true;
        }
        return false;
    }

    /**
     * Yields the single command built in the constructor.
     */
    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
