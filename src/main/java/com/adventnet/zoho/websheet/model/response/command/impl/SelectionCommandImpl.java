/*
 * Builds selection responses from an action. The JSON constructor resolves a range from the
 * changed range or from the action data, classifies it, and queues a populated selection command
 * under "constrainedCommand". When a macro response carries a selection, it appends a second
 * command. execute sends the stored sheet, bounds, action and type to a SelectionRangeGenerator.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SelectionRangeGenerator;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.HashMap;

import net.sf.json.JSONObject;

public class SelectionCommandImpl implements Command{
	HashMap<String, ArrayList<Command>> commandMapList=new HashMap<>();

	
	String sheetName;
	int startRow,startCol,endRow,endCol;
	int action;
	String type;

	/**
	 * Stores resolved bounds and a type label computed beforehand by getSelectionType; it is only
	 * called from the JSON constructor.
	 */
	private SelectionCommandImpl(String associateSheetName,int startRow, int startColumn, int endRow,
			int endColumn, int action,String selectionType) {
		this.sheetName=associateSheetName;
		this.startRow=startRow;
		this.startCol=startColumn;
		this.endRow=endRow;
		this.endCol=endColumn;
		this.action=action;
		this.type=selectionType;
	}

	// 65535 and 255 are the last row and column indices of a sheet
	private String getSelectionType(int sr, int sc,  int er, int ec) {
		boolean isCol=false;
		boolean isRow=false;
		String selType="range";
		// Spanning every row from 0 to 65535 marks a whole-column selection.
		if(sr==0&&er==65535)
			isCol=true;
		// Spanning every column from 0 to 255 marks a whole-row selection.
		if(sc==0&&ec==255)
			isRow=true;

		// A single cell starts as "cell", but a full-span flag below overrides this label.
		if(sr==er&&sc==ec)
			selType="cell";

		// For example, 0,0 to 65535,255 gives "sheet"; 0,4 to 65535,4 gives "column"; 2,3 to 2,3
		// gives "cell"; and 1,1 to 5,3 stays "range".
		if(isCol&&isRow)
			selType="sheet";
		else if(isCol)
			selType="column";
		else if(isRow)
			selType="row";
		return selType;
	}

	/**
	 * Requires a SelectionRangeGenerator; any other generator fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((SelectionRangeGenerator)generator).generateSelectionResponse(sheetName, startRow, startCol, endRow, endCol, action, type);
	}

	public String toString(){
		return "SelectionInfoCommand";
	}

	/**
	 * Both "a" and "asn" are required keys, since getInt and getString throw a JSONException when
	 * a key is absent.
	 */
	public SelectionCommandImpl(JSONObject actionData, Range changedRange, MacroResponse macroResponse) {
		int action=actionData.getInt("a");
		String sheetName=actionData.getString("asn");
		// Defaults cover the whole sheet, so an action with no bounds selects everything.
		int startRow=0,startColumn=0,endRow=65535,endColumn=255;
		ArrayList<Command> list=new ArrayList<>();
		// A non-null changed range takes precedence, and the sr, sc, er and ec keys are then
		// ignored.
		if(changedRange!=null){
			startRow=changedRange.getStartRowIndex();
			startColumn=changedRange.getStartColIndex();
			endRow=changedRange.getEndRowIndex();
			endColumn=changedRange.getEndColIndex();
		}else{
			// Each absent key falls back to the sheet edge; for example, only sr=5 gives 5,0 to
			// 65535,255, which getSelectionType labels "row".
			startRow=actionData.has("sr")?actionData.getInt("sr"):0;
			startColumn=actionData.has("sc")?actionData.getInt("sc"):0;
			endRow=actionData.has("er")?actionData.getInt("er"):65535;
			endColumn=actionData.has("ec")?actionData.getInt("ec"):255;
		}
		String selType=getSelectionType( startRow, startColumn, endRow, endColumn);
		SelectionCommandImpl command=new SelectionCommandImpl(sheetName, startRow, startColumn, endRow, endColumn, action,selType);
		list.add(command);



		// Macro bounds override only the keys present, starting from the values resolved above,
		// and the type is computed again from the merged bounds.
		if(macroResponse!=null && !macroResponse.isEmpty()){
			JSONObject selectionJson= macroResponse.getSelectionJson();
			if(selectionJson!=null && !selectionJson.isEmpty()){
				if(selectionJson.has("sr"))
					startRow=selectionJson.getInt("sr");
				if(selectionJson.has("sc"))
					startColumn=selectionJson.getInt("sc");
				if(selectionJson.has("er"))
					endRow=selectionJson.getInt("er");
				if(selectionJson.has("ec"))
					endColumn=selectionJson.getInt("ec");
				String selectionType1=getSelectionType(startRow, startColumn, endRow, endColumn);
				command=new SelectionCommandImpl( sheetName,  startRow,  startColumn,  endRow, endColumn, action, selectionType1);
				// The macro selection is appended after the action's own selection, so the list
				// keeps that order.
				list.add(command);
			}
		}
		// Holds one or two commands and replaces any earlier entry under the key
		// "constrainedCommand".
		commandMapList.put("constrainedCommand", list);
	}


}
