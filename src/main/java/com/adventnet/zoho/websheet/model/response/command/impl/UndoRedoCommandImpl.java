/*
 * Carries undo and redo counts and an action-owner flag, and passes them to an
 * UndoRedoResponseGenerator when executed. toString gives a fixed label.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.UndoRedoResponseGenerator;

public class UndoRedoCommandImpl implements Command {
	/**
	 * Any additional properties can be added here
	 */
	boolean isActionOwner;
	/**
	 * Stored exactly as given, without range checks, so negative values pass through to the
	 * generator.
	 */
	int undoCount;
	int redoCount;
	
	/**
	 * The fields are assigned in a different order from the parameters, but each value lands in
	 * the field of the same name.
	 */
	public UndoRedoCommandImpl(int undoCount, int redoCount, boolean isActionOwner) {
		this.isActionOwner = isActionOwner;
		this.undoCount=  undoCount;
		this.redoCount=  redoCount;
	}

	/**
	 * Passes the values in the order undoCount, redoCount, isActionOwner; a generator of any other
	 * type fails the cast.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((UndoRedoResponseGenerator)generator).generateUndoRedoResponse(undoCount, redoCount, isActionOwner);
	}

	public String toString(){
		return "UndoRedoCommand";
	}
}
