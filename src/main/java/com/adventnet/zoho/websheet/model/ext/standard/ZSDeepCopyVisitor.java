/*
 * Copies expression trees node by node, extending the library's deep-copy visitor with the
 * spreadsheet's own empty, parse-error, range and array nodes. deepCopy marks the instance busy
 * while a copy runs and hands any nested request to a new visitor. The flag is cleared in finally
 * even when copying fails. Operator, function, range and array nodes copy their children first and
 * then rebuild the parent around the copies. Constant copies also carry the percentage flag, and
 * variable copies are filled from the source through setFrom.
 */
package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Jep;
import com.singularsys.jep.JepException;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.walkers.DeepCopyVisitor;

import java.util.List;

public class ZSDeepCopyVisitor extends DeepCopyVisitor {

	/**
	 * True only between the start and end of a deepCopy call on this instance.
	 */
	private boolean isWIP = false;
    
    public ZSDeepCopyVisitor(Jep j){
        super(j);
    }
    
    private void reset()
	{
		isWIP = false;
	}
	
	@Override
	public Node deepCopy(Node node) throws JepException
	{
		if (isWIP)
		{ // a copy is already in progress on this instance, so use a fresh visitor
			return new ZSDeepCopyVisitor(jep).deepCopy(node);
		}
		try
		{
			isWIP = true;
			Node copy = visitNode(node, null);
			return copy;
		}
		catch (JepException ex)
		{
			throw ex;
		}
		finally
		{
			reset(); // internal objects within this instance can be reused
		}
	}

	@Override
    public Object visit(ASTConstant node, Object data)
            throws ParseException {
    	// The percentage flag is set explicitly so the copy matches the source.
    	ASTConstant copy = nf.buildConstantNode(node);
    	copy.setIsPercentage(node.isPercentage());
        return copy;
    }
	
	@Override
    public Object visit(ASTVarNode node, Object data)
            throws ParseException {
    	ASTVarNode copy = nf.buildVariableNode(node);
    	copy.setFrom(node);
        return copy;
    }

    /**
     * The empty node is created fresh, since it has no children or data to copy.
     */
    public ASTEmptyNode buildEmptyNode(){
        return new ASTEmptyNode(5);
    }

    @Override
    public Object visit(ASTEmptyNode node, Object data){
        return buildEmptyNode();//for emptyNode there is no child to visit.
    }
    
    @Override
    public Object visit(ASTFunNode node, Object data)
            throws JepException {
        Node[] nc = visitChildren(node, data);
        return nf.buildFunctionNode(node , nc);
    }

    public ASTParseErrorNode buildParseErrorNode(ASTParseErrorNode node){
        // The copy takes the source's unparsable formula text, and visit sets it again afterwards.
        return new ASTParseErrorNode(node.getNonParsableFormulaString());
    }

    @Override
    public Object visit(ASTParseErrorNode node, Object data){
        ASTParseErrorNode copy = buildParseErrorNode(node);
        copy.setNonParsableFormulaString(node.getNonParsableFormulaString());
        return copy;
    }

    
    @Override
    public Object visit(ASTOpNode node, Object data)
            throws JepException {
        Node[] nc = visitChildren(node, data);
        return nf.buildOperatorNode(node.getOperator(), nc);
    }

    /**
     * The copy receives only the copied children; its other state is whatever the constructor
     * sets.
     */
    public ASTRangeNode buildRangeNode(Node[] nc){
        ASTRangeNode copy = new ASTRangeNode(6);
        nf.copyChildren(copy, nc);
        return copy;
    }

    /**
     * Ignores the source node and delegates to the children-only overload.
     */
    public ASTRangeNode buildRangeNode(ASTRangeNode node, Node[] nc){
        return buildRangeNode(nc);
    }
    
    @Override
    public Object visit(ASTRangeNode node, Object data)
            throws JepException {
        Node[] nc = visitChildren(node, data);
        return buildRangeNode(node, nc);
    }

    /**
     * The element list is stored by reference, so the copy and the source share the same list
     * object.
     */
    public ASTArrayNode buildArrayNode(List arrayList, int noOfRows, int noOfCols, Node[] nc){
        ASTArrayNode copy = new ASTArrayNode(7);
        copy.setArray(arrayList);
        copy.setRowDimension(noOfRows);
        copy.setColDimension(noOfCols);
        nf.copyChildren(copy, nc);
        return copy;
    }
        
    public ASTArrayNode buildArrayNode(final ASTArrayNode node, Node[] nc) throws EvaluationException{
        // getArray builds the source's cached list if it is absent, and throws the NAME error
        // string if the source has a non-constant child.
        return buildArrayNode(node.getArray(), node.getRowDimension(), node.getColDimension(), nc);
    }
    
    @Override
    public Object visit(ASTArrayNode node, Object data)
            throws JepException {
        // Children are copied before the parent, so nc holds fresh copies in the original order.
        Node[] nc = visitChildren(node, data);
        return buildArrayNode(node, nc);
    }
}
