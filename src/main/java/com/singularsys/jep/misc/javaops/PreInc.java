package com.singularsys.jep.misc.javaops;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.Variable;
import com.singularsys.jep.parser.Node;

/**
 * The operator ++x.
 * Performs the following as a side effect:
 * <code>x=x+1</code>
 */
public class PreInc extends AbstractInc {

	private static final long serialVersionUID = 300L;

	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		Variable v = getVar(node);
		double rval = getVal(v);
		rval++;
		v.setValue(rval);
		// Returns the new value: with x=5, ++x yields 6.0 and leaves x as 6.0.
		return rval;
	}
	
}
