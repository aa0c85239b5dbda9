/*
 * Static helpers that walk Jep expression trees recursively. They search for variable, range and
 * function nodes, collect ASNs, function names and matching named-expression names, sum a tree up
 * into FormulaMetaData flags, and rewrite references. The rewriting methods that take a
 * ZSDeepCopyVisitor first test the tree with an isTreeContains method. They deep-copy and edit the
 * copy only when something matches; otherwise they hand back the caller's node unchanged. Every
 * getFormula and getLocalizedFormula overload funnels into a five-argument form, which prints the
 * tree with a ZSPrintVisitor against a new CellImpl built at the given row and column.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSDeepCopyVisitor;
import com.adventnet.zoho.websheet.model.ext.standard.ZSPrintVisitor;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Jep;
import com.singularsys.jep.JepException;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Utility methods for working with formula expression trees.
 */
public final class FormulaUtil
{
    public static final Logger LOGGER = Logger.getLogger(FormulaUtil.class.getName());

    private FormulaUtil() {}

    /**
     * Recurses through the tree and adjusts each valid variable that is marked circular-transpose
     * and whose sheet resolves to activeSheet. For such a variable it compares the plain offset
     * index from this class's getVarRowIndex/getVarColIndex with the index the node itself reports
     * for the same offset. When the two differ, the node's index is written back. For example, a
     * relative row stored as 3 with offset 10 gives 13 here; if the node reports 2, the stored
     * value becomes 2 - 10 = -8.
     */
    public static void circularTranspose(Node node, Sheet activeSheet, int rowOffset, int colOffset) throws EvaluationException
    {
        if (node instanceof ASTRangeNode)
        {
            ASTRangeNode range = (ASTRangeNode) node;
            // The children of an invalid range are left untouched.
            if (range.isRangeValid())
            {
                for (int i = 0; i < range.jjtGetNumChildren(); i++)
                {
                    circularTranspose(range.jjtGetChild((i)), activeSheet, rowOffset, colOffset);
                }
            }
        }
        else if (node instanceof ASTVarNode)
        {
            ASTVarNode child = (ASTVarNode) node;
            if(child.isVariableValid() && child.isCircularTranspose() && child.getVarSheet(activeSheet) == activeSheet) {
                int origRowValue = getVarRowIndex(child, rowOffset);
                int newRowValue = child.getVarRowIndex(rowOffset);
                if(origRowValue != newRowValue){
                    // A relative axis stores a value that gets the offset added when read, so the
                    // offset is taken back out before storing; an absolute axis stores the index
                    // as is.
                    child.setRowValue(child.isRowRelative()? newRowValue-rowOffset : newRowValue);
                }
                int origColValue = getVarColIndex(child, colOffset);
                int newColValue = child.getVarColIndex(colOffset);
                if(origColValue != newColValue){
                    child.setColValue(child.isColRelative()? newColValue-colOffset : newColValue);
                }
            }

        }
        else
        {
            for (int i = 0; i < node.jjtGetNumChildren(); i++)
            {
                circularTranspose(node.jjtGetChild((i)), activeSheet, rowOffset, colOffset);
            }
        }
    }

    /**
     * Compares validity, ASN (null-safe), row and column values and the sheet, row and column
     * relative flags; the variable's name is not part of the comparison.
     */
    public static boolean equals(ASTVarNode node1, ASTVarNode node2)
    {
        return (node1.isVariableValid() == node2.isVariableValid())
                && (node1.getASN() == null ? node2.getASN() == null : node1.getASN().equals(node2.getASN()))
                && (node1.getRowValue() == node2.getRowValue())
                && (node1.getColValue() == node2.getColValue())
                && (node1.isSheetRelative() == node2.isSheetRelative())
                && (node1.isRowRelative() == node2.isRowRelative()) && (node1.isColRelative() == node2.isColRelative());
    }

    /**
     * Gathers the non-null ASN of every variable node, depth first, keeping duplicates; a tree
     * without variables yields an empty list.
     */
    public static Collection<String> getContainingASNs(Node node)
    {
        Collection<String> asnColl = new ArrayList<>();
        if (node instanceof ASTVarNode)
        {
            ASTVarNode child = (ASTVarNode) node;
            String asn = child.getASN();
            if (asn != null)
            {
                asnColl.add(asn);
            }
        }
        else
        {
            for (int i = 0; i < node.jjtGetNumChildren(); i++)
            {
                asnColl.addAll(getContainingASNs(node.jjtGetChild(i)));
            }
        }
        return asnColl;
    }

