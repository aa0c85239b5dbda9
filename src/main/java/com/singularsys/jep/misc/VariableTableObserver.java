package com.singularsys.jep.misc;

import com.singularsys.jep.Jep;
import com.singularsys.jep.Variable;
import com.singularsys.jep.VariableTable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Can be used to check when the variable table changes or a variables value changes.
 * <p>The example below creates a dummy table observer that prints messages when
 * a variable is added, removed, changed or the table is cleared.
 * Instead of printing messages more useful methods to handle the changes could be 
 * implemented.
 * <pre>
 * Jep j = new Jep();
 * // Adding an observer as below notifies the observer whenever the table changes.
 * VariableTableObserver vob = new VariableTableObserver(j);
 * // the following commands will (possibly) setup the table
 * j.addVariable("a",1);
 * j.addVariable("b",2);
 * j.addVariable("dd",55);
 * j.addVariable("dd",55.0);
 * j.getVariableTable().getVariable("b").setValue(3);
 * j.getVariableTable().removeVariable("b");
 * </pre>
 *
 *
 */
public class VariableTableObserver implements Observer {

	/**
	 * Every Observable this observer is registered with; deleteObservers walks this set to
	 * unregister.
	 */
	Set<Observable> targets = new HashSet<Observable>();

	/**
	 * Creates a table observer
	 * @param vt the variable table to observe
	 */
	public VariableTableObserver(VariableTable vt) {
		addObservers(vt);
	}

	/**
	 * Creates a table observer
	 * @param j the {@link Jep} instance whose variable table is to be observed
	 */
	public VariableTableObserver(Jep j) {
		this(j.getVariableTable());
	}

	/**
	 * Adds an observer
	 * @param o the observable object
	 * @see #addObservers(VariableTable)
	 */
	public void addObserver(Observable o) {
		o.addObserver(this);
		// Both the set and Observable.addObserver ignore duplicates, so registering twice leaves
		// one entry.
		targets.add(o);
	}

	/**
	 * Adds an observers for a variable table and all the variables it contains
	 * @param vt the variable table
	 */
	public void addObservers(VariableTable vt) {
		addObserver(vt);
		for(Variable v:vt.getVariables()) {
			addObserver(v);
		}
	}

	/**
	 * Deletes an observer
	 * @param o the observer
	 */
	public void deleteObserver(Observable o) {
		o.deleteObserver(this);
		targets.remove(o);
	}

	/**
	 * Removes all current observers
	 */
	public void deleteObservers() {
		for(Observable o:targets) {
			o.deleteObserver(this);
		}
		targets.clear();
	}

	public Iterator<Observable> iterator() {
		return targets.iterator();
	}

	/**
	 * Called when the variable table is cleared
	 * @param vt the table
	 */
	public void tableCleared(VariableTable vt) {
		// These hooks only print; override them to handle changes.
		System.out.println("Variable table cleared");
	}

	
	/*
	 * (non-Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(Observable o, Object arg) {
		if(o instanceof VariableTable) {
			VariableTable vt = (VariableTable) o;
			Variable v = (Variable) arg;
			// A null argument from the table means it was cleared. All registrations are dropped,
			// then the table and its current variables are registered again.
			if(v==null) {
				deleteObservers();
				addObservers(vt);
				tableCleared(vt);
			} else {
				// A non-null argument is a variable that was added or removed; membership in the
				// table tells which. A removed variable that was not being watched is ignored.
				if(vt.containsVariable(v)) {
					addObserver(v);
					variableAdded(v);
				} else if(targets.contains(v)) {
					deleteObserver(v);
					variableRemoved(v);
				}
			}
		} else if(o instanceof Variable) {
			// Notifications from a Variable itself mean its value changed.
			Variable v = (Variable) o;
			variableChanged(v);
		}
	}

	/**
	 * Called when a variable is added
	 * @param v the variable 
	 */
	public void variableAdded(Variable v) {
		System.out.println("Variable "+v.getName()+" added, value: "+v.getValue());
	}

	/**
	 * Called when a variable changes value
	 * @param v the variable
	 */
	public void variableChanged(Variable v) {
		System.out.println("Variable "+v.getName()+" value changed new value; "+v.getValue());
	}

	/**
	 * Called when a variable is removed
	 * @param v the variable
	 */
	public void variableRemoved(Variable v) {
		System.out.println("Variable "+v.getName()+" removed");
	}
}
