/*
 * Carries no data of its own; executing it only asks a CellResponseGenerator to build the cell
 * response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.CellResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.ArrayList;
import java.util.HashMap;

public class CellResponseCommandImpl implements Command{
	HashMap<String, ArrayList<Command>> commandMapList=new HashMap<>();

	/**
	 * Requires a CellResponseGenerator; any other ResponseGenerator fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((CellResponseGenerator)generator).generateCellResponse();		
	}

	/**
	 * Fixed label for this command kind.
	 */
	public String toString(){
		return "CellResponseCommand";
	}

}
