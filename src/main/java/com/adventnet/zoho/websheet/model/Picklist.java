package com.adventnet.zoho.websheet.model;

/**
 * A list of possible values for a cell to have.
 */
public class Picklist {
	
    public Value getValue(int index){
        return Value.EMPTY_VALUE;
    };

}
