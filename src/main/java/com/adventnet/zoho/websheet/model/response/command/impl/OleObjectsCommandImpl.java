/*
 * Turns an action JSON object into an embedded-object response command. The public constructor
 * reads the action id, sheet name, geometry and text settings from the JSON. It builds a second,
 * fully populated instance through the private constructor and stores it as the only entry of a
 * list under "constrainedCommand". execute sends the stored values to an OleObjectsGenerator.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.OleObjectsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import net.sf.json.JSONObject;

public class OleObjectsCommandImpl implements Command{
	HashMap<String, ArrayList<Command>> commandMapList=new HashMap<>();
	int action;
	String sheetName;
	int left,top,height,width;
	String dummyId, name,caption,function,cloneType;
	/**
	 * Stores already resolved values as-is; it is only reached from the JSON constructor below.
	 */
	private OleObjectsCommandImpl(int action,String sheetName,  int left,  int top,  int height,  int width,  String dummyId,  String name, String caption,  String function,  String cloneType) {
		this.action=action;
		this.sheetName=sheetName;
		this.left=left;
		this.top=top;
		this.height=height;
		this.width=width;
		this.dummyId=dummyId;
		this.name=name;
		this.caption=caption;
		this.function=function;
		this.cloneType=cloneType;
	}


	/**
	 * Passes all eleven values, in constructor order, to an OleObjectsGenerator; a generator of
	 * any other type fails the cast.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((OleObjectsGenerator)generator).generateOleObjectsResponse(action, sheetName, left, top, height, width, dummyId, name, caption, function, cloneType);
	}

	public String toString(){
		return "OleObjectsCommand";
	}


	/**
	 * The locals below shadow the fields, so this object's own fields keep their defaults of 0 and
	 * null; the read values live only in the nested instance. The key "a" is required, because
	 * net.sf.json getInt throws a JSONException when a key is absent.
	 */
	public OleObjectsCommandImpl(JSONObject actionJson) {
		int action=actionJson.getInt("a");
		String sheetName=ActionJsonUtil.getAssociateSheetName(actionJson);
		// Missing geometry keys become -1; for example, JSON holding only left=10 yields left 10
		// and top, height and width -1.
		int left=actionJson.has("left")?actionJson.getInt("left"):-1;
		int top=actionJson.has("top")?actionJson.getInt("top"):-1;
		int height=actionJson.has("height")?actionJson.getInt("height"):-1;
		int width=actionJson.has("width")?actionJson.getInt("width"):-1;
		// Missing text keys become null rather than empty strings.
		String dummyId=actionJson.has("dummyId")?actionJson.getString("dummyId"):null;
		String name=actionJson.has("name")?actionJson.getString("name"):null;
		String caption=actionJson.has("caption")?actionJson.getString("caption"):null;
		String function=actionJson.has("function")?actionJson.getString("function"):null;
		String cloneType=actionJson.has("cloneType")?actionJson.getString("cloneType"):null;		
		// The populated instance goes into a one-element list stored under the key
		// "constrainedCommand", replacing any earlier entry under that key.
		OleObjectsCommandImpl oleObjectsCommandImpl=new OleObjectsCommandImpl(action, sheetName, left, top, height, width, dummyId, name, caption, function, cloneType);
		ArrayList<Command> temp=new ArrayList<>();
		temp.add(oleObjectsCommandImpl);
		commandMapList.put("constrainedCommand", temp);
	}

}
