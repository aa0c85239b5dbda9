package com.singularsys.jep.standard;

import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.Jep;
import com.singularsys.jep.JepComponent;
import com.singularsys.jep.JepException;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.PostfixMathCommandI;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Locale;
import java.util.Stack;

/**
 * Evaluates an AST by visiting its nodes and using a stack for intermediate values.
 */
public class StandardEvaluator implements Evaluator, ParserVisitor
{

    private static final long serialVersionUID = 300L;
    /**
     * The stack is transient, so it is not serialized and has to be rebuilt whenever an instance
     * is created or read back.
     */
    private transient Stack<Object> stack;
    private boolean trapNullValues;
    /**
     * Constructs a new StandardEvaluator
     */
    public StandardEvaluator() {
        stack = new Stack<Object>();
        trapNullValues = true;
    }
    
    /**
     * Calls stream.defaultReadObject and then creates a new stack.
     * Used in deserialization.
     *
     * @param stream object input stream
     * @throws IOException on error
     * @throws ClassNotFoundException on error
     */
    private void readObject(java.io.ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Without this line a deserialized evaluator would have a null stack and fail on its first
        // push.
        stack = new Stack<Object>();
    }
    
    /**
     * Calls node.jjtAccept(this,data) and pops the result from the stack.
     * Checked exceptions are wrapped in an EvaluationException.
     *
     * @throws EvaluationException on any error
     */
    @Override
    public Object eval(Node node, Object data) throws EvaluationException {
        
        try {
            node.jjtAccept(this, data);
        } catch (EvaluationException e) {
            throw e;
        } catch (JepException e) {
            throw new EvaluationException(e);
        }
        // Unlike evaluate, the stack is neither cleared nor size-checked here, so values pushed by
        // an enclosing evaluation stay below and only the top value is taken.
        Object ret = stack.pop();
        return ret;
    }
    
    /**
     * Evaluate an AST. Calls the visit method for the Node passed in. For the
     * evaluator usually this means that it is visiting its children, which
     * evaluate their children and so on.
     *
     * @throws EvaluationException on any error
     */
    @Override
    public Object evaluate(Node node) throws EvaluationException {
        
        // An earlier evaluation that threw may have left partial values on the stack, so it is
        // emptied first.
        stack.clear();
        
        try {
            node.jjtAccept(this, null);
        } catch (EvaluationException e) {
            throw e;
        } catch (JepException e) {
            throw new EvaluationException(e);
        }
        
        // A complete evaluation leaves exactly one value; zero or several means a visitor pushed
        // the wrong number of values.
        if (stack.size() != 1)
            throw new EvaluationException("Stack corrupted");
        return stack.pop();
    }
    
    /**
     * Create a new StandardEvaluator with the same trapNullValues setting.
     *
     * @see JepComponent
     */
    @Override
    public JepComponent getLightWeightInstance() {
        StandardEvaluator ev = new StandardEvaluator();
        // Only the null-trapping setting is carried over; the new instance has its own empty
        // stack, so it does not share intermediate values with this one.
        ev.trapNullValues = trapNullValues;
        return ev;
    }
    
    /**
     * No action for StandardEvaluator.
     *
     * @see JepComponent
     */
    @Override
    public void init(Jep j) {
    }
    
    /**
     * @return the trapNullValues
     */
    public boolean isTrapNullValues() {
        return trapNullValues;
    }
    
    /**
     * By setting isTrapNullValues to <code>false</code> variables with
     * <code>null</code> values are treated as null rather than generating an
     * EvaluationException.
     *
     * @param trapNullValues <code>true</code> to cause an exception on null
     * values
     */
    public void setTrapNullValues(boolean trapNullValues) {
        this.trapNullValues = trapNullValues;
    }
    
    @Override
    public Object visit(ASTArrayNode node, Object data) throws EvaluationException {
        // Pushes nothing onto the stack; as the root node this makes evaluate fail its size check.
        return null;
    }
    
    /**
     * Visit a function.
     */
    public void visitFun(ASTFunNode node) throws EvaluationException {
        PostfixMathCommandI pfmc = node.getPFMC();
        
        if (pfmc == null)
            throw new EvaluationException("No function class associated with "
                    + node.getName());
        
        // if it is a callbackEvaluation the evaluate method must
        // be used, as it may effect the way in which child
        // node are interpreted.
        if (pfmc instanceof CallbackEvaluationI) {
            // The callback receives the node with its children still unevaluated and decides how
            // to handle them; its single result is pushed like any other value.
            Object res = ((CallbackEvaluationI) pfmc).evaluate(node, null, this);
            stack.push(res);
            return;
        }
        else {
            // push each argument onto the stack
            int num = node.jjtGetNumChildren();
            // Arguments are pushed left to right, so the last argument ends up on top of the
            // stack.
            for (int i = 0; i < num; i++) {
                Node arg = node.jjtGetChild(i);
                try {
                    arg.jjtAccept(this, null);
                } catch (JepException e) {
                    throw new EvaluationException(e);
                }
            }
            // Test the number of params
            int numParams = pfmc.getNumberOfParameters();
            // A value of -1 accepts any argument count; otherwise counts must match exactly, e.g.
            // numParams 2 with 3 children throws.
            if (numParams == -1 || numParams == num) {
                // if correct number of params run the pfmc
                pfmc.setCurNumberOfParameters(num);
                // Functions run with the JVM default locale, so locale-dependent results can
                // differ between machines.
                pfmc.run(stack, Locale.getDefault());
            } else {
                throw new EvaluationException(
                        "Incorrect number of children " + num +
                        ". Should have been " + numParams);
            }
        }
    }
    
    /**
     * Visit an ASTEmptyNode
     */
    @Override
    public Object visit(ASTEmptyNode node, Object data)
            throws EvaluationException {
        return null;
    }
    
    @Override
    public Object visit(ASTParseErrorNode node, Object data)
            throws EvaluationException {
        return null;
    }
    
    @Override
    public Object visit(ASTRangeNode node, Object data)
            throws EvaluationException {
        return null;
    }
    
    /**
     * Visit an ASTConstant and evaluate it.
     */
    @Override
    public Object visit(ASTConstant node, Object data) throws EvaluationException {
        Object value = node.getValue();
        stack.push(value);
        return null;
    }
    
    /**
     * Visit an ASTFun
     */
    @Override
    public Object visit(ASTFunNode node, Object data) throws EvaluationException
    {
        visitFun(node);
        return null;
    }
    
    /**
     * Visit an ASTVar and push its value onto the stack.
     */
    @Override
    public Object visit(ASTVarNode node, Object data) throws EvaluationException {
        
        Object value = node.getVar().getValue();
        
        // When trapping is off, a null value is pushed and left for the receiving function to
        // handle.
        if (trapNullValues && value == null) {
            String msg = "Could not evaluate " + node.getName() +
                    ": no value set for the variable.";
            throw new EvaluationException(msg);
        }
        stack.push(value);
        // Callers in this class ignore the value returned by jjtAccept; only the pushed value
        // matters.
        return data;
    }
    
    /**
     * Visit an ASTOp.
     */
    @Override
    public Object visit(ASTOpNode node, Object data) throws EvaluationException {
        // same code used for functions
        visitFun(node);
        return null;
    }
}
