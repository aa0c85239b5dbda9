package com.brarovel.jep.standard;

import com.brarovel.jep.ComponentSet;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.PrintVisitor;
import com.brarovel.jep.VariableFactory;
import com.brarovel.jep.parser.StandardParser;

/**
 * The default set of components: double numbers, the standard function, operator and variable
 * tables, the JavaCC-style parser and the standard evaluator.
 */
public class StandardComponents extends ComponentSet {

	public StandardComponents() {
		numFac = new DoubleNumberFactory();
		varFac = new VariableFactory();
		nodeFac = new NodeFactory();
		funTab = new StandardFunctionTable();
		varTab = new StandardVariableTable(varFac);
		opTab = new StandardOperatorTable();
		parser = new StandardParser();
		evaluator = new StandardEvaluator();
		pv = new PrintVisitor();
	}
}
