/*
 * Carries no data; executing it asks a CellStyleGenerator to produce the cell styles.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.CellStyleGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.ArrayList;
import java.util.HashMap;

public class CellStylesCommandImpl implements Command {
	HashMap<String, ArrayList<Command>> commandMapList=new HashMap<>();

	/**
	 * Requires a CellStyleGenerator; any other ResponseGenerator fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((CellStyleGenerator)generator).generateCellStyles();		
	}

}
