/*
 * Matches a name at the start of input and classifies it: a name found in the function table
 * becomes a FunctionToken carrying its command, any other becomes an IdentifierToken. init must
 * run before matching, since the function table is transient.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.FunctionTable;
import com.singularsys.jep.Jep;
import com.singularsys.jep.PostfixMathCommandI;
import com.singularsys.jep.configurableparser.tokens.FunctionToken;
import com.singularsys.jep.configurableparser.tokens.IdentifierToken;
import com.singularsys.jep.configurableparser.tokens.Token;

import java.util.regex.Pattern;

public class IdentifierTokenMatcher extends RegExpTokenMatcher {
	
	private static final long serialVersionUID = 300L;
	
	private transient FunctionTable ft;
	
	public IdentifierTokenMatcher(String pattern) {
		super(pattern);
	}
	
	public IdentifierTokenMatcher(Pattern pattern) {
		super(pattern);
	}
	
	public static IdentifierTokenMatcher basicIndetifierMatcher() {
		// A letter or underscore followed by word characters, so "x1+y" yields "x1".
		return new IdentifierTokenMatcher("[a-zA-Z_]\\w*");
	}

	public static IdentifierTokenMatcher dottedIndetifierMatcher() {
		// Dots are allowed after the first character, so "a.b.c" is one name.
		return new IdentifierTokenMatcher("[a-zA-Z_][\\w\\.]*");
	}


	@Override
	public Token buildToken(String src) {
		PostfixMathCommandI pfmc = ft.getFunction(src);
		if(pfmc==null) {
			 return new IdentifierToken(src);
		} 
		
		return new FunctionToken(src, pfmc);
	}

	@Override
	public void init(Jep jep) {
		ft = jep.getFunctionTable();
	}
}
