/*
 * Carries a map of temporarily changed style names and passes it to a SyncStylesGenerators
 * generator when executed. toString gives a fixed label.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SyncStylesGenerators;

import java.util.Map;

public class SyncStylesCommandImpl implements Command {
	/**
	 * The outer keys map to inner string-to-string maps; the constructor stores the reference it
	 * receives, and execute passes that same reference on.
	 */
	Map<String, Map<String,String>> temporaryChangedStyleNames;

	public SyncStylesCommandImpl(Map<String, Map<String, String>> tmpChangedStyleNames) {
		this.temporaryChangedStyleNames = tmpChangedStyleNames;
	}

	/**
	 * Requires a SyncStylesGenerators instance, or the cast throws a ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((SyncStylesGenerators)generator).generateSyncStyles(temporaryChangedStyleNames);		
	}
	
	public String toString(){
		return "SyncStylesCommandImpl";
	}


}
