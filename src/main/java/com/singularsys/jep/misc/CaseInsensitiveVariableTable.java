package com.singularsys.jep.misc;

import com.singularsys.jep.JepComponent;
import com.singularsys.jep.Variable;
import com.singularsys.jep.VariableTable;

/**
 * A variable table which ignores the case of variable names.
 * <p>Variable names are converted to lower case before lookup.</p>
 */

public class CaseInsensitiveVariableTable extends VariableTable {
	private static final long serialVersionUID = 300l;

	@Override
	public Variable addVariable(String name) {
		// Every add and get lower-cases the name, so "X" and "x" resolve to the same entry.
		return super.addVariable(name.toLowerCase());
	}
	
	/* (non-Javadoc)
	 * @see com.singularsys.jep.JepComponent#getLightWeightInstance()
	 */
	@Override
	public JepComponent getLightWeightInstance() {
		// Returns a new table of this class, so the light-weight copy keeps case-insensitive
		// lookup.
		return new CaseInsensitiveVariableTable();
	}

	@Override
	public Variable getVariable(String name) {
		return super.getVariable(name.toLowerCase());
	}
	
	@Override
	public Variable addVariable(String name, Object initialValue){
		return super.addVariable(name.toLowerCase(), initialValue);
	}
	
}
