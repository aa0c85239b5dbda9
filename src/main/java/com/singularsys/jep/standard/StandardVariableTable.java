/*
 * Registers five fixed constants in a variable table built on the supplied variable factory: pi
 * and e as doubles, i as a complex number, and the two booleans.
 */
package com.singularsys.jep.standard;

import com.singularsys.jep.VariableFactory;
import com.singularsys.jep.VariableTable;

/**
 * Adds the default constants: pi, e, i, true and false
 */
public class StandardVariableTable extends VariableTable {

	private static final long serialVersionUID = 300L;

	public StandardVariableTable(VariableFactory vf) {
		setVariableFactory(vf);
		addConstant("pi", Math.PI);
		addConstant("e", Math.E );
		// The real part is 0.0 and the imaginary part is 1.0.
		addConstant("i", new Complex(0.0,1.0));
		addConstant("true", Boolean.TRUE);
		addConstant("false", Boolean.FALSE);
	}
}
