package com.singularsys.jep;

import com.singularsys.jep.parser.Node;

import java.io.Reader;

/**
 * 
 * This  interface exposes the parsing interface needed by JEP so that the
 * parser may be replaced by something other than the JavaCC parser designed here.
 * 
 *
 */
public interface Parser extends JepComponent {
	
	/** Tells the component which jep instance it is associated with. */
	public void init(Jep j);
	
	/** Return a thread-safe copy of this instance (unless it already is) */
	public JepComponent getLightWeightInstance();

	/** Parse the expression read from the reader. */
	public Node parse(Reader fp)
	    throws ParseException;
	
	/** Continue parsing the expression. */
	public Node continueParse()
	    throws ParseException; 
	
	/** Set up the parser to read from a new reader.*/
	public void restart(Reader fp);

}
