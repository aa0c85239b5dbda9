/*
 * Computes the cotangent or hyperbolic cotangent of one number, chosen by the id passed at
 * construction; the maths itself is in the inherited getCot and getCoth.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.singularsys.jep.EvaluationException;

public class Cot extends TrignometricUnary{

    public static final int COT = 0;
    public static final int COTH = 1;
    
    private int id;
    
    public Cot() {
        this(COT);    
    }
    
    public Cot(int id) {
        this.id = id;
        this.numberOfParameters = 1;
    }

    @Override
    public Number getResult(Number num) throws EvaluationException {
        
        // Any id other than COT or COTH raises an evaluation error.
        switch(id) {
            case COT:
                return getCot(num.doubleValue());
                
            case COTH: 
                return getCoth(num.doubleValue());
                
            default: 
                throw new EvaluationException("ACOT or ACOTH : id is wrong ---> " + id);
                
        }
    }
    
}
