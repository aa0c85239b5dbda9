/*
 * Adapts a JccParser to the Parser interface, sharing one error list with it. parse clears that
 * list, parses the whole reader, and reports either a thrown parser exception or any collected
 * errors as one com.singularsys.jep.ParseException; restart followed by repeated continueParse
 * reads successive results from one stream.
 */
package com.singularsys.jep.parser;

import com.singularsys.jep.Jep;
import com.singularsys.jep.JepComponent;
import com.singularsys.jep.Parser;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

public class StandardParser implements Parser {
	/** Serialization UID */
	private static final long serialVersionUID = 301L;
	static String eol = System.getProperty("line.separator", "\n");
	private transient Jep jep;
	private transient JccParser jccParser = new JccParser(new StringReader(""));
	private transient ArrayList<String> errorList = new ArrayList<String>();

	/**
	 * Transient fields are not restored by deserialization, so the JccParser and error list are
	 * rebuilt here; jep stays unset until init is called.
	 */
	private void readObject(java.io.ObjectInputStream in)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		in.defaultReadObject();
		jccParser = new JccParser(new StringReader(""));
		errorList = new ArrayList<String>();
	}

	public void init(Jep jep) {
		this.jep = jep;
	}

	public JepComponent getLightWeightInstance() {
		return null;
	}

	public Node parse(Reader reader) throws com.singularsys.jep.ParseException {
		errorList.clear();
		Node node;
		try {
			node = jccParser.parseStream(reader, jep, errorList);
		} catch (com.singularsys.jep.parser.ParseException e) {
			throw new com.singularsys.jep.ParseException(e);
		}
		if (errorList.isEmpty())
			return node;
		else {
			// Each error is followed by eol, so errors a and b give a, eol, b, eol.
			String errs = "";
			for (String err : errorList) {
				errs = errs + err + eol;
			}
			throw new com.singularsys.jep.ParseException(errs);
		}

	}

	public void restart(Reader reader) {
		jccParser.restart(reader, jep, errorList);
	}

	public Node continueParse() throws com.singularsys.jep.ParseException {
		try {
			Node n;
			// The loop repeats while the result is an ASTStart node.
			do {
				n = jccParser.continueParse();
			} while (n instanceof ASTStart);
			return n;
		} catch (com.singularsys.jep.parser.ParseException e) {
			throw new com.singularsys.jep.ParseException(e);
		}
	}
}
