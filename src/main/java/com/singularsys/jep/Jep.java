package com.singularsys.jep;

import com.singularsys.jep.parser.Node;
import com.singularsys.jep.standard.Complex;
import com.singularsys.jep.standard.StandardComponents;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;

/**
 *
 * This is the main Jep class. It contains an expression parser and an
 * expression evaluator as well as a number of additional utility functions
 * for possible use by functions.
 *
 * @see com.singularsys.jep.JepComponent
 */
public class Jep implements Serializable {
	private static final long serialVersionUID = 301L;

	protected Evaluator evaluator;
	protected FunctionTable funTab;
	protected NodeFactory nodeFac;
	protected NumberFactory numFac;
	protected OperatorTable opTab;
	protected Parser parser;
	protected PrintVisitor pv;
	protected VariableFactory varFac;
	protected VariableTable varTab;
	/**
	 * All three options default to true.
	 */
	protected boolean implicitMul = true;
	protected boolean allowUndeclared = true;
	protected boolean allowAssignment = true;

	/**
	 * Create and initialize an instance of the JavaCC parser
	 * using the standard components.
	 */
	public Jep() {
		this( new StandardComponents() );
	}

	/**
	 * Create and initialize an instance of the JavaCC parser
	 * using the components provided.
	 */
	public Jep(JepComponent comps[]) {
		setComponents(comps);
	}

	/**
	 * Create and initialize an instance of the JavaCC parser
	 * using the components of the given set.
	 */
	public Jep(ComponentSet cs) {
		this(cs.getComponents());
	}

