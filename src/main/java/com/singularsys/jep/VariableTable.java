package com.singularsys.jep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Set;

/**
 * Stores the Variables within the system accessed by name.
 * A separate implementation allows for Observer/Observable
 * implementation
 */
public class VariableTable extends Observable implements JepComponent {
	private static final long serialVersionUID = 300L;
	
	/**
	 * Transient, so it is null after deserialization until init or setVariableFactory runs. Adding
	 * a new name or copying variables before then throws NullPointerException.
	 */
	protected transient VariableFactory vf;
	
	protected HashMap<String, Variable> table;

	/**
	 * Create an empty variable table
	 *  
	 */
	public VariableTable() {
		table = new HashMap<String, Variable>();
	}

	/**
	 * Retrieve a variable by name. Returns null if no variable of that name
	 * exists.
	 * 
	 * @param name
	 *             the name of the required variable
	 * @return named variable or null if no such variable exists
	 */
	public Variable getVariable(String name) {
		// The name as given is tried first, as the add methods store it. The lower-cased name
		// follows, so the constants (pi, e, true, false) are found ignoring case.
		Variable v = table.get(name);
		return v != null ? v : table.get(name.toLowerCase());
	}
	
	/**
	 * Add a new constant to the table.
	 * 
	 * @param name
	 *             the name of the constant
	 * @param val
	 *             the value of the variable
	 * @return the Variable that is added or modified.
	 */
	public Variable addConstant(String name, Object val) {
	    Variable v = addVariable(name,val);
	    if(v==null)
	        return null;
		v.setIsConstant(true);
		return v;
	}

	/**
	 * Add a new variable to the table.
	 * @param name
	 *             the name of the variable
	 * @return the Variable that is added, or the existing Variable if one of this name already exists.
	 */
    public Variable addVariable(String name) {
        // An existing variable is returned unchanged and observers are not told. Only a newly
        // created variable is announced.
        Variable v = table.get(name);
        if (v == null) {
            v = vf.createVariable(name);
            table.put(name, v);
            setChanged();
            notifyObservers(v);
        }
        return v;
    }

	/**
	 * Add a new variable to the table, set an initial value.  If the the Variable is an
	 * existing Variable then the existing Variable's value is set to the specified value.  
	 * If the variable already exists the current value is over-written.
	 * @param name
	 *             the name of the variable
	 * @param val
	 *             the value of the variable
	 * @return the Variable that is added/modified if a Variable of this name already exists.         
	 */
	public Variable addVariable(String name, Object val) {
	    // An existing variable keeps its identity and only its value is overwritten. Observers are
	    // notified only when a new variable is created.
	    Variable v = table.get(name);
	    if(v == null) {
	        v = vf.createVariable(name, val);
	        table.put(name,v);
	        setChanged();
	        notifyObservers(v);
	    } else {
	        v.setValue(val);
	    }
		return v;
	}

	/**
	 * Remove a variables from the table.
	 * @param name the name of the variable to remove
	 */
	public Variable remove(String name) {
		// Observers are notified even when no variable of that name was present, and then receive
		// null as the argument.
		Variable v = (Variable) table.remove(name);
		setChanged();
		notifyObservers(v);
		return v;
	}	

	/**
	 * Remove a variables from the table.
	 * @param v the variable to remove
	 */
	public Variable remove(Variable v) {
		return remove(v.getName());
	}
	
	/* (non-Javadoc)
     * @see com.singularsys.jep.JepComponent#init(com.singularsys.jep.Jep)
     */
    public void init(Jep j) {
        setVariableFactory(j.getVariableFactory());
    }
    
    /* (non-Javadoc)
     * @see com.singularsys.jep.JepComponent#getLightWeightInstance()
     */
    public JepComponent getLightWeightInstance() {
        // The new table is empty and has no factory until init is called on it.
        return new VariableTable();
    }
    
	/**
	 * Tidies up the variable table
	 */
	public void clear() {
		table.clear();
		// Observers receive null as the argument here, not a variable.
		setChanged(); notifyObservers();
	}

	/**
	 * True if the table is empty
	 * @return true if table is empty
	 */
	public boolean isEmpty() { return table.isEmpty(); }
	
	/**
	 * True if the table contains a variable with the given name 
	 * @param name name of the variable
	 * @return true if a variable of that name exists
	 */
	public boolean containsKey(String name) { return table.containsKey(name); }
	
	/**
	 * True if the table contains the variable specified.
	 * Uses equals of the variable.
	 * @param v
	 * @return true if the variable is contained in the table
	 */
	public boolean containsVariable(Variable v) { return table.containsValue(v); }
	
	/**
	 * List of names of all the variables in the table
	 * @return names of all the variables in the table
	 */
	public Set<String> keySet() { return table.keySet(); }

	/**
	 * List of all the variables in the table.
	 * 
         * @return Returns the Variables in this table
         */
        public Collection<Variable> getVariables() { return table.values(); }

	/**
	 * Same as call to getVariables()
	 * @deprecated
         * @return The variables in this table.
         */
       @Deprecated
       public Collection<Variable> values() {	return table.values(); }

	/**
	 * @return the number of variables in this table
	 */
	public int size() {
		return table.size();
	}
	
    /**
     * Creates a new Variable in this table for each Variable of the table specified.
     * @param vt variable table to copy variables from.
     */
    public void copyVariablesFrom(VariableTable vt) {
        Variable v;
        for (Iterator<Variable> it = vt.getVariables().iterator(); it.hasNext();) {
            v = it.next();
            Variable d = vf.copyVariable(v);
            // An entry with the same name is replaced by the copy. Observers are passed the source
            // variable, not the copy stored in this table.
            table.put(v.getName(), d);
            setChanged();
            notifyObservers(v);
        }
    }
	/**
	 * Copies the values of any constants from the variable table specified.
	 * @param vt variable table to copy constants from.
	 */
	public void copyConstantsFrom(VariableTable vt) {
		Variable c;
        for (Iterator<Variable> it = vt.getVariables().iterator(); it.hasNext();) {
            c = it.next();
            // Only constants are copied. Non-constant entries already in this table are left as
            // they are.
            if (c.isConstant()) {
            	Variable d = vf.copyVariable(c);
              	table.put(c.getName(), d);
              	setChanged();
				notifyObservers(c);
            }
        }
	}
	
	public void setVariableFactory(VariableFactory vf) { this.vf=vf; }
	
	public String toString() {
		StringBuffer sb = new StringBuffer("[");
		int i=0;
		for(Variable v:getVariables()) {
			// A comma goes only before the second and later entries, so three variables print as
			// [x,y,z], each in its own toString form.
			if(i++>0) sb.append(',');
			sb.append(v);
		}
		sb.append(']');
		return sb.toString();
	}
}
