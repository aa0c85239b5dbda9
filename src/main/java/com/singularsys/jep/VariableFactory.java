package com.singularsys.jep;

/**
 * Used to create {@link com.singularsys.jep.Variable} instance as required by
 * the parser.   To use a custom variable create a subclass of {@link com.singularsys.jep.Variable}
 * and of {@link com.singularsys.jep.VariableFactory} which override the 
 * {@link #createVariable(String)}, {@link #createVariable(String, Object)}
 * and {@link #copyVariable(Variable)} methods.  
 */
public class VariableFactory implements JepComponent {
	/**
	 * Null means createVariable(String) leaves the variable uninitialised through the one-argument
	 * constructor. Any non-null value is passed to every newly created variable.
	 */
	private static final long serialVersionUID = 300L;
	
	protected Object defaultValue=null;
	
	/**
	 * Creates a new variable, calls {@link com.singularsys.jep.Variable#Variable(String)}
	 * @param name The name of the variable
	 * @return the new variable
	 */
	public Variable createVariable(String name) {
		if(defaultValue!=null) {
			return new Variable(name, defaultValue);
		} else {
			return new Variable(name);
		}
	}
	
	/**
	 * Creates a new variable, calls {@link com.singularsys.jep.Variable#Variable(String,Object)}
	 * @param name The name of the variable
	 * @param value The value of the variable
	 * @return the new variable
	 */
	public Variable createVariable(String name, Object value) {
		return new Variable(name,value);
	}
	
	/**
	 * Creates a new variable, calls {@link com.singularsys.jep.Variable#Variable(Variable)}
	 * @param v The variable to copy
	 * @return a copy of the variable
	 */
	public Variable copyVariable(Variable v) {
		return new Variable(v);
	}

	/**
	 * Init method from {@link JepComponent} empty method by default.
	 */
	public void init(Jep j) {
		// nothing
	}
    
	/**
	 * Returns this
	 */
	public JepComponent getLightWeightInstance() {
		// The same instance is returned, so every lightweight instance shares this factory and any
		// default value set on it.
		return this;
	}

	/**
	 * Return the default value to be placed in a newly created variable.
	 * If set to null then the variable is left uninitialised,
	 * by default null.
	 * @return Returns the defaultValue.
	 */
	public Object getDefaultValue() {
		return defaultValue;
	}
	/**
	 * @param defaultValue The defaultValue to set.
	 */
	public void setDefaultValue(Object defaultValue) {
		// Applies only to variables created afterwards. Existing variables keep their values.
		this.defaultValue = defaultValue;
	}
}
