/*
 * Base for token matchers driven by one regular expression: match tests the pattern at the start
 * of the input and passes the matched text to the subclass's buildToken.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.configurableparser.tokens.Token;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class RegExpTokenMatcher implements TokenBuilder {
	Pattern pattern;
	
	public RegExpTokenMatcher(String pattern) {
		this.pattern = Pattern.compile(pattern);
	}

	public RegExpTokenMatcher(Pattern pattern) {
		this.pattern = pattern;
	}

	@Override
	public abstract void init(Jep jep);
	
	@Override
	public abstract Token buildToken(String match);

	@Override
	public Token match(String str) {
		Matcher mat = pattern.matcher(str);
		// lookingAt anchors at the start but need not consume the whole string, so [a-z]+ on
		// "ab+c" passes "ab"; a null from buildToken is returned as is.
		if(mat.lookingAt()) {
			return buildToken(mat.group());
		}
		return null;
	}

}
