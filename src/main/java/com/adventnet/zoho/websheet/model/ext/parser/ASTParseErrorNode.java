package com.adventnet.zoho.websheet.model.ext.parser;

import com.singularsys.jep.JepException;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.parser.Node;

/**
 * Represents a formula that could not be parsed.
 */
public class ASTParseErrorNode implements Node {

    String nonParsableFormulaString;

    /**
     * A leaf that stands for text which failed to parse. It keeps no parent and no children.
     */
    public ASTParseErrorNode (String nonParsableFormulaString ){
        this.nonParsableFormulaString = nonParsableFormulaString;
    }
    @Override
    public void jjtOpen () {

    }
    @Override
    public void jjtClose () {

    }
    @Override
    public void jjtSetParent (Node node) throws UnsupportedOperationException {
        // Parents cannot be attached. jjtGetParent therefore always returns null.
        throw new UnsupportedOperationException("Cannot set parent for ASTParseErrorNode");
    }
    @Override
    public Node jjtGetParent () {
        return null;
    }

    @Override
    public Object jjtAccept (ParserVisitor parserVisitor, Object o) throws JepException {
        return parserVisitor.visit(this,o);
    }
    @Override
    public void jjtAddChild (Node node, int i) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("Cannot add child for ASTParseErrorNode");
    }
    @Override
    public Node jjtGetChild (int i) {
        // There are no children, so every index is out of range.
        throw new ArrayIndexOutOfBoundsException(i);
    }
    @Override
    public int jjtGetNumChildren () {
        return 0;
    }
    public String getNonParsableFormulaString() {
        return nonParsableFormulaString;
    }
    public void setNonParsableFormulaString(String nonParsableFormulaString) {
        this.nonParsableFormulaString = nonParsableFormulaString;
    }
    
    @Override
    public String toString(){
        return "ParseErrorNode";
    }
    
    @Override
    public int hashCode()
    {
        int hash = super.hashCode() * 13;
        // A null formula string adds 0 to the hash.
        hash += (nonParsableFormulaString !=null ? nonParsableFormulaString.hashCode() : 0);
        return hash;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ASTParseErrorNode))
        {
            return false;
        }
        if (!super.equals(obj))
        {
            return false;
        }
        ASTParseErrorNode that = (ASTParseErrorNode) obj;
        // Compares the kept formula text without risking a null dereference. Two null strings
        // count as equal.
        return ((this.nonParsableFormulaString != null) ? (this.nonParsableFormulaString.equals(that.nonParsableFormulaString)): (that.nonParsableFormulaString == null));
    }
}
