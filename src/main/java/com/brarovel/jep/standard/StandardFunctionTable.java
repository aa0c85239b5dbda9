package com.brarovel.jep.standard;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.functions.Abs;
import com.brarovel.jep.functions.ArcCosine;
import com.brarovel.jep.functions.ArcCosineH;
import com.brarovel.jep.functions.ArcSine;
import com.brarovel.jep.functions.ArcSineH;
import com.brarovel.jep.functions.ArcTanH;
import com.brarovel.jep.functions.ArcTangent;
import com.brarovel.jep.functions.ArcTangent2;
import com.brarovel.jep.functions.Arg;
import com.brarovel.jep.functions.Average;
import com.brarovel.jep.functions.Binomial;
import com.brarovel.jep.functions.Ceil;
import com.brarovel.jep.functions.ComplexPFMC;
import com.brarovel.jep.functions.Conjugate;
import com.brarovel.jep.functions.Cosine;
import com.brarovel.jep.functions.CosineH;
import com.brarovel.jep.functions.Exp;
import com.brarovel.jep.functions.Floor;
import com.brarovel.jep.functions.If;
import com.brarovel.jep.functions.Imaginary;
import com.brarovel.jep.functions.LogBase2;
import com.brarovel.jep.functions.Logarithm;
import com.brarovel.jep.functions.MinMax;
import com.brarovel.jep.functions.Modulus;
import com.brarovel.jep.functions.NaturalLogarithm;
import com.brarovel.jep.functions.Polar;
import com.brarovel.jep.functions.Power;
import com.brarovel.jep.functions.Random;
import com.brarovel.jep.functions.Real;
import com.brarovel.jep.functions.Round;
import com.brarovel.jep.functions.Sine;
import com.brarovel.jep.functions.SineH;
import com.brarovel.jep.functions.SquareRoot;
import com.brarovel.jep.functions.Str;
import com.brarovel.jep.functions.Sum;
import com.brarovel.jep.functions.TanH;
import com.brarovel.jep.functions.Tangent;

/**
 * The FunctionTable to initialize Jep with.
 * Contains all standard functions
 */
public class StandardFunctionTable extends FunctionTable {
    
    /**
     * Changing this value makes previously serialized tables unreadable.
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
        // Both cmod and abs use Abs, each with its own instance.
        addFunction("cmod",new Abs());
        addFunction("complex",new ComplexPFMC());
        addFunction("polar",new Polar());
        addFunction("conj",new Conjugate());
        
        //min/max
        addFunction("avg",new Average());
        // The flag passed to MinMax selects the behaviour: true for min, false for max.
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
        // rand is replaced after the copy, so the copy's entry overwrites the one that was copied.
        FunctionTable ft = super.shallowCopy();
        ft.addFunction("rand", new Random()); // each copy gets its own Random instance
        return ft;
    }
    
}
