package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.PostfixMathCommandI;

import java.io.Serializable;
import java.util.Locale;
import java.util.Stack;

/** Abstract implementation of {@link PostfixMathCommandI}
 */
abstract public class PostfixMathCommand implements PostfixMathCommandI, Serializable {

    /**
     * Default for ordinary functions; a subclass must override this to report otherwise.
     */
    public boolean isStockFunction() {
        return false;
    }
    
    public boolean isFilterFunction() {
    	return false;
    }

    /** The number of parameters required by this object
     * 
     * This field holds exactly the same value as {@link #getNumberOfParameters()}.
     */
    protected int numberOfParameters;

    /**
     *  current number of parameters
     */
    transient protected int curNumberOfParameters;

    /** Construct an object with no parameters.
     * 
     */
    public PostfixMathCommand() {
        // No required parameters by default; subclasses assign numberOfParameters in their own
        // constructors.
        numberOfParameters = 0;
        curNumberOfParameters=0;
    }

    /** Construct an object with a given number of parameters
     * 
     */
    public PostfixMathCommand(int np) {
        this.numberOfParameters = np;
        // The current count starts out equal to the required count.
        this.curNumberOfParameters=np;
    }

    /** run this command on the given stack
     * 
     * @param stack The stack on which to run the operator
     * @param locale The locale used to parse string arguments
     * @throws EvaluationException
     */
    public abstract void run(Stack<Object> stack, Locale locale) throws EvaluationException;

    /**
     * check the stack
     * @param s the stack to be checked
     * @throws EvaluationException if the stack is <code>null</code>.
     */
    @SuppressWarnings("unchecked")
    public void checkStack(Stack s) throws EvaluationException {
        // Only null is checked. Popping more entries than the stack holds throws
        // EmptyStackException.
        if(s==null) throw new EvaluationException("Stack argument null");
    }
    
    /** Sets the number of parameters of the current call.
     */
    public void setCurNumberOfParameters(int curNumberOfParameters) {
        // Set by the caller before run, so a command such as Modulus can check the actual argument
        // count.
        this.curNumberOfParameters = curNumberOfParameters;
    }
    
    /** Returns the number of parameters for the function
     *  by returning the field {@link #numberOfParameters}
     */
    public int getNumberOfParameters()
    {
        return numberOfParameters;
    }
    
    public boolean isDynamicDependentFunction() {
    	return false;
    }
    public boolean isDynamicFunction() {
    	return false;
    }
    /** Check if the function accepts the requested number of parameters
     * @param pc number of parameters being asked for 
     * @return true if the number of parameters is variable (-1) or equals pc
     */
    public boolean checkNumberOfParameters(int pc) {
        // -1 marks a variable count; MinMax uses it so that any number of arguments passes.
        if(numberOfParameters == -1) return true;
        // Otherwise only an exact match is accepted.
        return !(numberOfParameters != pc);
    }
}
