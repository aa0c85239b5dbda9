package com.singularsys.jep.bigdecimal;

import com.singularsys.jep.ComponentSet;
import com.singularsys.jep.NodeFactory;
import com.singularsys.jep.PrintVisitor;
import com.singularsys.jep.VariableFactory;
import com.singularsys.jep.VariableTable;
import com.singularsys.jep.parser.StandardParser;
import com.singularsys.jep.standard.StandardEvaluator;

import java.math.MathContext;

/**
 * Overrides default component set components
 */
public class BigDecComponents extends ComponentSet {
	/** The MathContext */
	MathContext mc;

	/** create a set of components for evaluating with BigDecimal values */
	public BigDecComponents() {
		// MathContext.UNLIMITED has precision 0, so results are exact: a division such as 1/3,
		// whose expansion never ends, throws ArithmeticException.
		this(MathContext.UNLIMITED);
	}
	
	/**
	 * @return the MathContext
	 */
	public MathContext getMathContext() {
		return mc;
	}

	/**
	 * Define the Java math context used as defaults for BigDecimal
	 * operations.
	 * @param mc
	 */
	public void setMathContext(MathContext mc) {
		// numFac, funTab and opTab must still be the BigDec types built by the constructor, or
		// these casts throw ClassCastException.
		this.mc = mc;
		((BigDecNumberFactory)numFac).setMathContext(mc);
		((BigDecFunctionTable)funTab).setMathContext(mc);
		((BigDecOperatorTable)opTab).setMathContext(mc);
	}

	/** create a set of components and set the MathContext for them */
	public BigDecComponents(MathContext mc) {
		this.mc = mc;
		
		// The three MathContext-aware components share the same mc, which lets setMathContext keep
		// them in step.
		numFac = new BigDecNumberFactory(mc);
		varFac = new VariableFactory();
		nodeFac = new NodeFactory();
		funTab = new BigDecFunctionTable(mc);
		varTab = new VariableTable();
		opTab = new BigDecOperatorTable(mc);
		parser = new StandardParser();
		evaluator = new StandardEvaluator(); 
		pv = new PrintVisitor();
	}
}
