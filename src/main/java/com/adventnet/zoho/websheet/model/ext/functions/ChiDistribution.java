/*
 * Computes one of four chi-related distribution functions, chosen by the id given at construction,
 * by delegating to static methods of Distribution. The id also fixes how many arguments are
 * accepted and which argument is reported as non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class ChiDistribution extends Distribution implements PartiallyExclusiveFunctionI{
    private int id;
    public static final int DIST = 1;
    public static final int INV = 2;
    public static final int SQDIST = 3;
    public static final int SQINV = 4;

    @Override
    public boolean checkNumberOfParameters(int number_of_params) {
        if(id==DIST || id==INV || id==SQINV)
            return (number_of_params==2);
        else
            return (number_of_params==2 || number_of_params==3);
    }
    
    public ChiDistribution(int id) {
        this.id = id;
        // Only the SQDIST variant takes a variable count (-1), since its third, cumulative
        // argument is optional; checkNumberOfParameters then limits it to 2 or 3.
        numberOfParameters = (id == DIST || id==INV || id==SQINV) ? 2 : -1;
    }
    
    @Override
    public double getResult(Number[] parameters) throws EvaluationException {
        if(id == DIST)
            return Distribution.getChiDist(parameters[0].doubleValue(), parameters[1].intValue());
        else if(id == INV)
            return Distribution.getChiInv(parameters[0].doubleValue(), parameters[1].intValue());
        else if(id == SQDIST){
            // A missing third argument means cumulative, a third argument of 0 means
            // non-cumulative, and any other value, such as 1 or 2, means cumulative. Degrees of
            // freedom are truncated by intValue in every variant.
            boolean cum = (parameters.length == 3)?(parameters[2].intValue()==0?false:true) : true;
            return Distribution.getChiSqDist(parameters[0].doubleValue(), parameters[1].intValue(),cum);
        }
        else if(id == SQINV){
            return Distribution.getChiSqInv(parameters[0].doubleValue(), parameters[1].intValue());
        }
        else{
            throw new EvaluationException("WRONG ID IN FUNCTION :CHIDIST");
        }
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int numberOfParameters) {
        // Only the first argument of DIST and SQDIST is reported as non-exclusive; the two inverse
        // variants have none.
        if(id==DIST || id ==SQDIST)
        {
            return (index==0);
        }
        return false;
    }
    
}
