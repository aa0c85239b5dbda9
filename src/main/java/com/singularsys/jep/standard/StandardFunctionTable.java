/*
 * Builds the default function table by registering each standard trigonometric, logarithmic,
 * rounding, complex-number, aggregate, conditional, string and binomial function under the name
 * that expressions use to call it. The constructor does all of the registration through the
 * inherited addFunction method, pairing each name with a newly created command object. shallowCopy
 * reuses the superclass copy and then registers a new Random under "rand" on the result, so the
 * rest of the entries come from the superclass copy unchanged.
 */
package com.singularsys.jep.standard;

import com.singularsys.jep.FunctionTable;
import com.singularsys.jep.functions.Abs;
import com.singularsys.jep.functions.ArcCosine;
import com.singularsys.jep.functions.ArcCosineH;
import com.singularsys.jep.functions.ArcSine;
import com.singularsys.jep.functions.ArcSineH;
import com.singularsys.jep.functions.ArcTanH;
import com.singularsys.jep.functions.ArcTangent;
import com.singularsys.jep.functions.ArcTangent2;
import com.singularsys.jep.functions.Arg;
import com.singularsys.jep.functions.Average;
import com.singularsys.jep.functions.Binomial;
import com.singularsys.jep.functions.Ceil;
import com.singularsys.jep.functions.ComplexPFMC;
import com.singularsys.jep.functions.Conjugate;
import com.singularsys.jep.functions.Cosine;
import com.singularsys.jep.functions.CosineH;
import com.singularsys.jep.functions.Exp;
import com.singularsys.jep.functions.Floor;
import com.singularsys.jep.functions.If;
import com.singularsys.jep.functions.Imaginary;
import com.singularsys.jep.functions.LogBase2;
import com.singularsys.jep.functions.Logarithm;
import com.singularsys.jep.functions.MinMax;
import com.singularsys.jep.functions.Modulus;
import com.singularsys.jep.functions.NaturalLogarithm;
import com.singularsys.jep.functions.Polar;
import com.singularsys.jep.functions.Power;
import com.singularsys.jep.functions.Random;
import com.singularsys.jep.functions.Real;
import com.singularsys.jep.functions.Round;
import com.singularsys.jep.functions.Sine;
import com.singularsys.jep.functions.SineH;
import com.singularsys.jep.functions.SquareRoot;
import com.singularsys.jep.functions.Str;
import com.singularsys.jep.functions.Sum;
import com.singularsys.jep.functions.TanH;
import com.singularsys.jep.functions.Tangent;

/**
 * The FunctionTable to initialize Jep with.
 * Contains all standard functions
 */
public class StandardFunctionTable extends FunctionTable {
    
    /**
     * This serialization version is fixed, and it is the same value StandardEvaluator declares.
     * Serialized tables therefore stay readable as long as the class layout does not change.
     */
    private static final long serialVersionUID = 300L;
    
    /** Construct and initialize all the standard functions */
    public StandardFunctionTable() {
        //trignometry
        addFunction("sin",new Sine());
        addFunction("cos",new Cosine());
        addFunction("tan",new Tangent());
        addFunction("asin",new ArcSine());
        addFunction("acos",new ArcCosine());
        addFunction("atan",new ArcTangent());
        addFunction("atan2",new ArcTangent2());
        addFunction("sinh",new SineH());
        addFunction("cosh",new CosineH());
        addFunction("tanh",new TanH());
        addFunction("asinh",new ArcSineH());
        addFunction("acosh",new ArcCosineH());
        addFunction("atanh",new ArcTanH());
        
        //logarithms and exponentials
        addFunction("log",new Logarithm());
        addFunction("ln",new NaturalLogarithm());
        addFunction("lg",new LogBase2());
        addFunction("exp",new Exp());
        
        addFunction("pow",new Power());
        addFunction("round",new Round());
        addFunction("floor",new Floor());
        addFunction("ceil",new Ceil());
        
        //complex
        addFunction("re",new Real());
        addFunction("im",new Imaginary());
        addFunction("arg",new Arg());
        // The names "cmod" and "abs" (further below) are both backed by the Abs class, but each
        // name is given its own instance.
        addFunction("cmod",new Abs());
        addFunction("complex",new ComplexPFMC());
        addFunction("polar",new Polar());
        addFunction("conj",new Conjugate());
        
        //min/max
        addFunction("avg",new Average());
        // A single MinMax class serves both names, and the constructor flag chooses the mode: true
        // for "min" and false for "max".
        addFunction("min",new MinMax(true));
        addFunction("max",new MinMax(false));

        addFunction("sqrt", new SquareRoot());
        addFunction("abs", new Abs() );
        addFunction("mod",new Modulus());
        
        addFunction("sum",new Sum());
        addFunction("rand",new Random());
        addFunction("if",new If());

        addFunction("str",new Str());
        
        addFunction("binom",new Binomial());
        
    }
    
    @Override
    public FunctionTable shallowCopy() {
        // The superclass builds the copy first. The "rand" registration has to come after this
        // call so that it is applied to the copied table and not to this one.
        FunctionTable ft = super.shallowCopy();
        ft.addFunction("rand", new Random()); // each copy gets its own Random instance
        return ft;
    }
    
}
