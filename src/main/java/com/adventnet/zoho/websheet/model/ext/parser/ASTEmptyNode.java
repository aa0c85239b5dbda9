package com.adventnet.zoho.websheet.model.ext.parser;

import com.singularsys.jep.JepException;
import com.singularsys.jep.Parser;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.parser.SimpleNode;

/**
 * An omitted function argument, as in IF(A1;;2). It has no children and no value; the functions
 * decide what an empty argument means (usually zero or the argument's default).
 */
public class ASTEmptyNode extends SimpleNode {

    public ASTEmptyNode(int id) {
        super(id);
    }

    public ASTEmptyNode(Parser p, int id) {
        super(p, id);
    }

    @Override
    public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
        return visitor.visit(this, data);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ASTEmptyNode) && super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 13 + 5;
    }

    @Override
    public String toString() {
        return "EmptyNode";
    }
}
