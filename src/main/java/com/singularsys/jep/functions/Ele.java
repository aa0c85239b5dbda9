package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

/**
 * Element access v[i] of a vector, with indices starting at 1. As the left hand side of an
 * assignment, v[i]=x sets the element of the vector held by the variable v.
 */
public class Ele extends PostfixMathCommand implements LValueI {

	private static final long serialVersionUID = 300L;

	public Ele() {
		numberOfParameters = 2;
	}

	@Override
	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		checkStack(s);
		Object rhs = s.pop();
		Object lhs = s.pop();
		if (!(lhs instanceof Vector))
			throw new EvaluationException("Ele: lhs must be an instance of Vector");
		Vector<?> vec = (Vector<?>) lhs;
		int index = index(rhs, vec.size());
		s.push(vec.elementAt(index));
	}

	/** The zero-based index for a one-based index argument. */
	private int index(Object rhs, int size) throws EvaluationException {
		if (!(rhs instanceof Number))
			throw new EvaluationException("Ele: index must be a number");
		int index = ((Number) rhs).intValue() - 1;
		if (index < 0 || index >= size)
			throw new EvaluationException("Ele: index " + (index + 1) + " out of range 1.." + size);
		return index;
	}

	@SuppressWarnings("unchecked")
	public void set(Evaluator pv, Node node, Object value) throws EvaluationException {
		Node lhsNode = node.jjtGetChild(0);
		if (!(lhsNode instanceof ASTVarNode))
			throw new EvaluationException("Ele: lhs must be a variable");
		ASTVarNode vn = (ASTVarNode) lhsNode;
		Object vecObj = vn.getVar().getValue();
		if (!(vecObj instanceof Vector))
			throw new EvaluationException("Ele: the value of the variable must be a Vector");
		Object indexObj = pv.eval(node.jjtGetChild(1), null);
		Vector<Object> vec = (Vector<Object>) vecObj;
		vec.set(index(indexObj, vec.size()), value);
		vn.getVar().setValue(vec);
	}
}
