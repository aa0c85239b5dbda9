/*
 * A rectangular value array: its sizes, positional reads, a bounds test and pushing all values
 * onto a Stack.
 */
package com.adventnet.zoho.websheet.model;

import java.util.Stack;

public interface ZArrayI {

	public int getRowSize();
	
	public int getColSize();
	
	public int getSize();
	
	public Object getValue(int row,int col);
	
	public void addArrayValues(Stack stack);
	
	public boolean isBound(int row,int col);
}
