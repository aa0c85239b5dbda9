/*
 * Parse-tree node for an array literal that stores its row and column counts and builds a list of
 * element values from its constant children on demand. getArray fills the cached list on first use
 * and fails with the NAME error string if any child is not a constant. setArray can supply the
 * list directly instead, as the deep-copy visitor does. Equality checks the dimensions before
 * deferring to the base node, while the hash mixes in the cached list only once it exists.
 */
package com.adventnet.zoho.websheet.model.ext.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.JepException;
import com.singularsys.jep.Parser;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.parser.SimpleNode;

import java.util.ArrayList;
import java.util.List;

public class ASTArrayNode extends SimpleNode {

    /**
     * Element values in child order; null until getArray builds it or setArray supplies it.
     */
    private List  array;
    private int   noOfCol;
    private int   noOfRow;

    public ASTArrayNode(int id)
    {
        super(id);
    }

    @Override
    public boolean equals(Object obj){
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode)) {
            return false;
        }

        ASTArrayNode anObj = (ASTArrayNode) obj;
        // Row and column counts must both match before the base-class comparison is even tried.
        if(!((this.getRowDimension() == anObj.getRowDimension()) && this.getColDimension() == anObj.getColDimension())) {
            return false;
        }
        return super.equals(obj);
    }

    public List getArray() throws EvaluationException{
        // Built only once; later calls return the cached list without rechecking the children.
        if (array == null)
        {
            array = new ArrayList();
            for (int i = 0; i < jjtGetNumChildren(); i++)
            {
                Node n = jjtGetChild(i);
                // Only constant children are accepted; e.g. constant children 1, 2, 3 give [1, 2,
                // 3], while a variable or function child aborts with the NAME error string.
                if (n instanceof ASTConstant)
                {
                    array.add(((ASTConstant) n).getValue());
                } else
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
                }
            }
        }

        return array;
    }

    public int getColDimension(){
        return noOfCol;
    }

    @Override
    public int hashCode(){
        int hash =(super.hashCode() * 13);
        hash += array != null ? array.hashCode() : 0;
        return hash;
    }

    public int getRowDimension(){
        return noOfRow;
    }

    @Override
    public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException{
        return visitor.visit(this, data);
    }

    public void setArray(List array){
        this.array = array;
    }

    public void setColDimension(int colDimension){
        this.noOfCol = colDimension;
    }

    //needed for cloning while deep copy for parsing
    public void setRowDimension(int rowDimension){
        this.noOfRow = rowDimension;
    }

    @Override
    public String toString(){
        try{
            // Calls getArray, so printing may build and cache the list; a non-constant child
            // yields the malformed text instead of an exception.
            return getRowDimension() + " : " + getColDimension() + " : " + getArray();
        }
        catch (EvaluationException eve){
            return "Malformed array node...." + eve.getMessage();
        }
    }

    public ASTArrayNode(Parser p, int id)
    {
        super(p, id);
    }
}