    /**
     * Counts each function node's name and then descends into its arguments, so a call nested in
     * another call of the same name counts that name twice.
     */
    public static Multiset<String> getContainingFunctionNames(Node node)
    {
        Multiset<String> fnNames = HashMultiset.create();
        if (node instanceof ASTFunNode)
        {
            fnNames.add(((ASTFunNode) node).getName());
        }
        for (int i = 0; i < node.jjtGetNumChildren(); i++)
        {
            fnNames.addAll(getContainingFunctionNames(node.jjtGetChild(i)));
        }
        return fnNames;
    }

    /**
     * Lists each variable name found in names once per occurrence, so a name used twice in the
     * formula appears twice in the result.
     */
    public static Collection<String> getContainingNamedExpressionsInTree(Node node, Collection<String> names)
    {
        Collection<String> names2 = new ArrayList<>();
        if (node instanceof ASTVarNode)
        {
            String name = ((ASTVarNode) node).getName();
            if (names.contains(name))
            {
                names2.add(name);
            }
        }
        else
        {
            for (int i = 0; i < node.jjtGetNumChildren(); i++)
            {
                names2.addAll(getContainingNamedExpressionsInTree(node.jjtGetChild(i), names));
            }
        }

        return names2;
    }

    /**
     * Keeps the leading equal sign and prints relative to row 0, column 0.
     */
    public static String getFormula(Node node, Workbook workbook)
    {
        return getFormula(node, workbook, false);
    }

    public static String getLocalizedFormula(Node node, Workbook workbook)
    {
        return getLocalizedFormula(node, workbook, false);
    }

    /**
     * Returns node itself when none of namesToInvalidate occurs. Otherwise it returns a deep copy
     * in which the matching variables are marked invalid. If deepCopy throws a JepException, the
     * exception is swallowed and the uncopied node is returned.
     */
    public static Node getNamesInvalidatedExpression(ZSDeepCopyVisitor dcv, Node node, Collection<String> namesToInvalidate)
    {
        try
        {
            if (isTreeContainsNamedExpression(node, namesToInvalidate))
            {
                Node copy = dcv.deepCopy(node);
                invalidateNamesInTree(copy, namesToInvalidate);
                node = copy;
            }
        }
        catch (JepException e)
        {
        }
        return node;
    }

    /**
     * Copies only when a key of namesToReplace or a key of asnMap occurs in the tree. Names and
     * ASNs are then remapped in the copy. On a JepException the original node is returned
     * unchanged.
     */
    public static Node getNamesReplacedExpression(ZSDeepCopyVisitor dcv, Jep jep, Node node, Map<String, String> asnMap, Map<String, String> namesToReplace)
    {
        if (isTreeContainsNamedExpression(node, namesToReplace.keySet()) || isTreeContainsASN(node, asnMap.keySet()))
        {
            try
            {
                Node copy = dcv.deepCopy(node);
                replaceNamesInTree(jep, copy, asnMap, namesToReplace);
                node = copy;
            }
            catch (JepException e)
            {
            }
        }
        return node;
    }

    /**
     * An invalid variable raises an EvaluationException carrying the NAME error string. Otherwise
     * a stored column of 2 with colOffset 5 gives 7 if the column is relative and 2 if it is
     * absolute.
     */
    public static int getVarColIndex(ASTVarNode node, int colOffset) throws EvaluationException
    {
        if (!node.isVariableValid())
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        int colIndex = node.getColValue();
        colIndex = node.isColRelative() ? colIndex + colOffset : colIndex;
        return colIndex;
    }

    /**
     * Row counterpart of getVarColIndex, with the same NAME error for an invalid variable.
     */
    public static int getVarRowIndex(ASTVarNode node, int rowOffset) throws EvaluationException
    {
        if (!node.isVariableValid())
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        int rowIndex = node.getRowValue();
        rowIndex = node.isRowRelative() ? rowIndex + rowOffset : rowIndex;
        return rowIndex;
    }

    /**
     * Edits nodes in place; getNamesInvalidatedExpression only calls it on a deep copy, so the
     * caller's tree stays unchanged.
     */
    private static void invalidateNamesInTree(Node node, Collection<String> namesToInvalidate)
    {
        if (node instanceof ASTVarNode)
        {
            ASTVarNode varNode = (ASTVarNode) node;
            String name = varNode.getName();
            // The null check means namesToInvalidate is never asked to look up a null name.
            if (name != null && namesToInvalidate.contains(name))
            {
                varNode.setIsVariableValid(false);
            }

        }
        else
        {
            for (int i = 0; i < node.jjtGetNumChildren(); i++)
            {
                invalidateNamesInTree(node.jjtGetChild(i), namesToInvalidate);
            }
        }
    }

