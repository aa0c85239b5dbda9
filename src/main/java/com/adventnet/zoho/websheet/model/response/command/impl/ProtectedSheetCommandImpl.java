/*
 * Holds a list of sheet wrappers and passes it to a ProtectedSheetGenerator when executed, so the
 * generator can report sheet protection. toString gives a fixed label.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ProtectedSheetGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProtectedSheetCommandImpl implements Command {
	HashMap<String, ArrayList<Command>> commandMapList=new HashMap<>();
	/**
	 * Set only by the constructor; a null or empty list reaches the generator unchanged.
	 */
	List<SheetWrapper> sheetList;

	public ProtectedSheetCommandImpl(List<SheetWrapper> sheetList) {
		this.sheetList = sheetList;
	}

	/**
	 * Requires a ProtectedSheetGenerator; any other ResponseGenerator fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ProtectedSheetGenerator)generator).generateProtectedSheet(sheetList);
	}
	
	public String toString(){
		return "ProtectedSheetCommand";
	}

}
