package com.singularsys.jep.bigdecimal;

import com.singularsys.jep.FunctionTable;

import java.math.MathContext;

/** A FunctionTable specific to BigDecimal */
public class BigDecFunctionTable extends FunctionTable {

	private static final long serialVersionUID = 300L;
	/** The MathContext */
	MathContext mc;
	
	/**
	 * create a BigDecFunctionTable specific to a MathContext
	 * 
	 * @param mc the MathContext
	 */
	public BigDecFunctionTable(MathContext mc) {
		// This table only records mc; setMathContext here replaces the field and nothing more.
		this.mc = mc;
	}

	/**
	 * @return the MathContext
	 */
	public MathContext getMathContext() {
		return mc;
	}

	/**
	 * Define the Java Math Context for the functions
	 * @param mc
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}

}
