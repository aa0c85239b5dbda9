/*
 * Static helpers compute statistical distribution values, mostly by building Apache Commons Math
 * distribution objects, and turn bad arguments or library exceptions into an EvaluationException
 * carrying the NUM error string. Concrete subclasses implement getResult, which receives the
 * call's arguments as Numbers in argument order and usually delegates to one of these helpers.
 * evaluate (a tree walk through ZSEvaluator against the calling cell) and run (postfix evaluation
 * from a stack) convert each argument the same way: a Value is unwrapped, null or an empty node
 * becomes 0, an error is rethrown, and text is parsed to a number. They differ in how text is
 * parsed and in the order the arguments arrive, and both wrap the result as a FLOAT Value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import androidx.compose.ui.graphics.SpreadsheetFunctionSteps;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

import org.apache.commons.math.distribution.BetaDistribution;
import org.apache.commons.math.distribution.BetaDistributionImpl;
import org.apache.commons.math.distribution.BinomialDistributionImpl;
import org.apache.commons.math.distribution.ChiSquaredDistribution;
import org.apache.commons.math.distribution.ChiSquaredDistributionImpl;
import org.apache.commons.math.distribution.FDistributionImpl;
import org.apache.commons.math.distribution.GammaDistribution;
import org.apache.commons.math.distribution.GammaDistributionImpl;
import org.apache.commons.math.distribution.NormalDistribution;
import org.apache.commons.math.distribution.NormalDistributionImpl;
import org.apache.commons.math.distribution.PoissonDistributionImpl;
import org.apache.commons.math.distribution.TDistributionImpl;
import org.apache.commons.math.distribution.WeibullDistributionImpl;
import org.apache.commons.math.special.Gamma;

public abstract class Distribution extends PostfixMathCommand 
	implements ScalarFunctionI, StatisticalFunctionI, CallbackEvaluationI{

	/**
	 * Returns the probability that a binomial count over number_of_trials trials with success
	 * chance poss falls between lowerlimit and upperlimit inclusive. An empty or out-of-range
	 * window is rejected before the library is used, and any library failure, such as poss outside
	 * 0..1, also becomes NUM. Example: getB(2, 0.5, 1, 2) sums P(1)=0.5 and P(2)=0.25 to give
	 * 0.75.
	 */
	public static double getB(int number_of_trials,double poss,int lowerlimit,int upperlimit) throws EvaluationException{
		if(lowerlimit > upperlimit||upperlimit > number_of_trials){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		double result = 0;
		try {
			BinomialDistributionImpl binomDist = new BinomialDistributionImpl(number_of_trials,poss);
			result = binomDist.cumulativeProbability(lowerlimit,upperlimit);
		} catch(Exception e){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		return result;	
	}
	/**
	 * x is rescaled from [A, B] onto [0, 1] as y = (x - A) / (B - A), so x=3 with A=2 and B=6
	 * gives y=0.25. The density is divided by B - A because stretching the interval spreads the
	 * same probability over a wider range. A == B is rejected to avoid dividing by zero, and any x
	 * outside [A, B] is NUM.
	 */
	public static double getBetaDist(double x,double alpha,double beta,double A,double B,boolean cumulative) throws EvaluationException{
		double result = 0;
		if(alpha<=0||beta<=0||A==B||x<A||x>B){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
		try {
			BetaDistribution betaDist = new BetaDistributionImpl(alpha, beta);
			double y = (x - A) / (B - A);
			if(cumulative) {
				result = betaDist.cumulativeProbability(y);
			}
			else {
				result = betaDist.density(y) / (B - A);
			}
		} catch(Exception e){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		return result;	
	}
	/**
	 * The quantile is found on [0, 1] and then passed with A and B to
	 * SpreadsheetFunctionSteps.differenceTimesPlus to give the returned value. Probabilities of
	 * exactly 0 or 1 are NUM.
	 */
	public static double getBetaInv(double probability,double alpha,double beta,double A,double B) throws EvaluationException{
		double result = 0;
		if(alpha<=0||beta<=0||A==B||probability<=0||probability>=1){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
		try {
			BetaDistribution betaDist = new BetaDistributionImpl(alpha, beta);
			result = betaDist.inverseCumulativeProbability(probability);
		} catch(Exception e){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		return SpreadsheetFunctionSteps.differenceTimesPlus(B, A, result, A);
	}
	/**
	 * Both forms reuse getB: the cumulative form takes the window 0..number_s, and the point form
	 * takes the single-value window number_s..number_s. With number_s=1, two trials and p=0.5, the
	 * cumulative form gives 0.75 and the point form gives 0.5.
	 */
	public static double getBinomDist(int number_s,int number_trials,double poss,boolean cumulative) throws EvaluationException{
		double result = 0;
		if(cumulative == true){
			result = getB(number_trials,poss,0,number_s);
		}
		else{
			result = getB(number_trials,poss,number_s,number_s); 
		}
		return result;	
	}
		
	/**
	 * Right-tail probability, taken as 1 minus the left-tail cumulative value, so argument checks
	 * come from getChiSqDist.
	 */
	public static double getChiDist(double x,int degreesFreedom) throws EvaluationException{
		double result = 0;
		result = 1 - getChiSqDist(x, degreesFreedom,true);
		return result;	
	}

    /**
     * The right-tail inverse is the left-tail quantile at 1 - probability, so probability 0.05
     * asks getChiSqInv for the 0.95 quantile.
     */
    public static double getChiInv(double probability, int degreesFreedom) throws EvaluationException {
        return getChiSqInv(1 - probability, degreesFreedom);
    }

    /**
     * degreesFreedom must lie in 1..10^10 inclusive and x must be non-negative.
     */
    public static double getChiSqDist(double x,int degreesFreedom, boolean cumulative) throws EvaluationException {
		double result = 0;
        if (x < 0 || degreesFreedom < 1 || degreesFreedom > Math.pow(10.0,10.0)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        ChiSquaredDistribution chisqDist = new ChiSquaredDistributionImpl(degreesFreedom);
        if (cumulative == true) {
            try {
                result = chisqDist.cumulativeProbability(x);
            } catch (Exception e) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
        } else {
            result = chisqDist.density(x);
        }
        return result;
    }

    public static double getChiSqInv(double probability,int degreesFreedom) throws EvaluationException {
        double result = 0;
        // Unlike getChiSqDist, the probability endpoints 0 and 1 are allowed through to the
        // library.
        if (probability < 0 || probability > 1 || degreesFreedom < 1 || degreesFreedom > Math.pow(10.0,10.0)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        try {
            ChiSquaredDistribution chisqDist = new ChiSquaredDistributionImpl(degreesFreedom);
            result = chisqDist.inverseCumulativeProbability(probability);
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return result;
    }
    /**
     * Half-width of a normal confidence interval: z is the standard normal quantile at 1 -
     * alpha/2, multiplied by stdDev / sqrt(size). Example: alpha=0.05, stdDev=2.5 and size=50 give
     * z of about 1.96 times 0.3536, about 0.693.
     */
    public static double getConfidence(double alpha,double stdDev,double size) throws EvaluationException {
        double result = 0;
        if(stdDev <= 0 || alpha <= 0 || alpha >= 1 || size < 1) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double z = getNormInv(1 - alpha / 2, 0, 1);
        result = (stdDev / Math.sqrt(size)) * z;
        return result;
    }

    /**
     * In Commons Math 2 an integer distribution's inverse gives the largest x with P(X <= x) <=
     * alpha, so adding 1 gives the next count, whose cumulative probability exceeds alpha.
     */
    public static double getCritBinom(int totalNumber, double probability, double alpha) throws EvaluationException {
        double result = 0;
        if (alpha >= 1 || alpha <= 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        BinomialDistributionImpl binomDist;
        try {
            binomDist = new BinomialDistributionImpl(totalNumber, probability);
            result = binomDist.inverseCumulativeProbability(alpha);
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return result + 1;
    }
	/**
	 * Closed form with no library object. With lambda=1 and x=1, the density is e^-1, about 0.368,
	 * and the cumulative value is 1 - e^-1, about 0.632.
	 */
	public static double getExponDist(double x,double lambda,boolean cumulative) throws EvaluationException{
		double result = 0;
		if(lambda<=0||x<0){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
		if(!cumulative){
            result = lambda * Math.exp(-lambda*x);
		}
		else{
            result = 1 - Math.exp(-lambda*x);
		}
		return result;
	}

    public static double getFDist(double x, double degreesFreedom1, double degreesFreedom2) throws EvaluationException {
		double result = 0;
        // Both degrees of freedom must be at least 1 and below 10^10 (exclusive, unlike the
        // chi-square bound). The value returned is the right tail, 1 minus the cumulative value.
        if (x < 0 || degreesFreedom1 < 1 || degreesFreedom1 >= Math.pow(10.0,10.0) || degreesFreedom2 < 1 || degreesFreedom2 >= Math.pow(10.0,10.0)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        FDistributionImpl fDist;
        try {
            fDist = new FDistributionImpl(degreesFreedom1, degreesFreedom2);
            result = fDist.cumulativeProbability(x);
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return 1 - result;
	}

    /**
     * Returns x with P(F(d1,d2) > x) = probability. If X follows F(d1,d2), then 1/X follows
     * F(d2,d1), so the degrees are swapped, the left-tail quantile of the swapped distribution is
     * taken, and its reciprocal is returned.
     */
    public static double getFInv(double probability, double degreesFreedom1, double degreesFreedom2) throws EvaluationException {
        double result = 0;
        if (probability < 0 || probability > 1 || degreesFreedom1 < 1 || degreesFreedom1 >= Math.pow(10.0,10.0) || degreesFreedom2 < 1 || degreesFreedom2 >= Math.pow(10.0,10.0)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        try {
            FDistributionImpl fDist = new FDistributionImpl(degreesFreedom2, degreesFreedom1);
            result = fDist.inverseCumulativeProbability(probability);
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return 1 / result;
    }

    public static double getGamma(double z) throws EvaluationException {
        double result;
        // Non-positive integers are poles of gamma, and above 171.625 the result would exceed the
        // double range.
        if (z > 171.625 || (z <= 0 && z % 1 == 0)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        boolean negative = false;
        if (z < 0) {
            z = Math.abs(z);
            negative = true;
        }
        result = Math.exp(getGammaLn(z));
        // For negative non-integers the reflection Γ(-z) = -π / (z·Γ(z)·sin(πz)) is applied, with
        // z already made positive. Example: -0.5 becomes z=0.5 with Γ(0.5)=√π, giving -π/(0.5·√π),
        // about -3.545.
        if (negative) {
            result = -1 * Math.PI / (z * result * Math.sin(z * Math.PI));
        }
        return result;
    }

    /**
     * alpha and beta are passed to GammaDistributionImpl in that order, and the flag picks the
     * cumulative value or the density.
     */
    public static double getGammaDist(Double x, double alpha, double beta, boolean cumulative) throws EvaluationException {
        if (x < 0 || alpha <= 0 || beta <= 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        GammaDistribution gammaDist;
        try {
            gammaDist = new GammaDistributionImpl(alpha, beta);
            return cumulative ? gammaDist.cumulativeProbability(x) : gammaDist.density(x);
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }

    /**
     * There are no argument checks of its own; invalid shape, scale or probability rely on the
     * library throwing, which becomes NUM.
     */
    public static double getGammaInv(double probability, double alpha, double beta) throws EvaluationException {
        GammaDistribution gammaDist;
        try {
            gammaDist = new GammaDistributionImpl(alpha, beta);
            return gammaDist.inverseCumulativeProbability(probability);
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }

    public static double getGammaLn(double z) {
        return Gamma.logGamma(z);
    }

    /**
     * Probability that a standard normal value lies between 0 and z, so z=1 gives about 0.8413 -
     * 0.5 = 0.3413.
     */
    public static double getGauss(double z) throws EvaluationException {
        return getNormsDist(z) - 0.5;
    }

    public static double getHypGeomDist(int s, int ns, int M, int N) throws EvaluationException {
        PermutCombin C = new PermutCombin(2);
        double result = C.getResult(M, s) * C.getResult(N - M, ns - s) / C.getResult(N, ns);
        return result;
    }

    /**
     * Maps the standard normal quantile y back through exp(mean + stdDev·y), so z=0.5 gives y=0
     * and returns e^mean.
     */
    public static double getLogInv(double z, double mean, double stdDev) throws EvaluationException {
        double result = 0;
        double y = getNormInv(z, 0, 1);
        result = Math.exp((stdDev * y) + mean);
        return result;
    }
    public static double getLogNormDist(double x, double mean, double stdDev) throws EvaluationException {
        double result = 0;
        if (x <= 0 || stdDev <= 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
		// log x is standardised and then the standard normal cumulative value is taken, so x=e
		// with mean 1 and stdDev 1 gives y=0 and 0.5.
		double y = (Math.log(x) - mean) / stdDev;
        result = getNormDist(y, 0.0, 1.0, true);
        return result;
    }

    public static double getNegBinomDist(Double loseS, Double winS, double poss) throws EvaluationException {
        double result = 0;
        // comb is getFactorial(winS+loseS-1) divided by getFactorial(loseS) times
        // getFactorial(winS-1), and the result multiplies comb by poss^winS and (1-poss)^loseS.
        // The counts are truncated toward zero by longValue for the factorials, while the powers
        // use the unrounded Doubles.
        Factorial fact = new Factorial();
        double highfact = fact.getFactorial(winS.longValue() + loseS.longValue() - 1);
        double lowfact = fact.getFactorial(loseS.longValue());
        double comb = highfact / (lowfact * fact.getFactorial(winS.longValue() - 1));
        double sue = Math.pow(poss, winS);
        result = comb * sue * Math.pow(1 - poss, loseS);
        return result;
    }
	/**
	 * std must be positive, and the flag picks the cumulative value or the density of the normal
	 * with that mean and std.
	 */
	public static double getNormDist(double x,double mean,double std, boolean cumulative)throws EvaluationException{
		double result = 0;
        NormalDistribution ndist;
        if (std <= 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        try {
            ndist = new NormalDistributionImpl(mean, std);
            if (cumulative) {
                result = ndist.cumulativeProbability(x);
            } else {
                result = ndist.density(x);
            }
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
		return result;
	}
		
	public static double getNormInv(double z,double mean,double std) throws EvaluationException{
		double result = 0;
        if (std <= 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        try {
            NormalDistribution ndist = new NormalDistributionImpl(mean, std);
            result = ndist.inverseCumulativeProbability(z);
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return result;
	}

    /**
     * The standard normal shortcuts that follow (cumulative, inverse and density) pass mean 0 and
     * std 1 to the general normal helpers, so getPhi(0) is about 0.3989.
     */
    public static double getNormsDist(double z) throws EvaluationException {
        return getNormDist(z, 0, 1.0, true);
    }

    public static double getNormsInv(double z) throws EvaluationException {
        double res = getNormInv(z, 0, 1.0);
        return res;
    }
    public static double getPhi(double x) throws EvaluationException {
		double result = 0;
		result = getNormDist(x,0,1.0,false);
		return result;
	}
    public static double getPoisson(double number, double mean, boolean cumulative) throws EvaluationException {
        double result = 0;
        // A zero mean is answered before the library is used, because its constructor rejects a
        // non-positive mean. The density form returns 1 for a count of zero and 0 otherwise, and
        // the cumulative form returns 1.
        if (mean == 0) {
            if (!cumulative) {
                return number == 0 ? 1 : 0;
            } else {
                return 1;
            }
        }
        PoissonDistributionImpl poisson;
        try {
            poisson = new PoissonDistributionImpl(mean);
            if (!cumulative) {
                result = poisson.probability(number);
            } else {
                result = poisson.cumulativeProbability(number);
            }
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return result;
    }
	/**
	 * The one-tailed result is the right tail; the two-tailed result doubles it, so x=0 gives 0.5
	 * and 1. A tails value other than 1 or 2 is thrown inside the try, and the catch rethrows it
	 * as the same NUM error.
	 */
	public static double getTDist(double x,double degreesFreedom,int tails) throws EvaluationException {
		double result = 0;
		try{
			TDistributionImpl tdist = new TDistributionImpl(degreesFreedom);			
			if((tails == 1 || tails == 2)){
				if(tails == 1){
					result = 1 - tdist.cumulativeProbability(x);
				}
				else{
					result = 2 * (1 - tdist.cumulativeProbability(x));
				}
			}
			else{
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
			}
		} catch(Exception e){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		return result;
	}

    public static double getTInv(double probability, double degreesFreedom) throws EvaluationException {
        double result = 0;
        try {
            TDistributionImpl tdist = new TDistributionImpl(degreesFreedom);
            // The two-tailed inverse is the quantile at 1 - probability/2, so probability 0.05
            // gives the 0.975 quantile.
            result = tdist.inverseCumulativeProbability(1 - probability / 2);
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return result;
    }

    public static double getWeiBull(double x, double alpha, double beta, boolean cumulative) throws EvaluationException {
        double result = 0;
        try {
            WeibullDistributionImpl weibull = new WeibullDistributionImpl(alpha, beta);
            if (!cumulative) {
                // The density is built as (alpha/beta)·(x/beta)^(alpha-1)·(1 - cdf), because the
                // survival value 1 - cdf equals exp(-(x/beta)^alpha). Example: alpha=1, beta=2 and
                // x=2 give 0.5·1·e^-1, about 0.184.
                double y = alpha / beta;
                y = (1 - weibull.cumulativeProbability(x)) * y;
                result = Math.pow(x / beta, alpha - 1.0) * y;
            } else {
                result = weibull.cumulativeProbability(x);
            }
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return result;
    }


	@Override
    public Object evaluate(Node uNode, Object data, Evaluator eval)
            throws EvaluationException {
        // A wrong argument count is a VALUE error, decided by the subclass's
        // checkNumberOfParameters.
        int nParam = uNode.jjtGetNumChildren();
        if (!checkNumberOfParameters(nParam)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Number result;
        Value value;
        Object obj;
        Number parameters[] = new Number[nParam];
        for(int i = 0; i < nParam; i++){
            Node child = uNode.jjtGetChild(i);
            // Each argument is evaluated in order against the calling cell, so parameters ends up
            // in argument order.
            obj = ((ZSEvaluator)eval).evaluate(child,(Cell)data,true,false);
            if(obj instanceof Value) {
                obj = ((Value) obj).getValue();
            }
            // A blank or missing argument counts as 0 rather than an error.
            if(obj == null || obj instanceof ASTEmptyNode) {
                obj = 0;
            }
            // An error result from an argument is passed on with its own message, not turned into
            // NUM.
            if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) obj).getMessage());
            }
            if (obj instanceof String) {
                // Text is passed to CellValueSteps.parseInput with the calling cell. A result that is null, still
                // text, or an error is a VALUE error.
                obj = CellValueSteps.parseInput((Cell) data, (String) obj);
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            parameters[i] = FunctionUtil.objectToNumber(obj);
        }
        result = getResult(parameters);
        // Every result is returned as a FLOAT Value.
        value = Value.getInstance(Cell.Type.FLOAT, result.doubleValue());
            
        return value;
    }
	/**
	 * Receives one Number per argument in call order and returns the function's value, throwing an
	 * EvaluationException for invalid input.
	 */
	public abstract double getResult(Number parameters[]) throws EvaluationException;
    
    @Override
    public void run(Stack<Object> stack, Locale locale)  throws EvaluationException {
        // curNumberOfParameters holds the count of arguments on the stack for this call and sizes
        // the parameters array.
        if (!this.checkNumberOfParameters(this.curNumberOfParameters)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
		checkStack(stack);
		Number result;
		Value value;
		Object obj;
		Number parameters[] = new Number[this.curNumberOfParameters];
		/*
		 * Get the parameter arguments.
		 */
		for(int i = 0; i < this.curNumberOfParameters;i++){
			// The stack yields the last argument first, so each popped value is stored from the
			// end of the array to restore call order: with three arguments, the first pop fills
			// index 2.
			obj = stack.pop();
			if(obj instanceof Value) {
                obj = ((Value) obj).getValue();
            }
			if(obj == null || obj instanceof ASTEmptyNode) {
                obj = 0;
            }
            if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) obj).getMessage());
            }
            if (obj instanceof String) {
                // Text is parsed through Value.getInstance with the given locale, rather than
                // against a calling cell as evaluate does.
                obj = Value.getInstance((String) obj, locale).getValue();
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
			parameters[this.curNumberOfParameters-(i+1)] = FunctionUtil.objectToNumber(obj);
		}
		result = getResult(parameters);
		value = Value.getInstance(Cell.Type.FLOAT,result.doubleValue());
				
		// The result is pushed back onto the stack rather than returned.
		stack.push(value);		
	}
}
