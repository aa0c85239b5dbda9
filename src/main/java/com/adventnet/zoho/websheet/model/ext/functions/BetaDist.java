/*
 * Computes a spreadsheet beta distribution from 3 to 6 arguments: x, alpha, beta, then an optional
 * lower bound, upper bound and cumulative flag. Missing arguments default to bounds 0 and 1 and
 * cumulative true before Distribution.getBetaDist does the computation.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class BetaDist extends Distribution implements PartiallyExclusiveFunctionI
{
    public BetaDist()
    {
        // -1 marks a variable count, so checkNumberOfParameters decides, accepting 3 to 6.
        numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters( int n )
    {
        if(n<3 || n>6)
            return false;
        return true;
    }

    @Override
    public double getResult( Number[] operands ) throws EvaluationException
    {
        double x = operands[0].doubleValue();
        double alpha = operands[1].doubleValue();
        double beta = operands[2].doubleValue();

        double lower_bound, upper_bound;
        boolean cumulative;
        // Defaults follow the argument count: 3 gives [0, 1]; 4 keeps the given lower bound with
        // upper 1; 5 sets both bounds; only a sixth argument can make cumulative false.
        if(operands.length>3)
        {
            lower_bound = operands[3].doubleValue();
            if(operands.length>4)
            {
                upper_bound = operands[4].doubleValue();
                if(operands.length>5)
                {
                    // Any nonzero value, negatives included, means cumulative; only exactly 0
                    // passes false.
                    cumulative = (operands[5].doubleValue()!=0) ? true : false;
                }
                else
                    cumulative = true;
            }
            else
            {
                upper_bound = 1;
                cumulative = true;
            }
        }
        else
        {
            lower_bound = 0;
            upper_bound = 1;
            cumulative = true;
        }

        return Distribution.getBetaDist(x,alpha,beta,lower_bound,upper_bound,cumulative);
    }

    @Override
    public boolean isNonExclusiveArgument( int posInFormula, int noFromLast )
    {
        // Positions 0, 3 and 4 are x and the two bounds; alpha, beta and the flag return false.
        return (posInFormula == 0 || posInFormula == 3 || posInFormula == 4);
    }
}
