package com.singularsys.jep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Holds information about the functions in this parser.
 * This is a map that puts functions identified by their string name as
 * a key. Values are stored in instances of the PostfixMathCommandI interface.
 */
public class FunctionTable implements JepComponent
{
	private static final long serialVersionUID = 1L;

	protected Map<String,PostfixMathCommandI> table = new HashMap<String,PostfixMathCommandI>();
	
	/**
	 * Add a function to this class.
	 * If the name is case insensitive make sure a lower case string is used.
	 * @param name Textual name of the function.
	 * @param func The function itself.
	 * @return Any previous function with this name (null if no mapping for name).
	 */
	public PostfixMathCommandI addFunction( String name, PostfixMathCommandI func ) {
		return table.put(name,func);
	}

	/**
	 * Clear the table.
	 */
	public void clear() {
		table.clear();
	}

	/**
	 * Check to see if a function with this name is already in this class.
	 * @param name Textual name of the function.
	 * @return true if the name is found in this table.
	 */
	public boolean containsKey( String name ) {
		return table.containsKey(name);
	}

	/**
	 * Check to see if the function is already in this class.
	 * @param func Function object.
	 * @return true if the func is found in this table.
	 */
	public boolean containsValue( PostfixMathCommandI func ) {
		return table.containsValue(func);
	}

	/**
	 *  Return a "set" view of the name to function mapping.
	 */
	public Set<Map.Entry<String,PostfixMathCommandI>> entrySet() {
		// The returned set is backed by the map, so changes made through it change this table.
		return table.entrySet();
	}

	/**
	 * Get the function mapped onto the specified name.
	 * @param name Name of function
	 * @return an instance of PostfixMathCommandI.
	 */
	public PostfixMathCommandI getFunction( String name ) {
		// Lookup uses the name as given, like addFunction, containsKey and remove.
		return (PostfixMathCommandI) table.get(name);
	}

	public JepComponent getLightWeightInstance() {
		// Returns this same table, so every lightweight instance shares one function map.
		return this;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.JepComponent#init(com.singularsys.jep.Jep)
	 */
	public void init(Jep jep) {
		//do nothing
	}

	/**
	 * Returns true if no functions are in this table.
	 */
	public boolean isEmpty() {
		return table.isEmpty();
	}

	/**
	 * Returns a Set view contain the function names.
	 */
	public Set<String> keySet() {
		// Backed by the map; removing a name here removes the function.
		return table.keySet();
	}

	/**
	 * Remove a function from this class
	 * @param key Name of function to remove.
	 * @return instance of PostfixMathCommandI that was removed.
	 */
	public PostfixMathCommandI remove( String key ) {
		return table.remove(key);
	}

	/**
	 * The copy has its own map, but it holds the same function objects. Adding to or removing from
	 * the copy leaves this table alone.
	 */
	public FunctionTable shallowCopy() {
		FunctionTable tab = new FunctionTable();
		//copy old values
		for(Map.Entry<String,PostfixMathCommandI> e : table.entrySet())
			tab.addFunction(e.getKey(), e.getValue());
		return tab;
	}
	
	/**
	 * Returns the size of the table.
	 */
	public int size() {
		return table.size();
	}

	/**
	 * Returns a comma seperated list of the functions in this table.
	 */
	@Override
	public String toString() {
		// Key order follows the HashMap. Two entries print as "Functions: sin,cos\n", in either
		// order. An empty table prints "Functions: \n".
		StringBuilder buff = new StringBuilder("Functions: ");
		boolean first = true;
		for( Iterator<String> e = keySet().iterator(); e.hasNext();) {
			if (!first) buff.append(',');
			first = false;
			buff.append(e.next().toString());
		}
		buff.append('\n');
		return buff.toString();
	}

	/**
	 * Return a collection view of the functions in the table
	 */
	public Collection<PostfixMathCommandI> values() {
		return table.values();
	}
}
