/*
 * Binds a name to a parsed formula tree, which may be a bare cell or range reference.
 * updateDependencies uses addDependentExpressionNames to gather every name that refers to this
 * one, directly or through other names, then refreshes each formula cell using any of them.
 * getAttributes and getValues give parallel arrays for writing the name out, and getRange resolves
 * a reference-only expression against an active cell.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NamedExpression extends ExpressionImpl {

    private String name;
    /**
     * Set on the expression whose dependants are being walked so the recursion skips it and cannot
     * loop on names that refer to each other; it is cleared again on the way out.
     */
    public boolean isMarked = false; 
    public static Logger logger = Logger.getLogger(NamedExpression.class.getName());
    
    public NamedExpression(String name, Node node) {
        super(node);
        this.name = name;
    }
    
    public NamedExpression(Workbook wb, String name, String formula, String baseCellAddress, boolean convertRefToAbsolute, CellReference.ReferenceMode refToUseForNewCells) {
       super(ExpressionImpl.getInstanceFromXMLConditionFormula(wb, formula.replace("\\", "\\\\"), baseCellAddress, refToUseForNewCells).getNode());
       this.name = name;
    }
    
    public NamedExpression(String name, String formula, Sheet sheet, int row, int col, CellReference.ReferenceMode refToUseForNewCells) {
        super(sheet.getWorkbook(), formula.replace("\\", "\\\\"), row, col, true, refToUseForNewCells);
        this.name = name;
    }
    
    /**
     * Depth-first walk: each workbook name whose tree mentions this name is appended, then
     * searched for its own dependants. For example, if B refers to A and C refers to B, calling
     * this on A adds B, then C.
     */
    private List<String> addDependentExpressionNames(Workbook wb, List<String> namesList) {
        isMarked = true; 
        List<NamedExpression> cndArray = wb.getNamedExpressions();
        for (NamedExpression cnd : cndArray) {
            if(cnd.isMarked){
                continue;
            }
            if(FormulaUtil.isTreeContainsNamedExpression(cnd.getNode(), Arrays.asList(getName()))){
                namesList.add(cnd.getName());
                cnd.addDependentExpressionNames(wb, namesList); 
            }
        }
        isMarked = false;
        return namesList;
    }
    
    /**
     * Returns null when the expression is not a bare reference or when resolving it throws; the
     * exception message is logged at WARNING. A node that is not a range node is taken as a
     * single-cell variable node and wrapped as a one-cell Range on the referenced cell's sheet.
     */
    public static Range getRange(NamedExpression expression, Sheet activeSheet, int activeRow, int activeCol) {
    	if (expression.isRange()) {
    		try {
	    		Node rangeNode = expression.getNode();
	    		if (rangeNode instanceof ASTRangeNode) {
					return CellUtil.getRange((ASTRangeNode)rangeNode, activeSheet, activeRow, activeCol);
	    		}
	    		CellReference ref = CellUtil.getCellRefFromVarNode((ASTVarNode)rangeNode, activeSheet, activeRow, activeCol);
	    		return new Range(ref.getCell().getRow().getSheet(), ref, ref);
    		}
			catch (Exception e) {
				LOGGER.log(Level.WARNING, "Exception while getting the list range :", e.getMessage());
			}
    	}
    	return null;
	}

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof NamedExpression && super.equals(obj) && name.equals(((NamedExpression) obj).getName());
    }
    
    /**
     * The three attribute names line up index by index with getValues; the third depends on
     * whether the expression is a bare reference.
     */
    public String[] getAttributes()
    {
        return new String[] { "table:name", "table:base-cell-address", isRange() ? "table:cell-range-address"
            : "table:expression" };
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public String[] getValues(Workbook wb)
    {
        // The base cell address is always built from the first sheet's first cell.
        return new String[] { getName(), CellUtil.getCellReference(wb.getSheet(0), 0, 0, true, true, true), FormulaUtil.getFormula(getNode(), wb) };
    }
    
    @Override
    public int hashCode()
    {
        int hash = super.hashCode();
        // Scales the parent's hash by 529 (23*23) and then adds the name's hash; a null name adds
        // 0.
        hash = hash * 23 * 23;
        hash += (name != null ? name.hashCode() : 0);
        return hash;
    }
    
    public boolean isRange()
    {
        Node node = getNode();
        return CellUtil.isCellReferenceNode(node) || CellUtil.isRangeReferenceNode(node);
    }
    
    @Override
    public String toString()
    {
        return this.name + " = " + super.toString();
    }
    
    /**
     * The list starts with this name so cells that refer to it directly are caught too; each
     * formula cell on every sheet is then tested against the full list, refreshed, and returned.
     */
    public List<Cell> updateDependencies(Workbook wb) {
        List<String> dependentNamesList = new ArrayList<String>();
        dependentNamesList.add(this.getName());
        dependentNamesList = this.addDependentExpressionNames(wb, dependentNamesList);
        List<Cell> cellList = new ArrayList<Cell>();
        for (Sheet sheet : wb.getSheets()) {
            for(Cell cell : sheet.getFormulaCells()) {
                if(FormulaUtil.isTreeContainsNamedExpression(cell.getExpression().getNode(), dependentNamesList)) {
                    ((CellImpl)cell).updateDependencies();
                    cellList.add(cell);
                }
            }
        }
        return cellList;
    }
    
    @Override
    public NamedExpression clone(){
    	NamedExpression cnd = (NamedExpression) super.clone();
    	if (cnd != null) {
    		cnd.name = this.name;
    	}
    	return cnd;
    }
}
