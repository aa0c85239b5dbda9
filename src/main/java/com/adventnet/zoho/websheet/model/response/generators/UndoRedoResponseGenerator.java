package com.adventnet.zoho.websheet.model.response.generators;

/**
 * To Populate UndoRedo details
 *
 *
 */
public interface UndoRedoResponseGenerator extends ResponseGenerator{
	/**
	 * @param undoCount
	 * @param redoCount
	 * @param isUndoAllEnabled
	 */
	public void generateUndoRedoResponse(int undoCount, int redoCount, boolean isUndoAllEnabled);
	
	/**
	 * Returns the undo and redo counts with the undo-all flag, as an Object.
	 */
	public Object generateResponse() throws Exception;
}
