/*
 * Evaluates the modified (I, K) and ordinary (J, Y) Bessel functions of a real x and an integer
 * order n as a two-argument spreadsheet function, with the kind fixed by the id given to the
 * constructor. Both entry points, the tree-walking evaluate and the stack-based run, reduce their
 * two arguments to numbers by nearly the same rules and hand them to bessel, which dispatches on
 * id to one of four public static routines. Orders 0 and 1 come from piecewise polynomial or
 * rational approximations. Higher orders are built from those by recurrence: upward for K, Y, and
 * for J when |x| exceeds n; downward with rescaling and a final normalization for I, and for J
 * otherwise. Results are wrapped as a FLOAT Value, and bad input raises an EvaluationException
 * carrying a #NUM or #VALUE error string.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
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
import java.util.logging.Logger;

/**
 * Serves both calling styles: evaluate receives unevaluated nodes through CallbackEvaluationI,
 * while run works on already evaluated values on a stack, so argument rules changed in one must be
 * mirrored in the other.
 */
public class Bessel extends PostfixMathCommand implements ScalarFunctionI, EngineeringFunctionI, CallbackEvaluationI {
    /**
     * Chooses the kind inside bessel(): values 1 to 4 match the I, J, K and Y constants, and any
     * other value is not checked here but makes every call throw.
     */
    private int id;
    public static Logger logger = Logger.getLogger(Bessel.class.getName());

    /**
     * Sets how far above n the downward recurrences in bessel_I and bessel_J start: the extra
     * depth is floor(sqrt(CONSTANT*n)), so larger orders start deeper.
     */
    private static final double CONSTANT = 40.0;
    public static final int I = 1;
    public static final int J = 2;
    public static final int K = 3;
    public static final int Y = 4;
    /**
     * When a running term of a downward recurrence exceeds this magnitude, every running term is
     * multiplied by RESCALE_FACTOR; the result is a ratio of these terms, so the common scale
     * cancels.
     */
    private static final double RESCALE_THRESHOLD = 1e10;
    private static final double RESCALE_FACTOR = 1e-10;

    public Bessel(int id) {
        this.id = id;
        // Two parameters, x and the order; evaluate and run also reject any other count with
        // #VALUE.
        numberOfParameters = 2;
    }

    /**
     * n is already an int here, so each caller decides how a fractional order becomes an integer.
     */
    public double bessel(double x, int n, int type)throws EvaluationException {

        switch (type){
            case Bessel.I: return bessel_I(x,n);
            case Bessel.J: return bessel_J(x,n);
            case Bessel.K: return bessel_K(x,n);
            case Bessel.Y: return bessel_Y(x,n);
            default: throw new EvaluationException("WRONG ID GIVEN TO CLASS BESSEL");
        }
    }