    /**
     * Stops at the first node CellUtil classifies as a cell or range reference, without visiting
     * the rest of the tree.
     */
    public static boolean isContainsCellReferenceOrRangeNode(Node node)
    {
        if (CellUtil.isCellReferenceNode(node) || CellUtil.isRangeReferenceNode(node))
        {
            return true;
        }
        for (int i = 0; i < node.jjtGetNumChildren(); i++)
        {
            if (isContainsCellReferenceOrRangeNode(node.jjtGetChild((i))))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any variable in the tree, including range endpoints, has a relative column.
     */
    public static boolean isContainsColRelativeRefs(Node node)
    {
        if (node instanceof ASTVarNode)
        {
            if (((ASTVarNode) node).isColRelative())
            {
                return true;
            }
        }
        for (int i = 0; i < node.jjtGetNumChildren(); i++)
        {
            if (isContainsColRelativeRefs(node.jjtGetChild(i)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any variable in the tree, including range endpoints, has a relative row.
     */
    public static boolean isContainsRowRelativeRefs(Node node)
    {
        if (node instanceof ASTVarNode)
        {
            if (((ASTVarNode) node).isRowRelative())
            {
                return true;
            }
        }
        for (int i = 0; i < node.jjtGetNumChildren(); i++)
        {
            if (isContainsRowRelativeRefs(node.jjtGetChild(i)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any ASTVarNode is found anywhere in the tree.
     */
    public static boolean isContainsVarNode(Node node)
    {
        if (node instanceof ASTVarNode)
        {
            return true;
        }
        for (int i = 0; i < node.jjtGetNumChildren(); i++)
        {
            if (isContainsVarNode(node.jjtGetChild((i))))
            {
                return true;
            }
        }
        return false;

    }

    /**
     * Requires at least one character after the equal sign, so "=" alone is not a formula but "=1"
     * is.
     */
    public static boolean isFormulaString(String str)
    {
        return str != null && str.length() > 1 && str.startsWith("=");
    }

    /**
     * A variable node decides its own branch, and a null ASN never matches; any other node is true
     * if any child matches.
     */
    public static boolean isTreeContainsASN(Node node, Collection<String> idsToSearch)
    {
        if (node instanceof ASTVarNode)
        {
            String asn = ((ASTVarNode) node).getASN();
            return asn != null && idsToSearch.contains(asn);
        }
        else
        {
            for (int i = 0; i < node.jjtGetNumChildren(); i++)
            {
                if (isTreeContainsASN(node.jjtGetChild(i), idsToSearch))
                {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Function names are matched exactly through contains. When an outer function does not match,
     * its arguments are still searched.
     */
    public static boolean isTreeContainsFunction(Node tree, Collection<String> functionNames)
    {
        if (tree instanceof ASTFunNode)
        {
            ASTFunNode fn = (ASTFunNode) tree;
            String fnName = fn.getName();
            if (functionNames.contains(fnName))
            {
                return true;
            }
        }

        for (int i = 0; i < tree.jjtGetNumChildren(); i++)
        {
            if (isTreeContainsFunction(tree.jjtGetChild(i), functionNames))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * A variable node answers for its own branch; any other node is true if any child subtree
     * matches.
     */
    public static boolean isTreeContainsNamedExpression(Node node, Collection<String> namesToSearch)
    {
        if (node instanceof ASTVarNode)
        {
            return namesToSearch.contains(((ASTVarNode) node).getName());
        }
        else
        {
            for (int i = 0; i < node.jjtGetNumChildren(); i++)
            {
                if (isTreeContainsNamedExpression(node.jjtGetChild(i), namesToSearch))
                {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Builds the flag set bottom-up. A variable adds RELATIVE_FORMULA when its sheet, row or
     * column is relative. A range adds it when it is sheet-relative or holds a relative endpoint.
     * A function node adds one flag for each PFMC category it reports, then merges in its
     * arguments' flags. Variable and range nodes end the walk, so only function nodes outside them
     * are inspected. For example, a function taking one relative cell yields RELATIVE_FORMULA plus
     * that function's own flags.
     */
    public static Set<FormulaMetaData> manipulateFormulaMetaData(Node node)
    {
        // The EnumSet keeps each flag once, however many nodes raise it.
        Set<FormulaMetaData> metaData = EnumSet.noneOf(FormulaMetaData.class);
        if (node instanceof ASTVarNode)
        {
            ASTVarNode varNode = (ASTVarNode) node;
            if (varNode.isSheetRelative() || varNode.isRowRelative() || varNode.isColRelative())
            {
                metaData.add(FormulaMetaData.RELATIVE_FORMULA);
            }
        }
        else if (node instanceof ASTRangeNode)
        {
            ASTRangeNode rangeNode = (ASTRangeNode) node;
            if (rangeNode.isSheetRelative() || isContainsRowRelativeRefs(rangeNode)
                    || isContainsColRelativeRefs(rangeNode))
            {
                metaData.add(FormulaMetaData.RELATIVE_FORMULA);
            }
        }
        else
        {
            if (node instanceof ASTFunNode)
            {
                ASTFunNode funNode = (ASTFunNode) node;
                if (funNode.getPFMC().isDynamicFunction())
                {
                    metaData.add(FormulaMetaData.DYNAMIC_FORMULA);
                }
                if (funNode.getPFMC().isStockFunction())
                {
                    metaData.add(FormulaMetaData.STOCK_FORMULA);
                }
                if (funNode.getPFMC().isFilterFunction())
                {
                    metaData.add(FormulaMetaData.FILTER_FORMULA);
                }
                if (funNode.getPFMC().isDynamicDependentFunction())
                {
                    metaData.add(FormulaMetaData.DYNAMIC_DEPENDENT_FORMULA);
                }
            }
            for (int i = 0; i < node.jjtGetNumChildren(); i++)
            {
                metaData.addAll(manipulateFormulaMetaData(node.jjtGetChild(i)));
            }
        }
        return metaData;
    }

    public static void replaceDelugeFunctionNamesWithIds(Node node, Workbook workbook)
    {

    }

    /**
     * For each variable, a name found in namesToReplace is swapped for a fresh variable created
     * under the mapped name through jep's variable factory. Separately, an ASN found in asnMap is
     * replaced by its mapped value. Both replacements can apply to the same node.
     */
    private static void replaceNamesInTree(Jep jep, Node node, Map<String, String> asnMap, Map<String, String> namesToReplace)
    {
        if (node instanceof ASTVarNode)
        {
            ASTVarNode child = (ASTVarNode) node;
            String nag = namesToReplace.get(child.getName());
            if (nag != null)
            {
                child.setVar(jep.getVariableFactory().createVariable(nag));
            }
            String asn = asnMap.get(child.getASN());
            if (asn != null)
            {
                child.setASN(asn);
            }
        }
        else
        {
            for (int i = 0; i < node.jjtGetNumChildren(); i++)
            {
                replaceNamesInTree(jep, node.jjtGetChild(i), asnMap, namesToReplace);
            }
        }
    }

    public static String getFormula(Node node, Workbook workbook, boolean stripFirstEqualSign) {
        return getFormula(node, workbook, 0, 0, stripFirstEqualSign);
    }

    public static String getLocalizedFormula(Node node, Workbook workbook, boolean stripFirstEqualSign) {
        return getLocalizedFormula(node, workbook, 0, 0, stripFirstEqualSign);
    }

    /**
     * Prints relative to the given row and column and keeps the leading equal sign.
     */
    public static String getFormula(Node node, Workbook workbook, int row, int col) {
        return getFormula(node, workbook, row, col, false);
    }

    public static String getLocalizedFormula(Node node, Workbook workbook, int row, int col) {
        return getLocalizedFormula(node, workbook, row, col, false);
    }

    /**
     * Uses the Jep for other actions. Row and column become a new CellImpl, on rows and columns of
     * new Sheet objects for the workbook, which is handed to the print visitor as the position to
     * print from.
     */
    public static String getFormula(Node node, Workbook workbook, int row, int col, boolean stripFirstEqualSign) {
        Jep jep = Workbook.getJepForOtherActions();
        ZSPrintVisitor pv = (ZSPrintVisitor) jep.getPrintVisitor();
        return pv.toString(node, new CellImpl(new Row(new Sheet(workbook),row), new Column(new Sheet(workbook),col)), stripFirstEqualSign);
    }

    /**
     * Uses the reference Jep and passes the workbook's function locale to the print visitor; the
     * cell is built the same way as in getFormula.
     */
    public static String getLocalizedFormula(Node node, Workbook workbook, int row, int col, boolean stripFirstEqualSign) {
        Jep jep = Workbook.getRefJep();
        CellImpl c = new CellImpl(new Row(new Sheet(workbook),row), new Column(new Sheet(workbook),col));
        ZSPrintVisitor pv = (ZSPrintVisitor) jep.getPrintVisitor();
        return pv.toString(node, c, workbook.getFunctionLocale(), stripFirstEqualSign);
    }

    /**
     * Passes an empty ASN map, so only names are replaced and no ASN ever matches.
     */
    public static Node getNamesReplacedExpression(ZSDeepCopyVisitor dcv, Jep jep, Node node, Map<String, String> namesToReplace)
    {
        return getNamesReplacedExpression(dcv, jep, node, new HashMap<>(), namesToReplace);
    }

    /**
     * Flags produced by manipulateFormulaMetaData to describe what kinds of references and
     * functions a formula tree contains.
     */
    public enum FormulaMetaData
    {
        DYNAMIC_FORMULA(), FILTER_FORMULA(), RELATIVE_FORMULA(), STOCK_FORMULA(), DYNAMIC_DEPENDENT_FORMULA()
    }
}
