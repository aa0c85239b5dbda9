package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.NumberFactory;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.configurableparser.tokens.NumberToken;
import com.singularsys.jep.configurableparser.tokens.Token;

import java.util.regex.Pattern;

/**
 * Matched number text becomes a NumberToken whose value comes from the number factory set in init.
 */
public class NumberTokenMatcher extends RegExpTokenMatcher {

	private static final long serialVersionUID = 300L;
	
	private transient NumberFactory nf;
	
	public NumberTokenMatcher(String numbPattern) {
		super(numbPattern);
	}

	public NumberTokenMatcher(Pattern pattern) {
		super(pattern);
	}

	public static NumberTokenMatcher defaultNumberTokenMatcher() {
		// digits followed by optional period followed by 0 or more digits
		// or a period followed by digits
		return new NumberTokenMatcher("(\\d+\\.?\\d*)|(\\.\\d+)");
	}
	
	public static NumberTokenMatcher exponentNumberTokenMatcher() {
		// digits followed by optional period followed by 0 or more digits
		// or a period followed by digits
		// optionally followed by e with optional sign and digits
		return new NumberTokenMatcher("((\\d+\\.?\\d*)|(\\.\\d+))(?:[eE][+-]?\\d+)?");
	}
	@Override
	public Token buildToken(String src) {
		NumberToken t;
		try {
			// If the factory cannot parse the text, null is returned, meaning no match, rather
			// than an exception.
			Number val = (Number) nf.createNumber(src);
			t= new NumberToken(src, val);
		} catch (ParseException e) {
			return null;
		}
		return t;
	}

	@Override
	public void init(Jep jep) {
		nf = jep.getNumberFactory();
	}
}
