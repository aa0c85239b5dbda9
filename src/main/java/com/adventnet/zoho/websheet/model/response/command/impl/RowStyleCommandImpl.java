/*
 * Carries no data; executing it asks a RowStylesGenerator to produce the row styles.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RowStylesGenerator;

import java.util.ArrayList;
import java.util.HashMap;

public class RowStyleCommandImpl implements Command{
	HashMap<String, ArrayList<Command>> commandMapList=new HashMap<>();

	/**
	 * Requires a RowStylesGenerator; any other ResponseGenerator fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((RowStylesGenerator)generator).generateRowStyles();		
	}

}
