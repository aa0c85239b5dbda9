/*
 * Parse-tree node for a range reference whose children are variable nodes or nested range nodes. A
 * validity flag, set from outside, decides how nodes are compared. Valid ranges use the base
 * node's equality and hash, and invalid ones are compared and hashed by the flat list of variable
 * names from a depth-first walk. getASN returns the first non-null ASN found among the children.
 * That value decides whether the range is sheet-relative and, through getVarSheet, which sheet of
 * the workbook it resolves to. Transposition and the circular-transpose check are passed down
 * recursively to the children.
 */
package com.adventnet.zoho.websheet.model.ext.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.JepException;
import com.singularsys.jep.Parser;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.parser.SimpleNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * RangeNode is subclass of SimpleNode. It can have VarNodes and RangeNodes as children.
 */
public class ASTRangeNode extends SimpleNode {

    private int rangeSize = 0;
    /**
     * Starts true; only setIsRangeValid changes it.
     */
    private boolean isRangeValid = true;

    public ASTRangeNode(int id)
    {
        super(id);
    }

    /**
     * Depth-first, left to right: a variable node yields its own name, and any other node yields
     * its children's names in order; e.g. a range with children A1 and a nested range (B2, C3)
     * gives [A1, B2, C3].
     */
    public static List<String> getVarNodeNamesList(Node node){
        List<String> list = new ArrayList<>();
        if (node instanceof ASTVarNode) {
            list.add(((ASTVarNode) node).getName());
        } else {
            for (int i = 0; i < node.jjtGetNumChildren(); i++) {
                list.addAll(getVarNodeNamesList(node.jjtGetChild(i)));
            }
        }
        return list;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ASTRangeNode))
        {
            return false;
        }

        ASTRangeNode anObj = (ASTRangeNode) obj;
        // Nodes of differing validity are never equal, so the branches below only compare like
        // with like.
        if (this.isRangeValid != anObj.isRangeValid)
        {
            return false;
        }
        if (this.isRangeValid)
        {
            return super.equals(obj);
        }
        else
        {
            // For invalid ranges only the ordered names matter, so the same names in a different
            // order do not match.
            List thisObjList = ASTRangeNode.getVarNodeNamesList(this);
            List anObjList = ASTRangeNode.getVarNodeNamesList(anObj);
            return thisObjList.equals(anObjList);
        }
    }

    public String getASN()
    {
        // An invalid range reports no ASN, which makes isSheetRelative return true for it.
        if (!isRangeValid())
        {
            return null;
        }
        String asn = null;
        for (int i = 0; i < this.jjtGetNumChildren(); i++)
        {
            Node child = this.jjtGetChild(i);
            if (child instanceof ASTVarNode)
            {
                asn = ((ASTVarNode) child).getASN();
            }
            else if (child instanceof ASTRangeNode)
            {
                asn = ((ASTRangeNode) child).getASN();
            }
            // Stops at the first child giving a non-null ASN; children of other kinds are passed
            // over, since asn is still null from earlier iterations.
            if (asn != null)
            {
                return asn;
            }
        }
        return asn;
    }

    /**
     * Returns the sheet this range refers to, or the given sheet when the range is sheet-relative.
     */
    public Sheet getVarSheet(Sheet defaultSheet) throws EvaluationException
    {
        // An invalid range fails before any sheet lookup.
        if (!isRangeValid())
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        // A range that names a sheet is looked up by that ASN in the default sheet's workbook; an
        // unknown name raises the NAME error string rather than falling back to the default sheet.
        if (!this.isSheetRelative())
        {
            Sheet sheet = defaultSheet.getWorkbook().getSheetByAssociatedName(this.getASN());
            if (sheet != null)
            {
                return sheet;
            }
            else
            {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
            }
        }
        return defaultSheet;
    }

    @Override
    public int hashCode()
    {
        if (isRangeValid)
        {
            return super.hashCode();
        }
        else
        {
            // Matches equals for invalid ranges: start at 7, then hash*13 plus each name's hash,
            // with null names adding 0; e.g. one name n gives 91 + n.hashCode().
            int hash =7;
            List thisObjList = ASTRangeNode.getVarNodeNamesList(this);
            for(Iterator i = thisObjList.iterator() ; i.hasNext();){
                String nodeName = (String)i.next();
                hash = (hash * 13) + (nodeName !=null ? nodeName.hashCode() : 0);
            }
            return hash;
        }
    }
        
    public boolean isCircularTranspose()
    {
        // Only the first child is consulted, and it must be a variable or range node, since any
        // other type makes the cast fail.
        Node node = jjtGetChild(0);
        if (node instanceof ASTVarNode)
        {
            return ((ASTVarNode) node).isCircularTranspose();
        }
        else
        {
            return ((ASTRangeNode) node).isCircularTranspose();
        }
    }

    public boolean isRangeValid()
    {
        return isRangeValid;
    }

    public boolean isSheetRelative()
    {
        // Sheet-relative means no child anywhere in the tree supplies an ASN.
        return this.getASN() == null;
    }

    @Override
    public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException{
        return visitor.visit(this, data);
    }

    public void setIsRangeValid(boolean israngeValid)
    {
        this.isRangeValid = israngeValid;
    }

    @Override
    public String toString(){
        return "RangeNode";
    }

    /**
     * Applies the same sheet names and row/column shift to every child, recursing through nested
     * ranges; as in isCircularTranspose, any non-variable child is cast to a range node.
     */
    public void transposeBy(String currentSheetName, String dupSheetName, int deltaRow, int deltaCol, boolean isDeltaRowFromMath, boolean isDeltaColFromMath)
    {
        for (int i = 0; i < this.jjtGetNumChildren(); i++)
        {
            Node n = jjtGetChild(i);
            if (n instanceof ASTVarNode)
            {
                ((ASTVarNode) n).transposeBy(currentSheetName, dupSheetName, deltaRow, deltaCol, isDeltaRowFromMath, isDeltaColFromMath);
            }
            else
            {
                ((ASTRangeNode) n).transposeBy(currentSheetName, dupSheetName, deltaRow, deltaCol, isDeltaRowFromMath, isDeltaColFromMath);
            }
        }
    }

    public ASTRangeNode(Parser p, int id)
    {
        super(p, id);
    }
}
