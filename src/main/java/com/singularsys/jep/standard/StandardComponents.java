package com.singularsys.jep.standard;

import com.singularsys.jep.ComponentSet;
import com.singularsys.jep.NodeFactory;
import com.singularsys.jep.PrintVisitor;
import com.singularsys.jep.VariableFactory;
import com.singularsys.jep.parser.StandardParser;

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
