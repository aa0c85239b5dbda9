package com.singularsys.jep.misc;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.Jep;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.Variable;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Locale;
import java.util.Stack;

/**
 * This is a default implementation of the PostfixMathCommandI interface.
 * It evaluates a predefined expression using its arguments. For example the
 * following creates a Macro function 'squareAddOne' that evaluates (x*x+1).
 * It can then be evaluated like any other function.  
 * 
<pre>
    MacroFunction squareAddOne = new MacroFunction("squareAddOne","x","x*x+1");
    squareAddOne.init(j);
    j.addFunction("squareAddOne", squareAddOne);
    j.parse("squareAddOne(x)");
    Object res = j.evaluate();
</pre>
 * Note that the <code>j</code> variable table must contain <code>x</code> variable.
 *
 */
public class MacroFunction extends PostfixMathCommand {
	private static final long serialVersionUID = 300l;

	private String expression;
	//node and evaluator have to be transient to allow serialisation
	// they are setup in the init method, which has to be called once.
	protected transient Node topNode;
	/**
	 * Holds the evaluator taken from the Jep instance passed to init.
	 */
	private transient Evaluator ev;

	private int nParam;
	private String[] varNames;
	private String name;
	/**
	 * Holds the parameter variables, index-aligned with varNames; the slots are null until init
	 * fills them.
	 */
	private transient Variable vars[];
	
	/**
	 * Constructor
	 * @param name the function name
	 * @param varName the name of the single parameter
	 * @param expression the expression to use to evaluate the function
	 */
	public MacroFunction(String name,String varName, String expression) {
		numberOfParameters = 1;
		this.name = name;
		this.varNames = new String[]{varName};
		this.expression = expression;
		nParam = 1;
		vars = new Variable[1];
	}

	/**
	 * Constructor
	 * @param name the function name
	 * @param varNames the name of the parameters
	 * @param expression the expression to use to evaluate the function
	 */
	public MacroFunction(String name,String[] varNames, String expression) {
		nParam = varNames.length;
		numberOfParameters = nParam;
		this.name = name;
		// The array is cloned so later changes to the caller's array cannot alter the parameter
		// names.
		this.varNames = varNames.clone();
		this.expression = expression;
		vars = new Variable[nParam];
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException  {
		//Default read object
		s.defaultReadObject();
		// vars is transient, so it is recreated at the right size here; topNode is also null until
		// init is called again.
		vars = new Variable[nParam];
	}
	
	/**
	 * Get the function name
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Get the parameter name
	 * @return a clone of the parameter names array
	 */
	public String[] getParameterNames() {
		return varNames.clone();
	}
	
	/**
	 * Get the parse tree
	 * @return the parse tree created by the init method
	 */
	public Node getTopNode() {
		return topNode;
	}
	
	/**
	 * Initialises the {@link #topNode parse tree} and {@link #ev} instances, 
	 * adds the parameters to {@link Jep#getVariableTable() jep.vartab}.
	 * @param j the {@link Jep} instance
	 * @throws ParseException 
	 */
	public void init(Jep j) throws ParseException {
		for(int i=0;i<nParam;++i) {
			vars[i]=j.addVariable(varNames[i]);
		}
		// The expression is parsed only after the parameters are added to j's table, so it refers
		// to those variables.
		topNode = j.parse(expression);
		ev = j.getEvaluator();
	}

	@Override
	public void run(Stack<Object> stack, Locale l) throws EvaluationException {
		// topNode is null before init and again after deserialization.
		if(topNode==null) throw new EvaluationException("MacroFunction "+name+" init method must be used before evaluation");
		Object[] os = new Object[nParam];
		// The last argument is on top of the stack, so parameters fill from the last one back.
		// Each old value is saved before it is overwritten.
		int i=nParam;
		while(--i>=0) {
			os[i] = vars[i].getValue();
			vars[i].setValue(stack.pop());
		}
		stack.push(ev.eval(topNode, null));
		i=nParam;
		// Restores the values saved above, so variables sharing a parameter name keep their values
		// after the call.
		while(--i>=0) {
			vars[i].setValue(os[i]);
		}
		
	}
}
