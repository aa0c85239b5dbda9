/*
 * Carries no data; executing it asks a ColumnStylesGenerator to produce the column styles.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ColumnStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.ArrayList;
import java.util.HashMap;

public class ColumnStyleCommandImpl implements Command{
	HashMap<String, ArrayList<Command>> commandMapList=new HashMap<>();

	/**
	 * Requires a ColumnStylesGenerator; any other ResponseGenerator fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ColumnStylesGenerator)generator).generateColumnStyles();		
	}

}
