/*
 * Recognises a quoted string literal at the start of input, keeping both the full matched text and
 * the contents inside the quotes in a StringToken tagged with the delimiter. match replaces the
 * inherited one and builds tokens directly, so the one-argument buildToken is never reached from
 * it.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.configurableparser.tokens.StringToken;
import com.singularsys.jep.configurableparser.tokens.Token;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringTokenMatcher extends RegExpTokenMatcher {

	private static final long serialVersionUID = 300L;
	
	private char delim;
	
	public StringTokenMatcher(Pattern pattern, char delim) {
		super(pattern);
		this.delim = delim;
	}
	
	private Token buildToken(String src, String value) {
		return new StringToken(src, value, delim, false);
	}
	
	public static StringTokenMatcher doubleQuoteStringMatcher() {
		// Inside the quotes come any characters but quote and backslash, with a backslash escaping
		// any one character; group 1 is the text between the quotes.
		return new StringTokenMatcher(Pattern.compile("\"([^\"\\\\]*(\\\\.[^\"\\\\]*)*)\""),'"');
	}
	
	public static StringTokenMatcher singleQuoteStringMatcher() {
		// No escapes here: the contents run to the next single quote.
		return new StringTokenMatcher(Pattern.compile("'([^']*)'"),'\'');
	}

	@Override
	public void init(Jep jep) {
	}

	@Override
	public Token buildToken(String str) {
		throw new UnsupportedOperationException("Attempt to call buildToken.");
	}
	@Override
	public Token match(String str) {
		Matcher mat = pattern.matcher(str);
		if(mat.lookingAt()) {
			String s = mat.group(1);
			// For input "a\"b" the value becomes a"b, while the source passed alongside keeps the
			// backslash.
			s=s.replace("\\\"", "\"");		// unescape escaped double quotes
			return buildToken(mat.group(), s);
		}
		return null;
	}

}
