package com.singularsys.jep.misc;

import com.singularsys.jep.FunctionTable;
import com.singularsys.jep.PostfixMathCommandI;

import java.util.Map;

/**
 * A function table which ignores the case of function names.
 * <p>Function names are converted to lower case before lookup.</p>
 */
public class CaseInsensitiveFunctionTable extends FunctionTable {
	private static final long serialVersionUID = 300l;

	@Override
	public PostfixMathCommandI addFunction(String name, PostfixMathCommandI pmc) {
		// Keys are stored lower-cased, so every lookup must lower-case the name too; a null name
		// throws NullPointerException.
		return table.put(name.toLowerCase(), pmc);
	}
	@Override
	public boolean containsKey(String name) {
		return super.containsKey(name.toLowerCase());
	}
	@Override
	public PostfixMathCommandI getFunction(String name) {
		return table.get(name.toLowerCase());
	}
	@Override
	public FunctionTable shallowCopy() {
		CaseInsensitiveFunctionTable fti = new CaseInsensitiveFunctionTable();
		for(Map.Entry<String, PostfixMathCommandI> e:entrySet()) {
			// Adding through addFunction lower-cases each key again, so the copy keeps the same
			// lookup rule.
			fti.addFunction(e.getKey(), e.getValue());
		}
		return fti;
	}
	
	
}
