package com.singularsys.jep;

import java.util.Observable;

/**
 * A named variable of the variable table. In the spreadsheet engine the name is the reference as
 * written in the formula (a cell reference or a named expression). Observers are told when the
 * value changes.
 */
public class Variable extends Observable {
	protected String name;
	private Object value;
	private boolean isConstant = false;
	private boolean validValue = false;

	/** A variable without a value. */
	protected Variable(String name) {
		this.name = name;
		this.value = null;
		this.validValue = false;
	}

	/** A variable with a value. */
	protected Variable(String name, Object value) {
		this.name = name;
		this.value = value;
		this.validValue = (value != null);
	}

	/** A copy of the name, value and constant flag of another variable. */
	protected Variable(Variable var) {
		this.name = var.name;
		this.value = var.value;
		this.isConstant = var.isConstant;
		this.validValue = var.validValue;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public boolean isConstant() {
		return isConstant;
	}

	public void setIsConstant(boolean b) {
		isConstant = b;
	}

	/**
	 * Sets the value and notifies the observers.
	 * @return false if the variable is a constant, whose value is not changed
	 */
	public boolean setValue(Object object) {
		if (!setValueRaw(object)) return false;
		setChanged();
		notifyObservers(object);
		return true;
	}

	/**
	 * Sets the value without notifying the observers.
	 * @return false if the variable is a constant
	 */
	protected boolean setValueRaw(Object object) {
		if (isConstant) return false;
		validValue = true;
		value = object;
		return true;
	}

	@Override
	public String toString() {
		if (!validValue || value == null)
			return name + ": null";
		else if (isConstant)
			return name + ": " + value.toString() + " (Constant)";
		else
			return name + ": " + value.toString();
	}
}
