/*
 * Turns a sheet-level action JSON, plus any sheet actions recorded in a macro response, into
 * sheet-operation commands that are handed out by iterator(). The constructor reads the action
 * code from key "a" and builds SheetWrapper objects for it, usually one per associated sheet name.
 * It wraps that list in one SheetOperationCommandImpl. It then walks the macro's sheet action
 * list, maps each recognised code to a wrapper and adds further commands. All work is done in the
 * constructor, so the list is complete before anyone iterates.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.SheetOperationCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SheetOperationCommandExtractor implements CommandExtractor {

	/**
	 * Filled only by the constructor: first the command for the action itself, then any commands
	 * built from macro actions.
	 */
	List<Command> commandList = new ArrayList<>();

	public SheetOperationCommandExtractor(JSONObject object, MacroResponse macroResponse) {

		// -1 stands for "no action given"
		int action = -1;

		if (object != null && object.has("a")) {
			action = object.getInt("a");
		}

		ArrayList<SheetWrapper> sheetWrapperList = new ArrayList<>();
		// The looping cases below emit one wrapper per name here, so an empty list gives a command
		// with no wrappers.
		List<String> associatedSheetNamesList = ActionJsonUtil.getListOfAssociateSheetNames(object, false);
        SheetWrapper sheetWrapper;

		switch (action) {
		// With no action code, one wrapper built from just true is emitted, whatever the sheet
		// names are.
		case -1:
			sheetWrapper = new SheetWrapper(true);
			sheetWrapperList.add(sheetWrapper);
			break;
		case 100:
			for (String associatedSheetName : associatedSheetNamesList) {
				sheetWrapper = new SheetWrapper(associatedSheetName, false, CommandConstants.OperationType.DELETE);
				sheetWrapperList.add(sheetWrapper);
			}
			break;
        case 686:
        case 1602:
        case 10011:
        case 680:
        case 681:
            // these actions insert a new sheet only when "ins" is set
            if(object.getBoolean("ins")) {
                sheetWrapper = new SheetWrapper(object.getString("nsn"), null, false, CommandConstants.OperationType.INSERT);
                sheetWrapperList.add(sheetWrapper);
            }
            break;
		case 99:
		case 104:
		case 768:
			// An insert wrapper for the new sheet name "nsn", built once and not per associated
			// sheet.
			sheetWrapper = new SheetWrapper(object.getString("nsn"), null, false, CommandConstants.OperationType.INSERT);
			sheetWrapperList.add(sheetWrapper);
			break;
		case 633:
			// Wrappers are emitted only when the "is" flag inside the "fr" object is true, each
			// pairing the new name "nsn" with one associated sheet.
			if(object.getJSONObject("fr").getBoolean("is")){
				for (String associatedSheetName : associatedSheetNamesList) {
        	        sheetWrapper = new SheetWrapper(object.getString("nsn"), associatedSheetName, false, CommandConstants.OperationType.INSERT);
    				sheetWrapperList.add(sheetWrapper);
    			}
			}
			break;
		case 277:
			for (String associatedSheetName : associatedSheetNamesList) {
				sheetWrapper = new SheetWrapper(associatedSheetName, object.getString("stbc"), CommandConstants.OperationType.SHEET_TABCOLOR);
				sheetWrapperList.add(sheetWrapper);
			}
			break;
		case 102:
			for (String associatedSheetName : associatedSheetNamesList) {
				// The same "sn" value is paired with every associated sheet name for the RENAME
				// wrappers.
				sheetWrapper = new SheetWrapper(object.getString("sn"), associatedSheetName, false, CommandConstants.OperationType.RENAME);
				sheetWrapperList.add(sheetWrapper);
			}
			break;
		case 103:
			for (String associatedSheetName : associatedSheetNamesList) {
				// The "isHide" value picks HIDE or UNHIDE and is also passed to the wrapper
				// itself.
				boolean isHide = object.getBoolean("isHide");
				CommandConstants.OperationType type = isHide ? CommandConstants.OperationType.HIDE : CommandConstants.OperationType.UNHIDE;
				sheetWrapper = new SheetWrapper(associatedSheetName, isHide, type);
				sheetWrapperList.add(sheetWrapper);
			}
			break;
		case 101:
			for (String associatedSheetName : associatedSheetNamesList) {
				// Every associated sheet gets a MOVE wrapper with the same target position "pos".
				sheetWrapper = new SheetWrapper(associatedSheetName, object.getInt("pos"), CommandConstants.OperationType.MOVE);
				sheetWrapperList.add(sheetWrapper);
			}
			break;
		case 775:
		case 762:{
			// Action 762 maps to PASTE and 775 to IMPORT_SHEET_INSERT; both give every wrapper the
			// same "psn" position array.
			CommandConstants.OperationType type = (action == 762) ? CommandConstants.OperationType.PASTE
					: CommandConstants.OperationType.IMPORT_SHEET_INSERT;
			JSONArray positionsJsonArray = object.getJSONArray("psn");
			for (String associatedSheetName : associatedSheetNamesList) {
				sheetWrapper = new SheetWrapper(positionsJsonArray, associatedSheetName, type);
				sheetWrapperList.add(sheetWrapper);
			}
			break;}
        }
		// An action code that matches no case leaves the list empty, but a command is still
		// created and added.
		Command command = new SheetOperationCommandImpl(sheetWrapperList);
		commandList.add(command);

		// Macro actions are read only when a response is given and it is not empty.
		if (macroResponse != null) {
			if (!macroResponse.isEmpty()) {

				ArrayList<JSONObject> sheetActionsList = macroResponse.getSheetActionsList();

				int sheetActionListSize = sheetActionsList.size();

				// A new list for the macro-derived wrappers, so the command above keeps its own
				// list.
				sheetWrapperList = new ArrayList<>();

				for (int j = 0; j < sheetActionListSize; j++) {

					JSONObject sheetJSON = sheetActionsList.get(j);
					sheetWrapper = null;
					// Macro entries name the sheet with "cn": insert and rename pair it with "sn",
					// move adds "pos", and 100 maps to REMOVE rather than DELETE. Any other code
					// leaves the wrapper null.
					switch (sheetJSON.getInt("a")) {
					case 99:
					case 104:
					case 768:
						sheetWrapper = new SheetWrapper(sheetJSON.getString("sn"), sheetJSON.getString("cn"), false, CommandConstants.OperationType.INSERT);
						break;

					case 102:
						sheetWrapper = new SheetWrapper(sheetJSON.getString("sn"), sheetJSON.getString("cn"), false, CommandConstants.OperationType.RENAME);
						break;

					case 101:
						sheetWrapper = new SheetWrapper(sheetJSON.getString("cn"), sheetJSON.getInt("pos"), CommandConstants.OperationType.MOVE);
						break;

					case 100:
						sheetWrapper = new SheetWrapper(sheetJSON.getString("cn"), false, CommandConstants.OperationType.REMOVE);
						break;
					}

					// Only entries whose code was recognised add a wrapper and a command.
					if (sheetWrapper != null) {
						sheetWrapperList.add(sheetWrapper);
						Command command1 = new SheetOperationCommandImpl(sheetWrapperList);
						commandList.add(command1);
					}
				}
			}
		}
	}

	@Override
	public Iterator<Command> iterator() {
		return commandList.iterator();
	}
}
