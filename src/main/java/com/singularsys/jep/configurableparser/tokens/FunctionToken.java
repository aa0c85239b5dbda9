package com.singularsys.jep.configurableparser.tokens;

import com.singularsys.jep.PostfixMathCommandI;

/**
 * An identifier that names a function of the function table, with the function found for it.
 */
public class FunctionToken extends Token {
	private static final long serialVersionUID = 300L;

	PostfixMathCommandI pfmc;

	public FunctionToken(String s, PostfixMathCommandI pfmc) {
		super(s);
		this.pfmc = pfmc;
	}

	public PostfixMathCommandI getPfmc() {
		return pfmc;
	}

	@Override
	public boolean isFunction() {
		return true;
	}

	@Override
	public boolean isImplicitMulRhs() {
		return true;
	}
}