	/**
	 * NodeFactory keeps its Jep, evaluator and variable table in transient fields, which come back
	 * null after deserialization. Re-running init on every component restores them.
	 */
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		reinitializeComponents();
	}

	/**
	 * Add a constant to the Jep variable map.
	 */
	public Variable addConstant(String name, Object value) {
		return varTab.addConstant(name, value);
	}

	/**
	 * Add a user defined function to the Jep function map.
	 * @param name Textual name of the function.
	 * @param pfmc Function object.
	 * @return any previous binding for this name (null if no mapping
	 *
	 */
	public PostfixMathCommandI addFunction(String name, PostfixMathCommandI pfmc) {
		return funTab.addFunction(name, pfmc);
	}

	/**
	 * Add the standard constants to the Jep variable map. These are
	 * pi whose value is 3.14159265358979323846, and
	 * e Eulers number whose value is 2.7182818285.
	 *
	 */
	public boolean addStandardConstants() {
		try {
			// addVariable, not addConstant, so pi and e stay reassignable. If creating e fails, pi
			// has already been added and false is returned.
			varTab.addVariable("pi", numFac.createNumber(Math.PI));
			varTab.addVariable("e", numFac.createNumber(Math.E));
		} catch (ParseException ex) {
			return false;
		}
		return true;
	}

	/**
	 * Add a new variable to the variable map.
	 */
	public Variable addVariable(String name) {
		return varTab.addVariable(name);
	}

	/**
	 * Add a new variable with a value. If the variable already exists the value
	 * of the variable is set. Convenience wrapper for varTab.addVariable().
	 */
	public Variable addVariable(String name, Object value) {
		return varTab.addVariable(name, value);
	}

	/**
	 * Add a new variable with a double value. If the variable already exists
	 * the value of the variable it set. Convenience wrapper for varTab.addVariable().
	 */
	public Variable addVariable(String name, double value) {
		// Boxes the value as a Double, whatever the installed NumberFactory.
		return varTab.addVariable(name, new Double(value));
	}

	/**
	 * Add a new variable with a complex value. If the variable already exists
	 * the value of the variable is set. Convenience wrapper for varTab.addVariable().
	 */
	public Variable addVariable(String name, double real, double imag) {
		return varTab.addVariable(name, new Complex(real, imag));
	}

	/**
	 * Continues parsing the input set with initMultiParse().
	 * @see #initMultiParse(String)
	 * @return the next parsed node
	 */
	public Node continueParsing() throws ParseException {
		return parser.continueParse();
	}

	/**
	 * Evaluate the expression rooted at the given node.
	 * @throws EvaluationException
	 * @return the result of the evaluation, or null if node is null.
	 */
	public Object evaluate(Node node) throws EvaluationException {
		// A null node yields null without calling the evaluator.
		if (node != null)
			return evaluator.evaluate(node);
		else return null;
	}

	/**
	 * Returns true if assignment is allowed.
	 *
	 * @return true if assignment is allowed.
	 */
	public boolean getAllowAssignment() {
		return allowAssignment;
	}

	/**
	 * If a variable is not resolved, it may be declared in the variable
	 * table as by default this parser does not give an error on unresolved
	 * variables.
	 * <p>This returns true if it is allowed to declare undefined variables.</p>
	 *
	 * @return true if variables may remain undeclared.
	 */
	public boolean getAllowUndeclared() {
		return allowUndeclared;
	}

	/**
	 * Returns the default value of variables.
	 */
	public Object getDefaultValue() {
		return varFac.getDefaultValue();
	}

	/**
	 * Return the Evaluator currently in use.
	 */
	public Evaluator getEvaluator() {
		return evaluator;
	}

	/**
	 * Returns the function table of the parser.
	 */
	public FunctionTable getFunctionTable() {
		return funTab;
	}

	/**
	 * If implicit multiplication is allowed parsing expressions such as xy allows the
	 * interpretation of this as x*y.
	 * <p>This returns true if it is is implicit multiplication is allowed.
	 *
	 * @return true if implicit multiplication is allowed.
	 */
	public boolean getImplicitMul() {
		return implicitMul;
	}

	/**
	 * Return the NodeFactory currently in use.
	 */
	public NodeFactory getNodeFactory() {
		return nodeFac;
	}

	/**
	 * Return the NumberFactory currently in use.
	 */
	public NumberFactory getNumberFactory() {
		return numFac;
	}

	/**
	 * Returns the current OperatorTable.
	 */
	public OperatorTable getOperatorTable() {
		return opTab;
	}

	/**
	 * Returns the Parser currently in use.
	 */
	public Parser getParser() {
		return parser;
	}

	/**
	 * Return the PrintVisitor currently in use.
	 */
	public PrintVisitor getPrintVisitor() {
		return pv;
	}

	/**
	 * Get a variable from the variable map.
	 */
	public Variable getVariable(String name) {
		return varTab.getVariable(name);
	}

	/**
	 * Return the VariableFactory currently in use.
	 */
	public VariableFactory getVariableFactory() {
		return varFac;
	}

	/**
	 * Returns the current Variable table.
	 */
	public VariableTable getVariableTable() {
		return varTab;
	}

	/**
	 * Get the value of a variable from the variable table.
	 * @param name The name of the variable
	 * @return The value of the variable if it exists or null if not found.
	 */
	public Object getVariableValue(String name) {
		Variable var = varTab.getVariable(name);
		// Returns null both for an unknown name and for a variable whose value is null.
		return (var != null) ? var.getValue() : null;
	}

	/**
	 * Restarts the parser on the given input so that multiple expressions
	 * can be read with continueParsing().
	 * @see #continueParsing()
	 */
	public void initMultiParse(String input) {
		// Discards any input left over from an earlier initMultiParse call.
		parser.restart(new StringReader(input));
	}

	/**
	 * Restarts the parser on the given input so that multiple expressions
	 * can be read with continueParsing().
	 * @see #continueParsing()
	 */
	public void initMultiParse(Reader reader) {
		parser.restart(reader);
	}	


	/**
	 * Parse the supplied expression using the JJTree based parser
	 *
	 * @param input expression to be parsed.
	 * @return The top node of the parse tree.
	 */
	public Node parse(String input) throws ParseException {
		return parse(new StringReader(input));
	}

	/**
	 * Parse the supplied expression using the JJTree based parser
	 *
	 * @param reader expression to be parsed.
	 * @return The top node of the parse tree.
	 */
	public Node parse(Reader reader) throws ParseException {
		return parser.parse(reader);
	}


	public void print(Node node) {
		pv.print(node);
	}


	public void print(Node node, PrintStream out) {
		pv.print(node, out);
	}

	public void println(Node node) {
		pv.println(node);
	}

	public void println(Node node, PrintStream out) {
		pv.println(node, out);
	}

	/**
	 * Every component field must be non-null here, or a NullPointerException is thrown. init runs
	 * on all nine, even after only one has changed. This is because components such as NodeFactory
	 * keep their own references to the evaluator and variable table.
	 */
	public void reinitializeComponents() {
		numFac.init(this);
		nodeFac.init(this);
		varFac.init(this);
		varTab.init(this);
		funTab.init(this);
		opTab.init(this);
		parser.init(this);
		evaluator.init(this);
		pv.init(this);
	}

	/**
	 * Sets whether assignment is allowed.
	 *
	 * @param allowAssignment if true assignment is allowed.
	 */
	public void setAllowAssignment(boolean allowAssignment) {
		this.allowAssignment = allowAssignment;
	}

	/**
	 * If a variable is not resolved, it may be declared in the variable
	 * table as by default this parser does not give an error on undeclared
	 * variables.
	 *
	 * @param allowUndeclared if true undeclared variables are allowed.
	 */
	public void setAllowUndeclared(boolean allowUndeclared) {
		this.allowUndeclared = allowUndeclared;
	}

	/**
	 * Set a single component.
	 */
	public void setComponent(JepComponent comp) {
		// Replacing a single component still reinitializes all of them.
		JepComponent[] o = { comp };
		setComponents(o);
	}

	/**
	 * Install components.
	 */
	public void setComponents(JepComponent comps[]) {
		for (JepComponent comp : comps) {
			// Each component goes to the first type it matches in this chain. An object
			// implementing several of these interfaces fills only the first slot. A null entry or
			// an unknown type is skipped and the old field is kept. A later entry of the same type
			// overrides an earlier one.
			if (comp instanceof NumberFactory)
				numFac = (NumberFactory) comp;
			else if (comp instanceof VariableFactory)
				varFac = (VariableFactory) comp;
			else if (comp instanceof NodeFactory)
				nodeFac = (NodeFactory) comp;
			else if (comp instanceof VariableTable)
				varTab = (VariableTable) comp;
			else if (comp instanceof FunctionTable)
				funTab = (FunctionTable) comp;
			else if (comp instanceof OperatorTable)
				opTab = (OperatorTable) comp;
			else if (comp instanceof Parser)
				parser = (Parser) comp;
			else if (comp instanceof Evaluator)
				evaluator = (Evaluator) comp;
			else if (comp instanceof PrintVisitor)
				pv = (PrintVisitor) comp;
		}
		// Runs after all slots are assigned, so each init sees the complete new set through the
		// getters.
		reinitializeComponents();
	}

	/**
	 * Set the default variable value in the variable factory.
	 */
	public void setDefaultValue(Object o) {
		varFac.setDefaultValue(o);
	}

	/**
	 * If implicit multiplication is allowed parsing expressions such as xy allows the
	 * interpretation of this as x*y.
	 *
	 * @param implicitMul set to true to alow implicit multiplication.
	 */
	public void setImplicitMul(boolean implicitMul) {
		this.implicitMul = implicitMul;
	}

	
	/**
	 * Returns a String in human readable form representing the parse tree
	 * rooted at node.
	 * @param node node from the expression parse tree
	 */
	public String toString(Node node) {
		return pv.toString(node);
	}

}
