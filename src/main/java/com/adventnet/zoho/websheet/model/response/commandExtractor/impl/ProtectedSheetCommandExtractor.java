/*
 * Turns one action message into a single protected-sheet command. The constructor reads the action
 * code under "a", builds a list of SheetWrapper entries tagged with operation types, and wraps
 * that list in one ProtectedSheetCommandImpl. The iterator yields that one command. A message with
 * no "a" key produces a single GENERATE_LIST entry. An action code that no case matches still
 * produces a command, but its list is empty.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ProtectedSheetCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ProtectedSheetCommandExtractor implements CommandExtractor{
    /**
     * Holds exactly one command once the constructor returns; iterator() exposes it.
     */
    List<Command> commandList = new ArrayList<>();
    
    public ProtectedSheetCommandExtractor( final JSONObject message ){
    	int action = -1;
    	if(message.has("a")){
    		action = message.getInt("a");
    	}
        ArrayList<SheetWrapper> sheetWrapperList = new ArrayList<>();
        // Only the 284 and 285 cases use these names; they are read before the switch whatever the
        // action is.
        List<String> associatedSheetNames = ActionJsonUtil.getListOfAssociateSheetNames(message, false);
        if(action != -1) {
	    	switch(action){
	    	    case 284:
	    	    	for (String sheetName : associatedSheetNames) {
	    	    		// Lock and unlock pass the name as the second SheetWrapper argument, while
	    	    		// the clone and 288 cases pass it as the first.
	    	    		sheetWrapperList.add( new SheetWrapper(null, sheetName, false, CommandConstants.OperationType.LOCK_SHEET));
        			}
	    	    	break;
	    	    case 285:
	    	    	for (String sheetName : associatedSheetNames) {
	    	    		sheetWrapperList.add( new SheetWrapper(null, sheetName, false, CommandConstants.OperationType.UNLOCK_SHEET));
        			}
	    	    	break;
	    	    case 768:
		    		{
		    			// Adds exactly one CLONE entry, named by "nsn".
		    			String newSheetName = message.get("nsn").toString();
		    			sheetWrapperList.add( new SheetWrapper( newSheetName, null, false, CommandConstants.OperationType.CLONE) );
		    		}
	    	    	break;
	    	    case 762:
		    		{
		    			// Adds one CLONE entry per name in "psn", in array order; an empty array
		    			// adds nothing.
		    			JSONArray names = message.getJSONArray("psn");
		    			for(int i = 0; i < names.length() ; i++ ){
			    			JSONArray associatedSheetName = new JSONArray();
			    			String newSheetName = names.getString(i);
			    			sheetWrapperList.add( new SheetWrapper( newSheetName, null, false, CommandConstants.OperationType.CLONE) );
		    			}
		    		}
	    	    	break;
		    	case 288:
		    		JSONArray prObj = message.getJSONArray("prObj");
		    		boolean isSheet = message.getBoolean("isSheet");
		    		// When "isSheet" is false, the list stays empty and the command carries no
		    		// entries.
		    		if(!isSheet)
		    			break;
		    		for(int i = 0; i < prObj.length() ; i++){
		    			JSONObject historyObj = prObj.getJSONObject(i);
		    			String sheetName = historyObj.getString("pr");
		    			// REMOVE_SHEET_PROTECTION is chosen only when "isAllUnlocked" is present
		    			// and true; a missing key falls back to MODIFY_LOCK_SHEET.
		    			CommandConstants.OperationType historyUpdateType =
		    					 historyObj.has("isAllUnlocked") && historyObj.getBoolean("isAllUnlocked") ? 
		    					CommandConstants.OperationType.REMOVE_SHEET_PROTECTION : CommandConstants.OperationType.MODIFY_LOCK_SHEET;
		    			sheetWrapperList.add( new SheetWrapper( sheetName, null, false, historyUpdateType) );
		    		}
		    		break;
	    	}
        }
        else {
        	// No "a" key means no action, so a single unnamed GENERATE_LIST entry is built.
        	sheetWrapperList.add( new SheetWrapper(null, null, false, CommandConstants.OperationType.GENERATE_LIST));
        }
        ProtectedSheetCommandImpl psci = new ProtectedSheetCommandImpl(sheetWrapperList);
        commandList.add(psci);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
