/*
 * Computes binom(n, i) from the top two stack entries. It checks that both are whole numbers with
 * 0 <= i <= n, then passes them to the static binom, which works in doubles; the result is pushed
 * as a Double.
 */
package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;

/**
 * binom(n, i): the binomial coefficient n! / (i! (n-i)!) for integers 0 &lt;= i &lt;= n.
 */
public class Binomial extends PostfixMathCommand {

	private static final long serialVersionUID = 300L;

	public Binomial() {
		numberOfParameters = 2;
	}

	@Override
	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		checkStack(s);
		// The second argument lies on top of the stack, so i is popped before n; for binom(5, 2)
		// the 2 is on top.
		Object iObj = s.pop();
		Object nObj = s.pop();
		if (!(nObj instanceof Number) || !(iObj instanceof Number))
			throw new EvaluationException("Binomial: both arguments must be integers. They are "
					+ nObj + "(" + (nObj == null ? "null" : nObj.getClass().getName()) + ") and "
					+ iObj + "(" + (iObj == null ? "null" : iObj.getClass().getName()) + ")");
		double nd = ((Number) nObj).doubleValue();
		double id = ((Number) iObj).doubleValue();
		if (nd != Math.rint(nd) || id != Math.rint(id))
			throw new EvaluationException("Binomial: both arguments must be integers. They are "
					+ nObj + " and " + iObj);
		int n = (int) nd;
		int i = (int) id;
		if (n < 0 || i < 0 || i > n)
			throw new EvaluationException("Binomial: illegal values for arguments 0<i<n. They are "
					+ n + " and " + i);
		s.push(Double.valueOf(binom(n, i)));
	}

	/** n choose i, computed by the multiplicative formula. */
	public static double binom(int n, int i) {
		// The smaller of i and n-i gives the same coefficient in fewer steps. For example,
		// binom(5, 3) runs as binom(5, 2): k=1 gives 4, and k=2 gives 4*5/2 = 10. rint then
		// removes any floating drift, and with i = 0 the loop is skipped and 1.0 is returned.
		if (i > n - i) i = n - i;
		double res = 1.0;
		for (int k = 1; k <= i; k++) {
			res = res * (n - i + k) / k;
		}
		return Math.rint(res);
	}
}
