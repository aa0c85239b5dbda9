/*
 * Builds the one zoom command for an action JSON. Code 291 gives one SHEET_ZOOM wrapper per
 * associated sheet, each carrying the integer "zoomVal". A missing code gives one GENERATE_LIST
 * wrapper for the sheet in "asn". The single SheetZoomCommandImpl over that list is all that
 * iterator() yields.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.SheetZoomCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class SheetZoomCommandExtractor implements CommandExtractor {

	List<Command> commandList = new ArrayList<Command>();

	public SheetZoomCommandExtractor(JSONObject json) {

		// -1 stands for "no action given"
		int action = -1;

		if (json != null && json.has("a")) {
			action = json.getInt("a");
		}

		SheetWrapper wrapper;
		ArrayList<SheetWrapper> wrapperList = new ArrayList<SheetWrapper>();
		List<String> associatedSheetNames = ActionJsonUtil.getListOfAssociateSheetNames(json, false);

		switch(action){
		case 291:
			for (String associatedSheetName : associatedSheetNames) {
				// Every associated sheet gets the same zoom value, and getInt throws if "zoomVal"
				// is absent.
				wrapper = new SheetWrapper(json.getInt("zoomVal"), associatedSheetName, CommandConstants.OperationType.SHEET_ZOOM);
				wrapperList.add(wrapper);
			}
			break;
		case -1:
			wrapper = new SheetWrapper(-1, json.getString("asn"), CommandConstants.OperationType.GENERATE_LIST);
			wrapperList.add(wrapper);
			break;
		}

		// Codes other than 291 and -1 still produce a command, just with no wrappers.
		Command command = new SheetZoomCommandImpl(wrapperList);
		commandList.add(command);
	}

	@Override
	public Iterator<Command> iterator() {
		return commandList.iterator();
	}
}
