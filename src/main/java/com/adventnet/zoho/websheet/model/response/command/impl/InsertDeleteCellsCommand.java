/*
 * Holds the list of ranges affected by a cell insertion or deletion and passes it to an
 * InsertDeleteCellGenerator when executed. toString gives a fixed label.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.InsertDeleteCellGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InsertDeleteCellsCommand implements Command {
	HashMap<String, ArrayList<Command>> commandMapList=new HashMap<>();
	/**
	 * Set only by the constructor and passed on as-is, so a null or empty list reaches the
	 * generator unchanged.
	 */
	List<RangeWrapper> rangeList;

	public InsertDeleteCellsCommand(List<RangeWrapper> rangeList) {
		this.rangeList = rangeList;
	}

	/**
	 * Requires an InsertDeleteCellGenerator; any other generator fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((InsertDeleteCellGenerator)generator).generateInsertDeleteCellsInfo(rangeList);		
	}

	public String toString(){
		return "InsertDeleteCellCommand";
	}
}
