package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

/**
 * To Populate ArrayFormula details
 *
 *
 */
public interface ArrayFormulasGenerator extends ResponseGenerator{

	/**
	 * Add Array Formula details from array formulas
	 * 
	 * @param arrayFormulas
	 */
	public void generateArrayFormulas(List<RangeWrapper> arrayFormulas);
	
	/**
	 * Returns the array formula details as an untyped Object. Callers must cast it and handle the
	 * checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
