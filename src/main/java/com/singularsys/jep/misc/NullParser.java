package com.singularsys.jep.misc;

import com.singularsys.jep.Jep;
import com.singularsys.jep.JepComponent;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.Parser;
import com.singularsys.jep.parser.Node;

import java.io.Reader;

/**
 * A parser that parses nothing, for light-weight Jep instances that only evaluate trees built by
 * another instance. Every parse call throws.
 */
public class NullParser implements Parser {
	private static final long serialVersionUID = 300L;

	public void init(Jep j) {
	}

	public JepComponent getLightWeightInstance() {
		return this;
	}

	public Node parse(Reader fp) throws ParseException {
		throw new ParseException("This Jep instance has no parser");
	}

	public Node continueParse() throws ParseException {
		throw new ParseException("This Jep instance has no parser");
	}

	public void restart(Reader fp) {
	}
}