    /**
     * Runs the recurrence I_{j-1} = I_{j+1} + (2j/|x|) I_j downward from a high start with
     * arbitrary seeds, captures the unscaled I_n on the way, and finally scales it by the exact
     * I_0(x) divided by the unscaled order-0 term.
     */
    public static double bessel_I(double x, int n) throws EvaluationException{

        if(n < 0){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        if(n == 0){
            return bessel_I_0(x);
        }
        if(n == 1){
            return bessel_I_1(x);
        }
        // For n of at least 2 the result at 0 is 0, and returning here also keeps 2/|x| from
        // dividing by zero.
        if(x == 0){
            return 0;
        }
        //the given formula does not converge for x = 0 and so this special case.
        double sum = 0;
        double m_Ans = 0;
        double f_adjustedFunctionValue = 1.0;
        double f_value = 0.0;
        double tox = 2/Math.abs(x);
        // Example: n = 2 gives floor(sqrt(80)) = 8, so j starts at 2*(2+8) = 20.
        int j = 2*(n+ (int) Math.sqrt(CONSTANT*n));
        // downward recurrence, rescaled to avoid overflow
        for(; j>0; --j){
            // m_Ans holds the order j+1 term and f_adjustedFunctionValue the order j term, so
            // f_value is order j-1; the seeds 0 and 1 only fix the scale, which the last step
            // removes.
            f_value = m_Ans + j*tox*f_adjustedFunctionValue;
            if (Math.abs( f_value ) > RESCALE_THRESHOLD) {
                sum *= RESCALE_FACTOR;
                f_value *= RESCALE_FACTOR;
                f_adjustedFunctionValue *= RESCALE_FACTOR;
            }
            // After this shift m_Ans is the order j term, so at j == n it is the unscaled I_n;
            // from then on sum is rescaled together with the other terms.
            m_Ans = f_adjustedFunctionValue;
            f_adjustedFunctionValue = f_value;
            if(j == n){
                sum = m_Ans;
            }
        }
        // When the loop ends f_adjustedFunctionValue is the unscaled order-0 term, so this ratio
        // turns sum into I_n of |x|.
        m_Ans = (bessel_I_0(x) / f_adjustedFunctionValue )* sum;
        // The recurrence ran on |x|; I_n is odd in x for odd n, so the sign is restored here.
        return ( x < 0 && (n%2) == 1 ? -m_Ans : m_Ans );
    }

    /**
     * Below 3.75 a polynomial in (x/3.75)^2, otherwise a polynomial in 3.75/|x| times
     * e^|x|/sqrt(|x|); either way the result depends only on |x|.
     */
    private static double bessel_I_0(double x){
        double result;
        double absX = Math.abs(x);
        if (absX < 3.75) {
            double var = x / 3.75;
            var *= var;
            result = 1.0 + (((((0.0045813 * var
                    + 0.0360768) * var
                    + 0.2659732) * var
                    + 1.2067492) * var
                    + 3.0899424) * var
                    + 3.5156229) * var;
        }
        else {
            double var = 3.75 / absX;
            result = ((((((((0.00392377 * var - 0.01647633)
                    * var + 0.02635537)
                    * var - 0.02057706)
                    * var + 0.00916281)
                    * var - 0.00157565)
                    * var + 0.00225319)
                    * var + 0.01328592)
                    * var + 0.39894228);
            // This factor grows like e^|x|, so Math.exp overflows to infinity once |x| passes
            // about 709.
            result *= ( Math.exp(absX) / Math.sqrt(absX) );
        }
        return result;
    }

    /**
     * Uses the same split at 3.75 as bessel_I_0 but builds the magnitude from |x| and gives it the
     * sign of x at the end, since I_1 is odd.
     */
    private static double bessel_I_1(double x){
        double result;
        double absX = Math.abs(x);
        if (absX < 3.75) {
            double ym = x/3.75;
            ym *= ym;
            result = 0.5+(((((0.00032411 * ym
                    + 0.00301532) * ym
                    + 0.02658733) * ym
                    + 0.15084934) * ym
                    + 0.51498869) * ym
                    + 0.87890594) * ym;
            // The polynomial is even in x, so multiplying by |x| gives the magnitude; the final
            // return applies the sign.
            result *= absX;
        }
        else {
            double ym = 3.75 /absX;
            result = Math.exp(absX) / Math.sqrt(absX);
            result *= ((((((((-0.00420059 * ym
                    + 0.01787654) * ym
                    + -0.02895312) * ym
                    + 0.02282967) * ym
                    + -0.01031555) * ym
                    + 0.00163801) * ym
                    + -0.00362018) * ym
                    + -0.03988024) * ym
                    + 0.39894228);
        }
        return (x < 0 ? -result : result);
    }

    /**
     * Orders 0 and 1 use the direct approximations. For n of at least 2, |x| > n selects the
     * upward recurrence from J_0 and J_1; otherwise a downward recurrence is normalized by the
     * identity J_0 + 2(J_2 + J_4 + ...) = 1.
     */
    public static double bessel_J(double x, int n) throws EvaluationException{
        if(n<0)
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        double m_Ans;
        double absX = Math.abs(x);
        if (n == 0) {
            m_Ans = bessel_J_0(absX);
        } else if(n == 1) {
            m_Ans = bessel_J_1(absX);
        }
        else {
            // J_n(0) is 0 for n of at least 2; returning here also avoids 2/0 in tox.
            if (absX == 0) {
                return 0.0;
            }
            double f_adjustedFunctionValue;
            double f_value;
            double sum;
            double tox = 2.0/absX;
            if (absX > n) {    //upward recursion
                double bjm = bessel_J_0(absX);
                f_adjustedFunctionValue = bessel_J_1(absX);
                // Each step applies J_{j+1} = (2j/x) J_j - J_{j-1}; for n = 3 it runs j = 1 and 2,
                // giving J_2 and then J_3.
                for (int j = 1; j < n; j++) {
                    f_value = j*tox*f_adjustedFunctionValue - bjm;
                    bjm = f_adjustedFunctionValue;
                    f_adjustedFunctionValue = f_value;
                }
                m_Ans = f_adjustedFunctionValue;
            } else {    //downward recursion
                // Halving and doubling forces an even start; for n = 3, floor(sqrt(120)) = 10 and
                // (3+10)/2 = 6, so m = 12.
                int m = 2*((n + (int)Math.sqrt((double)(CONSTANT*n)))/2);
                m_Ans = 0.;
                boolean jsum=false;
                sum = 0.0;
                f_adjustedFunctionValue = (double) 1.;
                f_value = (double) 0.;
                for (int j=m; j>0; j--) {
                    // f_value is the order j+1 term and f_adjustedFunctionValue the order j term;
                    // this yields order j-1, and both are then shifted down one order.
                    double bjm1=j*tox*f_adjustedFunctionValue - f_value;
                    f_value = f_adjustedFunctionValue;
                    f_adjustedFunctionValue = bjm1;
                    if (Math.abs(f_adjustedFunctionValue) > RESCALE_THRESHOLD) {
                        f_adjustedFunctionValue *= RESCALE_FACTOR;
                        f_value *= RESCALE_FACTOR;
                        m_Ans *= RESCALE_FACTOR;
                        sum *= RESCALE_FACTOR;
                    }
                    // jsum starts false and m is even, so the new order j-1 term is added exactly
                    // when j is odd, collecting the even orders m-2 down to 0.
                    if (jsum) {   // Accumulate the sum.
                        sum += f_adjustedFunctionValue;
                    }
                    jsum = !jsum;
                    // After the shift f_value holds the order j term, so at j == n it is the
                    // unscaled J_n.
                    if (j == n) {
                        m_Ans = f_value;
                    }
                }
                // The order-0 term appears once in the normalizing identity but was added once
                // before doubling, so it is subtracted once; dividing by this sum scales J_n
                // correctly.
                sum = 2.0*sum - f_adjustedFunctionValue;
                m_Ans /= sum;
            }
        }
        // All the work above used |x|; J_n is odd in x for odd n, so the sign is applied here.
        return ((x < 0.0) && ((n%2) == 1) ? - m_Ans :  m_Ans);
    }

    /**
     * Below 8, a ratio of polynomials in x^2; from 8 up, a phase-shifted cosine and sine form
     * scaled by sqrt(0.636619772/|x|) with correction polynomials in (8/|x|)^2. The result is even
     * in x.
     */
    private static double bessel_J_0(double x){
        //  rational function approximation
        double m_Ans;
        double absX = Math.abs(x);

        if (absX < 8) {
            double y = x*x;
            double ans1 = 57568490574.0 + y*( -13362590354.0 + y*( 651619640.7
                    + y*(-11214424.18 + y*(77392.33017 + y*(-184.9052456)))));
            double ans2 = 57568490411.0 + y*(1029532985.0 + y*(9494680.718
                    + y*(59272.64853 + y*(267.8532712 + y*1.0))));
            m_Ans = ans1/ans2;
        } else {
            double z = 8.0/absX;
            double y = z*z;
            double xx = absX - 0.785398164;
            double p1 = 1.0 + y*(-0.001098628627 + y*(0.00002734510407
                    + y*(-0.000002073370639 + y*0.0000002093887211)));
            double q1 = -0.01562499995 + y*(0.0001430488765 + y*(-0.000006911147651
                    + y*(0.0000007621095161 + y*(-0.0000000934935152))));
            m_Ans = Math.sqrt(0.636619772/absX)*(Math.cos(xx)*p1 -
                    z*Math.sin(xx)*q1);
        }
        return (m_Ans);
    }

    /**
     * Same split at 8 as bessel_J_0; below 8 the numerator carries a factor x, so the sign follows
     * x, while the large branch works on |x| and flips the sign for negative x.
     */
    private static double bessel_J_1(double x){
        //  rational function approximation
        double m_Ans;
        double absX = Math.abs(x);

        if (absX < 8) {
            double y = x*x;
            double ans1 = x*(72362614232.0 + y*(-7895059235.0 + y*(242396853.1
                    + y*(-2972611.439 + y*(15704.48260 +y*(-30.16036606))))));
            double ans2 = 144725228442.0 + y*(2300535178.0 + y*(18583304.74
                    + y*(99447.43394 + y*(376.9991397 +y*1.0))));
            m_Ans = ans1/ans2;
        } else {
            double z = 8.0/absX;
            double y = z*z;
            double xx = absX - 2.356194491;
            double p1 = 1.0 + y*(0.00183105 + y*(-0.00003516396496
                    + y*(0.000002457520174 + y*(-0.0000002403370190))));
            double q1 = 0.04687499995 + y*(-0.0002002690873 + y*(0.000008449199096
                    + y*(-0.00000088228987 + y*0.000000105787412)));
            m_Ans = Math.sqrt(0.636619772/absX)*(Math.cos(xx)*p1 -
                    z*Math.sin(xx)*q1);
            if (x < 0)
                m_Ans = -m_Ans;
        }
        return (m_Ans);
    }

    /**
     * Builds K_n by the upward recurrence K_{j+1} = K_{j-1} + (2j/x) K_j from K_0 and K_1. Only x
     * = 0 is rejected; the helpers take x as given, without taking |x|.
     */
    public static double bessel_K(double x, int n)throws EvaluationException{
        if(n<0 || x == 0)
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        if(n==0){
            return(bessel_K_0(x));
        }else if(n==1){
            return(bessel_K_1(x));
        }else{
            double tox = 2.0/x;
            double bkm = bessel_K_0(x);
            double m_Ans = bessel_K_1(x);
            double bk;
            // Example: n = 3 runs j = 1 and then 2, producing K_2 and then K_3 in m_Ans.
            for (int j=1; j<n; j++) {
                bk=bkm+j*tox*m_Ans;
                bkm=m_Ans;
                m_Ans=bk;
            }
            return(m_Ans);
        }
    }

    /**
     * Up to 2, -ln(x/2) times I_0(x) plus a polynomial in x^2/4; above 2, a polynomial in 2/x
     * times e^-x/sqrt(x).
     */
    private static double bessel_K_0(double x){
        double m_Ans;
        if (x <= 2.0) {
            double y = x*x/4.0;
            m_Ans = (-Math.log(x/2.0)*bessel_I_0(x))+(-0.57721566 +
                    y*(0.42278420 + y*(0.23069756 + y*(0.3488590e-1 +
                            y*(0.262698e-2 + y*(0.10750e-3 +
                                    y*0.74e-5))))));
        } else {
            double y = 2.0/x;
            m_Ans = (Math.exp(-x)/Math.sqrt(x))*(1.25331414 +
                    y*(-0.7832358e-1 + y*(0.2189568e-1 + y*(-0.1062446e-1 +
                            y*(0.587872e-2 + y*(-0.251540e-2 +
                                    y*0.53208e-3))))));
        }
        return(m_Ans);
    }

    /**
     * Same split at 2 as bessel_K_0, using ln(x/2) times I_1(x) plus a 1/x-scaled polynomial in
     * x^2/4 for small x.
     */
    private static double bessel_K_1(double x){
        double m_Ans;
        if (x <= 2.0) {
            double y = x*x/4.0;
            m_Ans = (Math.log(x/2.0)*bessel_I_1(x))+(1.0/x)*(1.0 +
                    y*(0.15443144 + y*(-0.67278579 + y*(-0.18156897 +
                            y*(-0.1919402e-1 + y*(-0.110404e-2 +
                                    y*(-0.4686e-4)))))));
        } else {
            double y = 2.0/x;
            m_Ans = (Math.exp(-x)/Math.sqrt(x))*(1.25331414 +
                    y*(0.23498619 + y*(-0.03655620 + y*(0.01504268 +
                            y*(-0.00780353 + y*(0.00325614 +
                                    y*(-0.00068245)))))));
        }
        return(m_Ans);
    }

    /**
     * Builds Y_n by the upward recurrence Y_{j+1} = (2j/x) Y_j - Y_{j-1} from Y_0 and Y_1; as with
     * K, only x = 0 is rejected.
     */
    public static double bessel_Y(double x, int n) throws EvaluationException{
        if(n<0 || x==0)
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        if(n==0){
            return(bessel_Y_0(x));
        }else if(n==1){
            return(bessel_Y_1(x));
        }else{
            double tox = 2.0/x;
            double m_Ans = bessel_Y_1(x);
            double bym = bessel_Y_0(x);
            double by;
            for (int j=1; j<n; j++) {
                by=j*tox*m_Ans-bym;
                bym=m_Ans;
                m_Ans=by;
            }
            return(m_Ans);
        }
    }

    /**
     * Below 8, a ratio of polynomials in x^2 plus 0.636619772 times J_0(x) times ln(x); from 8 up,
     * a phase-shifted form like bessel_J_0's, but with sine and cosine in swapped roles.
     */
    private static double bessel_Y_0(double x) {
        //  rational function approximation
        double m_Ans;
        if (x < 8.0) {
            double y = x*x;
            m_Ans = ((-2957821389.0 + y*(7062834065.0 + y*(-512359803.6
                    + y*(10879881.29 + y*(-86327.92757 + y*228.4622733)))))/
                    (40076544269.0 + y*(745249964.8 +
                            y*(7189466.438 + y*(47447.26470 + y*(226.1030244 +
                                    y*1.0))))))
                    +(0.636619772*bessel_J_0(x)*Math.log(x));
        } else {
            double z = 8.0/x;
            double y = z*z;
            double xx = x - 0.785398164;
            double p1 = 1.0 + y*(-0.001098628627 + y*(0.00002734510407
                    + y*(-0.000002073370639 + y*0.0000002093887211)));
            double q1 = -0.01562499995 + y*(0.0001430488765 +
                    y*(-0.000006911147651 + y*(0.0000007621095161 +
                            y*(-0.0000000934945152))));
            m_Ans = Math.sqrt(0.636619772/x)*(Math.sin(xx)*p1 + z*Math.cos(xx)*q1);
        }
        return(m_Ans);
    }

    /**
     * Below 8, an x-scaled ratio of polynomials in x^2 plus a term built from J_1(x), ln(x) and
     * 1/x; from 8 up, the same phase-shifted form as bessel_J_1 with sine and cosine swapped.
     */
    private static double bessel_Y_1(double x){
        //  rational function approximation
        double m_Ans;

        if (x < 8.0) {
            double y = x*x;
            m_Ans = (x*(-0.4900604943E13 + y*(0.1275274390E13 +
                    y*(-0.5153438139E11 + y*(0.7349264551E9 +
                            y*(-0.4237922726E7 + y*(0.8511937935E4))))))/
                    (0.2499580570E14 + y*(0.4244419664E12 +
                            y*(0.3733650367E10 + y*(0.2245904002E8 +
                                    y*(0.1020426050E6 + y*(0.3549632885E3 + y)))))))
                    +(0.636619772*(bessel_J_1(x)*Math.log(x)-1.0/x));
        } else {
            double z = 8.0/x;
            double y = z*z;
            double xx = x - 2.356194491;
            double p1 = 1.0 + y*(0.00183105 + y*(-0.00003516396496
                    + y*(0.000002457520174 + y*(-0.0000002403370190))));
            double q1 = 0.04687499995 + y*(-0.0002002690873 +
                    y*(0.000008449199096 + y*(-0.00000088228987 +
                            y*(0.000000105787412))));
            m_Ans = Math.sqrt(0.636619772/x)*(Math.sin(xx)*p1 + z*Math.cos(xx)*q1);
        }
        return(m_Ans);
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        // Each of the two child nodes is evaluated against the current cell and reduced to a
        // Number by the rules below.
        int noOfChilds = node.jjtGetNumChildren();
        if(noOfChilds != 2){
            throw new EvaluationException( CellUtil.getErrorString( Cell.Error.VALUE ) );
        }
        Number[] operand = new Number[noOfChilds];
        Object result;
        for(int i=0; i< noOfChilds; i++){
            Node node1 = node.jjtGetChild(i);
            result = ((ZSEvaluator) evaluator).evaluate(node1, (Cell) data, true, false);
            if ( result instanceof Value ) {
                result = ( (Value) result ).getValue();
            }
            // A null value counts as 0.
            if(result == null){
                result = 0;
            }
            else if(result instanceof Throwable){
                throw new EvaluationException( ( (Throwable) result ).getMessage() );
            }
            else if(result instanceof String){
                // Text is parsed against the cell, and the parse must give a value that is not
                // null, text or an error; otherwise the result is #VALUE.
                result = CellValueSteps.parseInput((Cell) data, (String) result);
                if((result == null) || (result instanceof String) || result instanceof Throwable)
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            // An empty node gives #VALUE rather than being treated as 0.
            if(result instanceof ASTEmptyNode){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            operand[i] = FunctionUtil.objectToNumber(result);
        }
        // The order comes from intValue(); for a Double this truncates toward zero, so 2.9 gives
        // order 2.
        double value = bessel((operand[0]).doubleValue(),operand[1].intValue(),id);
        return Value.getInstance(Cell.Type.FLOAT, value);
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        checkStack( inStack );
        // Arguments arrive already evaluated; the count comes from curNumberOfParameters, checked
        // by checkStack first.
        int noOfChilds = curNumberOfParameters;

        if(noOfChilds != 2){
            throw new EvaluationException( CellUtil.getErrorString( Cell.Error.VALUE ) );
        }
        Number operand[] = new Number[noOfChilds];
        Object result;
        while ( noOfChilds > 0 ) {
            // Values pop last-first, so the first pop fills operand[1] (the order) and the second
            // fills operand[0] (x).
            result = inStack.pop();
            if ( result instanceof Value ) {
                result = ( (Value) result ).getValue();
            }
            if(result == null){
                result = 0;
            }
            else if(result instanceof Throwable){
                throw new EvaluationException( ( (Throwable) result ).getMessage() );
            }
            else if(result instanceof String){
                // Unlike evaluate, text is converted with Value.getInstance under the given
                // locale, not parsed against a cell.
                result = Value.getInstance( (String) result, locale ).getValue();
                if((result == null) || (result instanceof String) || result instanceof Throwable)
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if(result instanceof ASTEmptyNode){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            operand[ noOfChilds - 1 ] = FunctionUtil.objectToNumber( result );
            noOfChilds--;
        }
        double value = bessel((operand[0]).doubleValue(),operand[1].intValue(),id);
        // The result is pushed where the two popped arguments were.
        inStack.push(Value.getInstance(Cell.Type.FLOAT, value));
    }
}
