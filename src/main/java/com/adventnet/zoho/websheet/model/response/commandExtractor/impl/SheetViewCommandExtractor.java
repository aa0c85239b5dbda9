/*
 * Builds the one sheet-view command for an action JSON. Code 1281 gives one SHEET_VIEW wrapper per
 * associated sheet, carrying the Workbook.View constant named by "sheet_view". A missing code
 * gives one GENERATE_LIST wrapper for the sheet in "asn". The command is stored at construction
 * and returned through iterator().
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.SheetViewCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class SheetViewCommandExtractor implements CommandExtractor {

	List<Command> commandList = new ArrayList<Command>();
    
	public SheetViewCommandExtractor(JSONObject json) {
        
		// -1 stands for "no action given"
		int action = -1;

		if (json != null && json.has("a")) {
			action = json.getInt("a");
		}
        
        SheetWrapper wrapper;
        ArrayList<SheetWrapper> wrapperList = new ArrayList<SheetWrapper>();
        List<String> associatedSheetNames = ActionJsonUtil.getListOfAssociateSheetNames(json, false);
        
        switch(action){
            case 1281:
                for(String associatedSheetName : associatedSheetNames){
                    // Enum valueOf needs the exact constant name and throws
                    // IllegalArgumentException for any other string.
                    Workbook.View view = Workbook.View.valueOf(json.getString("sheet_view"));
                    wrapper = new SheetWrapper(view, associatedSheetName, CommandConstants.OperationType.SHEET_VIEW);
                    wrapperList.add(wrapper);
                }
                break;
			case -1:
				// -1 is passed as the wrapper's value, and the sheet comes from "asn" rather than
				// from the associated-name list.
				wrapper = new SheetWrapper(-1, json.getString("asn"), CommandConstants.OperationType.GENERATE_LIST);
				wrapperList.add(wrapper);
				break;
        }
        
        // Any other action code leaves the list empty, but a command is still created.
        Command command = new SheetViewCommandImpl(wrapperList);
        commandList.add(command);
    }
    
    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
