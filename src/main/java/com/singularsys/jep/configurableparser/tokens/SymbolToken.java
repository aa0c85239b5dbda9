package com.singularsys.jep.configurableparser.tokens;

/**
 * Symbol token contains fixed set of strings. A Symbol token may be used with
 * implicit multiplication i.e. <code>2 sin(x)</code> if the RHS
 * is set to have implied multiplication.
 *
 */
public class SymbolToken extends Token {

	private static final long serialVersionUID = 300L;

	/**
	 * Reported through isImplicitMulRhs and kept by cloneToken.
	 */
	boolean rhsImpMul;

	public SymbolToken(String srctk, boolean rhsImpMul) {
		super(srctk);
		this.rhsImpMul = rhsImpMul;
	}

	/**
	 * The copy keeps text and flag but not position, which starts at -1.
	 */
	public Token cloneToken() {
		return new SymbolToken(source, rhsImpMul);
	}

	@Override
	public boolean isSymbol() {
		return true;
	}

	@Override
	public boolean isImplicitMulRhs() {
		return rhsImpMul;
	}

	public boolean isRhsImpMul() {
		return rhsImpMul;
	}

	public SymbolToken(String srctk) {
		super(srctk);
		rhsImpMul = false;
	}

	public void setRhsImpMul(boolean rhsImpMul) {
		this.rhsImpMul = rhsImpMul;
	}

}
