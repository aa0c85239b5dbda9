/*
 * Computes an inverse beta distribution from a probability, alpha, beta and an optional lower and
 * upper bound (defaults 0 and 1), delegating to Distribution.getBetaInv.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class BetaInv extends Distribution implements PartiallyExclusiveFunctionI
{
    public BetaInv()
    {
        // -1 marks a variable count; checkNumberOfParameters accepts 3 to 5.
        numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters( int n )
    {
        if(n<3 || n>5)
            return false;
        return true;
    }

    @Override
    public double getResult( Number[] operands ) throws EvaluationException
    {
        double probability = operands[0].doubleValue();
        double alpha = operands[1].doubleValue();
        double beta = operands[2].doubleValue();
        // Branches on curNumberOfParameters, not operands.length: 4 arguments use the given lower
        // bound with upper 1, and 3 use [0, 1].
        if(curNumberOfParameters == 4 )
            return Distribution.getBetaInv( probability,alpha,beta,operands[3].doubleValue(),1 );
        else if(curNumberOfParameters == 5)
            return Distribution.getBetaInv(probability,alpha, beta, operands[3].doubleValue(), operands[4].doubleValue());
        else
            return  Distribution.getBetaInv(probability,alpha, beta, 0, 1);
    }

    @Override
    public boolean isNonExclusiveArgument( int posInFormula, int noFromLast )
    {
        // Only the two bound positions, 3 and 4, return true.
        return (posInFormula==3 || posInFormula == 4);
    }
}
