/*
 * Assembles a component set from the light-weight instances of another Jep's number factory,
 * variable factory, node factory, variable, function and operator tables, evaluator and print
 * visitor, paired with a new NullParser. Each constructor calls build first, then joins the new
 * variable table to the new variable factory, and only then fills the table from the parent's.
 */
package com.singularsys.jep.misc;

import com.singularsys.jep.ComponentSet;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.FunctionTable;
import com.singularsys.jep.Jep;
import com.singularsys.jep.NodeFactory;
import com.singularsys.jep.NumberFactory;
import com.singularsys.jep.OperatorTable;
import com.singularsys.jep.PrintVisitor;
import com.singularsys.jep.VariableFactory;
import com.singularsys.jep.VariableTable;

/**
 * Component set built from the light-weight instances of the components
 * of another {@link Jep} instance, using a {@link NullParser}.
 */
public class LightWeightComponentSet extends ComponentSet {


	public LightWeightComponentSet(Jep parent) {

		build(parent);
		// This comes after build, because build is where this set's own variable table and
		// variable factory are installed.
		varTab.setVariableFactory(varFac);
		varTab.copyVariablesFrom(parent.getVariableTable());
	}

	private void build(Jep parent) {
		setNumberFactory((NumberFactory) parent.getNumberFactory().getLightWeightInstance());
		setVariableFactory((VariableFactory) parent.getVariableFactory().getLightWeightInstance());
		setNodeFactory((NodeFactory) parent.getNodeFactory().getLightWeightInstance());
		setVariableTable((VariableTable) parent.getVariableTable().getLightWeightInstance());
		setFunctionTable((FunctionTable) parent.getFunctionTable().getLightWeightInstance());
		setOperatorTable((OperatorTable) parent.getOperatorTable().getLightWeightInstance());
		setEvaluator((Evaluator) parent.getEvaluator().getLightWeightInstance());
		setParser(new NullParser());
		setPrintVisitor((PrintVisitor) parent.getPrintVisitor().getLightWeightInstance());
	}
	
	public LightWeightComponentSet(Jep parent, boolean copyConstants) {

		build(parent);
		varTab.setVariableFactory(varFac);
		// When the flag is false, nothing is copied from the parent's variable table.
		if(copyConstants) {
			varTab.copyConstantsFrom(parent.getVariableTable());
		}
	}

	
	

}
