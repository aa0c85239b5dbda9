package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.configurableparser.tokens.SymbolToken;

import java.util.ArrayList;

/**
 * Matches symbol tokens from a list. Symbol tokens are delimiters such as
 * brackets.
 */
public class SymbolTokenMatcher implements
		com.singularsys.jep.configurableparser.matchers.TokenMatcher {

	private static final long serialVersionUID = 300L;
	private ArrayList<SymbolToken> tokens = new ArrayList<SymbolToken>();

	public boolean add(SymbolToken t) {
		return tokens.add(t);
	}

	/**
	 * Searches list of symbol tokens to find a token equal to the given string.
	 * 
	 * @param s
	 *            string to search for
	 * @return the <code>SymbolToken</code> or null if none found
	 */
	public SymbolToken getSymbolToken(String s) {
		// This needs the whole string to be equal, unlike the prefix test in match.
		for (SymbolToken st : tokens) {
			if (s.equals(st.getSource()))
				return st;
		}
		return null;
	}

	public void init(com.singularsys.jep.Jep jep) {
	}

	/**
	 * Searches list of symbol tokens to find one at the start of the current
	 * string.
	 * 
	 * @param str
	 *            string to search for
	 * @return a copy of the matching <code>SymbolToken</code> or null if none found
	 */
	public com.singularsys.jep.configurableparser.tokens.Token match(String str) {
		// The first added symbol that prefixes the input wins. A longer symbol must therefore be
		// added before any shorter one it starts with, such as "<=" before "<".
		for (SymbolToken st : tokens) {
			if (str.startsWith(st.getSource())) {
				// A fresh copy is returned, so setting its position leaves the stored token
				// untouched.
				return st.cloneToken();
			}
		}
		return null;
	}

}
