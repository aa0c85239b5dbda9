/*
 * Turns a parsed formula tree back into formula text by visiting each node and appending to the
 * inherited buffer sb. The four-argument toString sets the locale, the R1C1 flag and the number
 * format, and starts a fresh buffer. It then sends the root through jjtAccept with the cell as
 * data, and each visit method appends its piece and recurses into the children. Operator nodes use
 * precedence and binding to decide whether a child needs parentheses, and functions get localized
 * names with arguments separated by ';'. Locale, flag and buffer are instance state replaced on
 * every toString call, so one instance cannot print two formulas at the same time.
 */
package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.CustomFunction;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.singularsys.jep.JepException;
import com.singularsys.jep.Operator;
import com.singularsys.jep.PrintVisitor;
import com.singularsys.jep.Variable;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;
import com.zoho.sheet.deluge.DelugeUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZSPrintVisitor extends PrintVisitor {

    public static final Logger LOGGER = Logger.getLogger(ZSPrintVisitor.class.getName());

    /**
     * Drives number and boolean formatting and function-name localization; it is null until a
     * toString overload sets it.
     */
    private Locale locale;
    private boolean isR1C1Ref = false;
    /**
     * Passed to the reference and range builders, and when true it skips the custom-function name
     * lookup.
     */
    private boolean isForXML;


    public ZSPrintVisitor(boolean isForXML) {
        super();
        this.isForXML = isForXML;
    }

    /**
     * Wraps whatever the child appends to sb in parentheses; the child prints itself through its
     * own visit method.
     */
    private void printBrackets(Node n, Object data) throws JepException {
        sb.append("(");
        printNoBrackets(n, data);
        sb.append(")");
    }

    private void printNoBrackets(Node n, Object data) throws JepException {
        n.jjtAccept(this, data);
    }

    /**
     * Returns true when a binary operator's left operand needs parentheses. For the same operator,
     * a left-binding associative one needs none, and otherwise useBindingForPrint decides. At
     * equal precedence the child's operator decides by the same rule. Otherwise parentheses go on
     * when the child's precedence value is at least the parent's: parent 3 with child 5 gives 3 <=
     * 5, so the child is bracketed.
     */
    private boolean testLeft(Operator op, Node left) {
        if ((this.mode & 1) != 0)
            return true; // always use brackets when mode bit 1 is set
        if (left instanceof ASTOpNode) {
            ASTOpNode lop = (ASTOpNode) left;
            Operator lefthand = lop.getOperator();

            if (op == lefthand) {
                if (op.isLeftBinding() && op.isAssociative())
                    return false;
                return !op.useBindingForPrint();
            }

            if (op.getPrecedence() == lefthand.getPrecedence()) {
                if (lefthand.isLeftBinding() && lefthand.isAssociative())
                    return false;
                return !lefthand.useBindingForPrint();
            }
            return op.getPrecedence() <= lefthand.getPrecedence();
        }
        return false;
    }

    /**
     * Used for operands of n-ary operators, where the same operator or equal precedence never
     * brackets. A child whose precedence value is higher than the parent's is bracketed.
     */
    private boolean testMid(Operator op, Node middle) {
        if ((this.mode & 1) != 0)
            return true; // always use brackets when mode bit 1 is set
        if (middle instanceof ASTOpNode) {
            ASTOpNode mop = (ASTOpNode) middle;
            Operator midhand = mop.getOperator();

            if (op == midhand)
                return false;

            if (op.getPrecedence() == midhand.getPrecedence())
                return false;

            return op.getPrecedence() <= midhand.getPrecedence();
        }
        return false;
    }

    /**
     * For the same operator, the right operand is bracketed only when the operator is neither
     * right-binding nor associative. At equal precedence it is bracketed unless the parent is both
     * left-binding and associative, and otherwise the precedence comparison matches testLeft.
     */
    private boolean testRight(Operator op, Node right) {
        if ((this.mode & 1) != 0)
            return true; // always use brackets when mode bit 1 is set
        if (right instanceof ASTOpNode) {
            ASTOpNode rop = (ASTOpNode) right;
            Operator righthand = rop.getOperator();

            if (op == righthand) {
                return !op.isRightBinding() && !op.isAssociative();
            }

            if (op.getPrecedence() == righthand.getPrecedence()) {
                return !op.isLeftBinding() || !op.isAssociative();
            }
            return op.getPrecedence() <= righthand.getPrecedence();
        }
        return false;
    }

    /**
     * Custom print, assume that multi-argument operators are of the form a op b
     * op c ...
     */
    private Object visitNaryBinary(ASTFunNode n, Operator op, Object data) throws JepException {
        // The symbol is appended before every child except the first, and each child is bracketed
        // only when testMid asks for it.
        int nc = n.jjtGetNumChildren();
        for (int i = 0; i < nc; ++i) {
            if (i > 0)
                sb.append(op.getSymbol());

            Node cld = n.jjtGetChild(i);
            if (testMid(op, cld))
                printBrackets(cld, data);
            else
                printNoBrackets(cld, data);

        }
        return null;
    }

    /**
     * Any operator child is always bracketed, whatever its precedence, so a prefix operator on a+b
     * prints as the symbol followed by (a+b). A prefix symbol goes before the child and a suffix
     * symbol after it.
     */
    private Object visitUnary(ASTOpNode n, Object data) throws JepException {
        Node cld = n.jjtGetChild(0);

        if (n.getOperator().isPrefix())
            sb.append(n.getOperator().getSymbol());

        if (cld instanceof ASTOpNode)
            printBrackets(cld, data);
        else
            printNoBrackets(cld, data);

        if (n.getOperator().isSuffix())
            sb.append(n.getOperator().getSymbol());

        return data;
    }

    /**
     * Numbers and booleans are turned into a Value and printed with the current locale, so decimal
     * separators and boolean words follow it; any other object is appended through its string
     * form.
     */
    @Override
    public void formatValue(Object val, StringBuffer sb) {
        if (val instanceof Number) {
            Value value = Value.getInstance(Cell.Type.FLOAT, val);
            sb.append(value.getValueString(locale));

        } else if (val instanceof Boolean) {
            Value value = Value.getInstance(Cell.Type.BOOLEAN, val);
            sb.append(value.getValueString(locale));

        } else {
            sb.append(val);
        }
    }

    /**
     * No cell is passed, so variables print by their raw names and range nodes print nothing.
     */
    @Override
    public String toString(Node node) {

        return toString(node, null);
    }

    /**
     * Nodes implementing PrintRulesI print themselves and skip all the logic below. A null
     * operator throws, and toString swallows that, leaving only the text appended so far. A binary
     * operator with other than two children goes through the n-ary path; an operator that is
     * neither unary nor binary appends nothing.
     */
    @Override
    public Object visit(ASTOpNode node, Object data) throws JepException {
        if (node instanceof PrintRulesI) {
            ((PrintRulesI) node).append(node, this);
            return null;
        }

        if (node.getOperator() == null)
            throw new JepException("Null operator in print for " + node);

        if (node.getOperator().isUnary())
            return visitUnary(node, data);

        else if (node.getOperator().isBinary()) {

            Operator op = node.getOperator();

            if (node.jjtGetNumChildren() != 2) {
                return visitNaryBinary(node, op, data);
            }

            Node left = node.jjtGetChild(0);
            Node right = node.jjtGetChild(1);

            if (testLeft(op, left))
                printBrackets(left, data);
            else
                printNoBrackets(left, data);

            sb.append(node.getOperator().getSymbol());

            if (testRight(op, right))
                printBrackets(right, data);
            else
                printNoBrackets(right, data);
        }

        return null;

    }

    /**
     * Uses the default locale and A1-style references.
     */
    public String toString(Node node, Cell cell) {
        return toString(node, cell, EngineConstants.DEFAULT_LOCALE, false);

    }

    public String toString(Node node, Cell cell, boolean isR1C1Ref) {
        return toString(node, cell, EngineConstants.DEFAULT_LOCALE, isR1C1Ref);

    }

    /**
     * Main entry point. A null locale falls back to the default, and sb is replaced so earlier
     * output is discarded. A JepException during the walk is swallowed, so the caller gets
     * whatever text was appended before the failure.
     */
    public String toString(Node node, Cell cell, Locale locale, boolean isR1C1Ref) {
        this.isR1C1Ref = isR1C1Ref;
        this.locale = locale == null ? EngineConstants.DEFAULT_LOCALE : locale;
        setNumberFormat(LocaleUtil.getDefaultNumberFormat(this.locale));

        sb = new StringBuffer();
        try {
            node.jjtAccept(this, cell);
        } catch (JepException e) {
        }

        return sb.toString();
    }

    /**
     * The name is upper-cased and localized only when the locale differs from the default.
     */
    @Override
    public Object visit(ASTFunNode node, Object data) throws JepException {

        String functionName = node.getName().toUpperCase();
        if(!(EngineConstants.DEFAULT_LOCALE.equals(this.locale))) {
            functionName = LocaleUtil.getLocalizedFunctionName(functionName, locale);
        }

        // Custom functions, when not printing for XML, are resolved through the workbook of the
        // data cell. A resolved name gets a leading "_", while an unresolved name starting with
        // DFID_ becomes the NAME error string. With no cell, the cast yields null and getRow
        // throws; the catch logs it and the name prints unchanged.
        if(!isForXML && node.getPFMC() instanceof CustomFunction) {
            try {
                String delugeRealFunctionName = DelugeUtils.getDelugeFunctionNameForFormulaEvaluation(((Cell) data).getRow().getSheet().getWorkbook(), functionName);
                if(delugeRealFunctionName != null) {
                    functionName = delugeRealFunctionName;
                    sb.append("_");
                }
                else if(functionName.startsWith("DFID_")) {
                    LOGGER.log(Level.SEVERE, "[Dre-Exception] Replacing {0} with #NAME!", new Object[] { functionName });
                    functionName = Cell.Error.NAME.getErrorString();
                }
            }
            catch(Throwable t) {
                LOGGER.log(Level.SEVERE, "[Dre-Exception] while getting dre-fun-name for dre-fun-id - {0} - for Print", new Object[] { functionName });
                LOGGER.log(Level.SEVERE, "[Dre-Exception] while getting dre-fun-name from dre-fun-id for Print", t);
            }
        }

        sb.append(functionName);
        
        sb.append("(");
        // Arguments are joined with ';', so two arguments print as F(a;b) and none as F().
        for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
            if (i > 0)
                sb.append(";");

            Node n = node.jjtGetChild(i);
            n.jjtAccept(this, data);

        }
        sb.append(")");

        return data;
    }

    /**
     * Named constants print their value, unwrapped from Value when needed, instead of their name.
     */
    @Override
    public Object visit(ASTVarNode node, Object data) {
        Variable var = node.getVar();
        if (var != null && var.isConstant()) {  //Named constants
            Object obj = var.getValue();
            if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            }
            formatValue(obj, sb);
            return data;
        }

        String name = node.getName();

        // With a cell as data, a name that is not a workbook named expression is rebuilt as a
        // reference relative to that cell's row and column, in R1C1 or A1 form according to
        // isR1C1Ref.
        if (data instanceof Cell) {
            Cell cell = (Cell) data;

            if (cell.getRow().getSheet().getWorkbook().getNamedExpression(name) == null) {
                name = CellUtil.getCellReferenceForFormula(node, cell.getRowIndex(), cell.getColumnIndex(), cell.getRow().getSheet(), isR1C1Ref,
                        isForXML);
            }

        }

        sb.append(name);

        return data;
    }

    /**
     * A range is rendered relative to the data cell's position; without a cell nothing is
     * appended.
     */
    @Override
    public Object visit(ASTRangeNode node, Object data) throws JepException {
        if (data instanceof Cell) {
            Cell cell = (Cell) data;
            String rangeString = CellUtil.getRangeString(node, cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), isForXML, isR1C1Ref);

            sb.append(rangeString);
        }
        return data;
    }

    /**
     * Double quotes inside a string are backslash-escaped and the result is wrapped in quotes, so
     * He said "hi" prints as "He said \"hi\"". A string containing the REF error string is left
     * unquoted; non-strings go through formatValue.
     */
    @Override
    public Object visit(ASTConstant node, Object data) throws JepException {
        Object value = node.getValue();
        if (value instanceof Value) {
            value = ((Value) value).getValue();
        }

        if (value instanceof String) {

            value = String.valueOf(value).replace("\"", "\\\"");

            if (!value.toString().contains(CellUtil.getErrorString(Cell.Error.REF))) {
                value = "\"" + value + "\"";
            }
            sb.append(value);

        } else {
            formatValue(value, sb);
        }

        return data;
    }

    /**
     * Children are stored row by row, so element (row, col) is child row*columns+col: in a 2x3
     * array, (1,2) is child 5. Columns are separated by ';' and rows by '|', so a 2x2 array prints
     * as {1;2|3;4}.
     */
    @Override
    public Object visit(ASTArrayNode n, Object data) throws JepException {
        sb.append("{");

        int rows = n.getRowDimension();
        int columns = n.getColDimension();

        for (int row = 0; row < rows; row++) {
            if (row > 0) {
                sb.append("|");
            }
            for (int col = 0; col < columns; col++) {
                if (col > 0) {
                    sb.append(";");
                }

                Node c = n.jjtGetChild(row * columns + col);
                c.jjtAccept(this, data);
            }
        }

        sb.append("}");

        return data;
    }

    /**
     * Appends nothing, so an empty argument shows up only as adjacent separators, as in F(a;;b).
     */
    @Override
    public Object visit(ASTEmptyNode node, Object data) throws JepException {
        sb.append("");
        return data;
    }

    /**
     * The text that could not be parsed is emitted as it was stored, so the formula round-trips
     * unchanged.
     */
    @Override
    public Object visit(ASTParseErrorNode node, Object data) throws JepException {
        sb.append(node.getNonParsableFormulaString());
        return data;
    }

}
