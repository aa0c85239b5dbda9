/*
 * Turns formula text into a parsed node tree and wraps that tree as an Expression. The text is
 * normalized, then parsed with the workbook's reference parser. Unless it comes from XML,
 * whole-column and whole-row ranges are rewritten as explicit cell ranges and FormulaUtil replaces
 * some function names with IDs. Finally each reference node is tied to a base cell and checked for
 * validity. The formula metadata flags are computed together on the first query and cached in the
 * instance, and equality and hashing follow the wrapped node.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSPrintVisitor;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Jep;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Logger;

public class ExpressionImpl implements Expression {

    public static final Logger LOGGER = Logger.getLogger(ExpressionImpl.class.getName());
    /**
     * Walks the tree depth first. At each range node it collects the row and column references
     * beneath it, rewrites them, and does not descend into that range any further. Every other
     * node simply passes the walk on to its children.
     */
    private static void generateNode(Workbook wb, Node parent) {
        if(parent instanceof ASTRangeNode){
            List<Node> rowRefs = new ArrayList<Node>();
            List<Node> colRefs = new ArrayList<Node>();
            checkForValidRowColReference(parent, rowRefs, colRefs);
            generateNode(wb, rowRefs, colRefs);
            return;
        }
        int noOfChilds = parent.jjtGetNumChildren();
        for (int i = 0; i < noOfChilds; i++) {
            Node child = parent.jjtGetChild(i);
            generateNode(wb, child);
        }
    }

    /**
     * Sorts the references under a range into column references (letters, optional $) and row
     * references (digits, optional $). Sheet1.$C becomes $C, which is a column reference. A
     * constant counts as a row when the text before its last dot is a row CellUtil accepts, so a
     * constant whose text is 5.0 yields 5. Only nested range nodes are searched further.
     */
    private static void checkForValidRowColReference(Node node, List<Node> rowRefs, List<Node> colRefs) {
        String var = null;
        boolean isColRef, isRowRef;
        if(node instanceof ASTVarNode) {
            var =((ASTVarNode) node).getName();
            // When there is no sheet prefix indexOf returns -1, so idx+1 is 0 and the whole name
            // is kept.
            int idx = var.indexOf(".");
            var = var.substring(idx+1).toUpperCase();
            // A name that matches neither pattern, such as A1, goes into neither list.
            isColRef = var.matches("[\\$]?[A-Z]+");
            isRowRef = var.matches("[\\$]?[0-9]+");
            if(isColRef){
                colRefs.add(node);
            } else if(isRowRef) {
                rowRefs.add(node);
            }
        } else if (node instanceof ASTConstant){
            var =((ASTConstant) node).getValue().toString();
            var = var.substring(0, var.lastIndexOf("."));
            if( CellUtil.getRow(var) != -1){
                rowRefs.add(node);
            }
        } else if( node instanceof ASTRangeNode){
            int noOfChilds = node.jjtGetNumChildren();
            for (int i = 0; i < noOfChilds; i++) {
                Node child = node.jjtGetChild(i);
                checkForValidRowColReference(child, rowRefs, colRefs);
            }
        }
    }

    /**
     * Expands whole-column and whole-row references inside a range into explicit cell references.
     * @param wb workbook
     * @param rowRefs row references found in the range
     * @param colRefs column references found in the range
     */
    private static void generateNode(Workbook wb, List<Node> rowRefs, List<Node> colRefs) {
        int colCount = colRefs.size();
        int rowCount = rowRefs.size();
        // A range is rewritten only when neither list holds exactly one entry, so a range with a
        // single column reference or a single row reference stays as parsed.
        if(colCount != 1 && rowCount != 1)
        {
            if(colCount > 1) {
                for (int i = 0; i < colCount; i++) {
                    ASTVarNode constSet = (ASTVarNode)colRefs.get(i);
                    String str = constSet.getName();
                    // The first column reference gets row 1 and every later one gets row 65536, so
                    // A:C becomes A$1:C$65536 and $A:$C becomes $A$1:$C$65536.
                    String relativeStr = (i == 0 ? "$1" : "$65536");
                    replaceNode(wb, constSet, str + relativeStr);
                }
            }

            if(rowCount > 1) {
                for (int i = 0; i < rowCount; i++) {
                    Node constSet = rowRefs.get(i);
                    String str = null;
                    String rowstr = null;
                    if(constSet instanceof ASTVarNode) {
                        rowstr = ((ASTVarNode) constSet).getName();
                        // A prefixed row such as Sheet1.3 splits into Sheet1 and 3, and the prefix
                        // is put back in front of the new column.
                        String[] split = rowstr.split("\\.");
                        if(split.length > 1) {
                            str = split[0];
                            rowstr = split[1];
                        }
                    } else {
                        rowstr =((ASTConstant) constSet).getValue().toString();
                        // The text of a numeric constant, such as 3.0, is cut at its first dot,
                        // leaving 3.
                        rowstr = rowstr.substring(0, rowstr.indexOf("."));
                    }
                    // optional sheet prefix, then the first or the last column
                    String refStr = (str == null ? "" : str.concat(".")) + (i == 0 ? "$A" : "$" + CellUtil.getColumnReference(255));
                    // With rows 1 and 5, the range becomes $A1 through the column CellUtil names
                    // for index 255, in row 5.
                    replaceNode(wb, constSet, refStr + rowstr);

                }
            }
        }
    }

    /**
     * Ties each reference node to the base cell and returns true when the subtree is invalid. A1
     * mode uses the row and column; R1C1 mode does not. For a node with children, each child's
     * result overwrites the flag, so the returned value comes from the last child, including its
     * sheet comparison. A node with no children returns false.
     */
    private static boolean setBaseCellDetailsForVarNodes(Node node, Workbook wb, int rowIndex, int columnIndex, boolean isCondition, boolean isXML, CellReference.ReferenceMode mode) {//NOPMD
        boolean invalid = true;

        // process the current node
        if (node instanceof ASTVarNode){
            try{
                ASTVarNode n = (ASTVarNode) node;
                switch (mode) {
                case R1C1:
                        n.setBaseCellDetailsForR1C1(wb, isCondition);
                        break;
                case A1:
                        n.setBaseCellDetails(wb, rowIndex, columnIndex, isCondition, isXML);
                        break;
                }
                // Validity is read from the node after its details are set. If setup throws
                // EvaluationException, invalid stays true.
                invalid = !n.isVariableValid();
            }
            catch (EvaluationException ee){
            }
        }
        else if(!(node instanceof ASTConstant)) {
            // an ASTConstant keeps invalid set to true
            invalid = false;

            //Assuming all variables will refer to the same Sheet
            Sheet parentSheet = wb.getSheet(0);
            // previousSheet holds the sheet of the first child that resolves to a sheet, and later
            // children are compared with it by identity.
            Sheet thisSheet = null, previousSheet = null;

            int noOfChilds = node.jjtGetNumChildren();
            for (int i = 0; i < noOfChilds; i++) {
                Node child = node.jjtGetChild(i);
                invalid = ExpressionImpl.setBaseCellDetailsForVarNodes(child, wb, rowIndex, columnIndex, isCondition, isXML, mode);
                thisSheet = null;
                // Children that are invalid, or are sheet-relative ranges, take no part in the
                // sheet comparison.
                if(!invalid && !(child instanceof ASTRangeNode && ((ASTRangeNode)child).isSheetRelative())) { //Consolidating cases where node children may be of type Const or VarNode
                    try{
                        if (child instanceof ASTVarNode && !((ASTVarNode) child).isSheetRelative()){
                            thisSheet = ((ASTVarNode) child).getVarSheet(parentSheet);
                        }
                        else if(child instanceof ASTRangeNode && !((ASTRangeNode) child).isSheetRelative()) {
                            thisSheet = ((ASTRangeNode) child).getVarSheet(parentSheet);
                        }

                        if(thisSheet != null) {
                            if(previousSheet == null) {
                                previousSheet = thisSheet;
                            }
                            else {
                                if(previousSheet != thisSheet) {
                                    // sheet of a VarNode doesn't match with the sheet of
                                    // previous var node's, so we treat this VarNode as invalid
                                    invalid = true;
                                    thisSheet = null;
                                }
                            }
                        }
                    }
                    catch (EvaluationException ee){
                        // A child whose sheet cannot be resolved is marked invalid as well.
                        invalid = true;
                        thisSheet = null;
                    }

                }
                // setIsRangeValid is only ever called with false here, so once a range is flagged,
                // later valid children never clear the flag.
                if(invalid && node instanceof ASTRangeNode)
                    ((ASTRangeNode)node).setIsRangeValid(!invalid);
            }
        }
        return invalid;
    }

    /**
     * Root of the formula tree. equals, hashCode and every metadata flag derive from it.
     */
    private Node node;
    private boolean hasDynamicFunction;
    private boolean hasFilterFunction;
    private boolean hasStockFunction;
    private boolean hasRelativeReference;
    private boolean hadDynamicDependentFunction;
    /**
     * Becomes true once initialiseMetaData has filled the five flags above; each has-method checks
     * it first.
     */
    private boolean isMetaDataInitialized;
    /**
     * ExpressionPool sets this to true on the instances it hands out.
     */
    private boolean isThroughPool = false;
    public ExpressionImpl(Node nodeP) {
        isMetaDataInitialized = false;
        this.node = nodeP;
    }

	/**
     *
     * @param workbook workbook
     * @param formula formula
     * @param rowIndex rowIndex
     * @param columnIndex columnIndex
     * @param isCondition isCndition
     */
    public ExpressionImpl(Workbook workbook, String formula, int rowIndex, int columnIndex,
            boolean isCondition, CellReference.ReferenceMode mode){
        isMetaDataInitialized = false;
        // Before parsing, the text goes through Utility's auto-complete, format conversion and
        // delocalization in that order, using the workbook's function locale. It is then parsed as
        // non-XML input.
        formula = Utility.autoCompleteFormula(formula);
        final Locale locale = workbook.getFunctionLocale();
        formula = Utility.convertExcelStyleFormulaToOO(formula, locale);
        formula = Utility.convertLocalizedFormula(formula, locale);
        this.node = generateNode(workbook, formula, rowIndex, columnIndex, isCondition, false, mode);
    }

    /**
     * Parse the formula String to get the Node.
     * If the formula cannot be parsed an ASTParseErrorNode is returned.
     * <p>
     * Processing order:
     * <ol>
     * <li> Parsing the formula to get the Node.</li>
     * <li> Unless the formula comes from XML, expanding row/column references in ranges and replacing
     * the Deluge function names with IDs.</li>
     * <li> Setting BaseCellDetails for varNodes.</li>
     * </ol>
     *
     * @param workbook workbook
     * @param formula formula
     * @param rowIndex rowIndex
     * @param columnIndex columnIndex
     * @param isCondition isCndition
     */
    public static Node generateNode(Workbook workbook, String formula, int rowIndex,int columnIndex,
            boolean isCondition, boolean isFromXML, CellReference.ReferenceMode mode){
        Jep refjep = Workbook.getRefJep();
        Node mainNode;
        try {
            // Only one leading = is removed. A ParseException turns the text into an
            // ASTParseErrorNode that keeps the formula without that =.
            if(formula.startsWith("="))
                formula = formula.substring(1);
            mainNode = refjep.parse(formula);
            if(!isFromXML){
            	generateNode(workbook, mainNode);
            	FormulaUtil.replaceDelugeFunctionNamesWithIds(mainNode, workbook);
            }
            // This step runs for XML input too, so references get base-cell details even though
            // their ranges were not expanded.
            setBaseCellDetailsForVarNodes(mainNode, workbook, rowIndex, columnIndex, isCondition, isFromXML, mode);
        } catch (ParseException ex) {
            ASTParseErrorNode parseErrorNode = new ASTParseErrorNode(formula);
            parseErrorNode.setNonParsableFormulaString(formula);
            mainNode = parseErrorNode;
        }
        return mainNode;
    }

    /**
     * Splits an address such as Sheet1.B3 into {row, column} through CellUtil. The text before the
     * first dot is dropped but the dot itself is kept, so CellUtil reads .B3.
     */
    public static int[] getBaseIndices(String baseCellAddress) {
        if(baseCellAddress.contains("."))
            baseCellAddress = baseCellAddress.substring(baseCellAddress.indexOf("."));
        int rowIndex = CellUtil.getRow(baseCellAddress);
        int colIndex = CellUtil.getColumn(baseCellAddress);
        return new int [] {rowIndex, colIndex};
    }

    public static Expression getInstanceFromXMLCellFormula(Workbook workbook, String formula, int rowIndex, int columnIndex, CellReference.ReferenceMode mode){
        // XML cell formulas skip range expansion and function-name replacement, and are never
        // treated as conditions.
        return new ExpressionImpl(generateNode(workbook, formula, rowIndex, columnIndex, false /*Not condition */, true, mode));
    }

    public static Expression getInstanceFromXMLConditionFormula(Workbook workbook, String formula, String baseCellAddress, CellReference.ReferenceMode mode){
        // Without a base cell address, the condition is anchored at row 0, column 0.
        int[] indices =  new int [] {0, 0};
        if (baseCellAddress != null) {
            indices = getBaseIndices(baseCellAddress);
        }
        return new ExpressionImpl(generateNode(workbook, formula, indices[0], indices[1], true /* is Condition*/, true, mode));
    }

    /**
     * A single FormulaUtil scan of the node fills all five flags, so the has-methods share the
     * cost of one pass and are never refreshed afterwards.
     */
    private void initialiseMetaData() {
        Set<FormulaUtil.FormulaMetaData> metaData = FormulaUtil.manipulateFormulaMetaData(getNode());
        hasDynamicFunction = metaData.contains(FormulaUtil.FormulaMetaData.DYNAMIC_FORMULA);
        hasFilterFunction = metaData.contains(FormulaUtil.FormulaMetaData.FILTER_FORMULA);
        hasRelativeReference = metaData.contains(FormulaUtil.FormulaMetaData.RELATIVE_FORMULA);
        hasStockFunction = metaData.contains(FormulaUtil.FormulaMetaData.STOCK_FORMULA);
        hadDynamicDependentFunction = metaData.contains(FormulaUtil.FormulaMetaData.DYNAMIC_DEPENDENT_FORMULA);
        isMetaDataInitialized = true;
    }

    /**
     * replaces the node passed with the varNode with varName set to provided functionName
     * @param workbook workbook
     * @param node node
     * @param functionName replace function
     */
    private static void replaceNode(Workbook workbook, Node node, String functionName) {
        Jep jep = Workbook.getJep();
        try {
            // The new variable node comes from the node factory of Workbook.getJep(). If building
            // it throws ParseException, the tree is left unchanged.
            Node replacedFunctionNode = jep.getNodeFactory().buildVariableNode(functionName);
            int childCount = node.jjtGetNumChildren();
            int childInd = 0;
            while(childInd < childCount) {
                // The old node's children move to the new node under the same indexes.
                replacedFunctionNode.jjtAddChild(node.jjtGetChild(childInd), childInd);
                childInd++;
            }
            Node parent = node.jjtGetParent();
            int noOfNodes = parent.jjtGetNumChildren();
            for(int i = 0; i < noOfNodes; i++) {
                // The old node's slot is found by identity, and the new node is stored at that
                // index of the parent.
                if(parent.jjtGetChild(i) == node) {
                    parent.jjtAddChild(replacedFunctionNode, i);
                }
            }
            replacedFunctionNode.jjtSetParent(parent);
        } catch (ParseException ex) {
        }
    }

    /**
     * This Overridden method prepared to check the type of the node and two nodes specified has similar Node configuration
     */
    @Override
    public boolean equals(Object obj) {

        // if both the object references are
        // referring to the same object.
        if(this == obj)
            return true;

        if(!(obj instanceof ExpressionImpl)){
        	return false;
        }

        // type casting of the argument.
        ExpressionImpl g = (ExpressionImpl)obj;

        // Two wrappers are equal when their nodes are equal under Node.equals, or when both nodes
        // are null.
        boolean equals = (this.node == null) ? (g.node == null) : this.node.equals(g.node);
        // Compare the data members and return accordingly
        return equals;
    }

    @Override
    public final Node getNode() {
        return node;
    }

    @Override
    public boolean hasDynamicDependentFunction() {
        if(!isMetaDataInitialized) {
            initialiseMetaData();
        }
        return hadDynamicDependentFunction;
    }


    @Override
    public boolean hasDynamicFunction() {
        if(!isMetaDataInitialized) {
            initialiseMetaData();
        }
        return hasDynamicFunction;
    }
    @Override
    public boolean hasFilterFunction() {
        if(!isMetaDataInitialized) {
            initialiseMetaData();
        }
        return hasFilterFunction;
    }

    @Override
    public boolean hasRelativeReferences() {
        if(!isMetaDataInitialized) {
            initialiseMetaData();
        }
        return hasRelativeReference;
    }

    @Override
    public boolean hasStockFunction()
    {
        if(!isMetaDataInitialized)
        {
            initialiseMetaData();
        }
        return hasStockFunction;
    }


    @Override
    public int hashCode()
    {
        final int prime = 91;
        // Adds 91 to the node's hash, so equal nodes give equal hashes.
        int result     = this.node.hashCode() + prime;
        return result;
    }

    @Override
    public boolean isThroughPool()
    {
        return this.isThroughPool;
    }

    @Override
    public void setIsThroughPool(boolean isThroughPool)
    {
        this.isThroughPool = isThroughPool;
    }

    @Override
    public String toString(){
    	StringBuilder sb = new StringBuilder();
    	sb.append("EXPRESSION --> ");
        // Prints the node tree through ZSPrintVisitor after a fixed label.
        ZSPrintVisitor pv = new ZSPrintVisitor(false);

        sb.append(pv.toString(this.node));
        return sb.toString();
    }

    @Override
    public Expression clone()
    {
        try
        {
            // Makes a shallow copy: the clone shares the same node and copies the flags. On
            // CloneNotSupportedException it logs and returns null.
            return (Expression) super.clone();
        }
        catch(CloneNotSupportedException cne)
        {
            LOGGER.severe("Column can't clone");
            return null;
        }
    }

}
