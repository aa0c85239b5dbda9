package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FNNotSupported;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.Jep;
import com.singularsys.jep.JepComponent;
import com.singularsys.jep.JepException;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.PostfixMathCommandI;
import com.singularsys.jep.Variable;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This visitor class returns a pattern for the given expression .<br>
 * the pattern depending on the type of child evaluated <br>
 * Please look into {@link #visit(ASTOpNode, Object) visit} method for details
 *
 */
public class ZSFormatExtractor implements Evaluator, ParserVisitor {

    private static final long            serialVersionUID = 1L;

    public static final Logger    LOGGER  = Logger.getLogger(ZSFormatExtractor.class.getName());

    /**
     * Holds the pattern found so far in one traversal. It must be null when a traversal starts,
     * because variable and range visits return early once it is set. evaluate(Node, Cell) clears
     * it before returning.
     */
    private Pattern                      pattern = null;

    /**
     * This method will choose the heavier pattern among two patterns.<br>
     * for Ex Consider two format patterns A, B with type Float, Percentage respectively <br>
     * then the {@link #pattern} will be A<br>
     * <br>
     * Currently we do not have any concept for choosing the heavier pattern among two patterns.
     * Due to the unavailability of generic heaviness of a pattern ,
     * we will instead choose one pattern with the extreme parameters<br>
     * According to the above mentioned reason ,<br>
     * basic scientific notation  or fraction or finance pattern will be more weightier, <br>
     * that means the pattern must have more info given by the user. <br>
     *
     * for example Consider F(x) = if(a1 , a2) should have a default format of FLOAT in case of <b>1.5 , 3 . 7</b>,
     * but in the below example should mention the explicit CURRENCY <br>
     * if (a1 , a2) <b>1.5 , [$$-409]5</b> , <br>
     * Logical implication flow a1 -> left most heaviest pattern among choosen .<br>
     *
     * @param left
     *            pattern
     * @param right
     *            pattern
     */
    private void choosePattern(Pattern left, Pattern right, Cell cell) {
        // A higher weight wins outright. For example, 1.5 (FLOAT, weight 1) against a
        // currency-formatted cell (weight 3) gives the currency pattern, and FLOAT against
        // PERCENTAGE (weight 0) gives FLOAT.
        int leftFormatIndex = getWeightage(left);
        int rightFormatIndex = getWeightage(right);
        if (leftFormatIndex == rightFormatIndex) {
            // Equal weights between two date or time types are settled here. Two DATE operands
            // give a plain FLOAT pattern, as for J12-I12, while any other mix such as DATE with
            // TIME gives a duration TIME pattern.
            if (isDateType(left.getType()) && isDateType(right.getType())) {
                if (left.getType() == Cell.Type.DATE && right.getType() == Cell.Type.DATE) {// for date cell and float item assignment EX:J12-I12
                    pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, cell.getFunctionLocale(), null);
                }
                else {
                    pattern = Pattern.getDefaultPattern(Cell.Type.TIME, cell.getFunctionLocale(), null, false, false, true, ZSDate.TimeType.DURATION);
                }
            }
            else {
                // Any other tie keeps the left operand, so with two FLOAT or two currency-like
                // patterns the leftmost decides.
                pattern = left;
            }
        }
        else {
            pattern = leftFormatIndex > rightFormatIndex ? left : right;
        }
    }

    /**
     * this will return a weightage of the provided pattern. <br>
     * higher the weightage more the preference gets.
     * @param pattern
     * @return weightage of the pattern
     */
    private int getWeightage(Pattern pattern) {
        // Ranking: PERCENTAGE 0, UNDEFINED and FLOAT 1, SCIENTIFIC and FRACTION 2, every other
        // type 3. All date and time types fall into 3, which is why choosePattern settles ties
        // between them separately.
        Cell.Type type = pattern.getType();
        switch (type) {
            case UNDEFINED:
            case FLOAT:
                return 1;
            case PERCENTAGE:
                return 0;
            case SCIENTIFIC:
            case FRACTION:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * Returns true when the given type is date , time or date time types else returns false.
     * @param type
     * @return returns true when the given type is date and time , else false.
     */
    private boolean isDateType(Cell.Type type) {
        if (type == Cell.Type.DATE || type == Cell.Type.TIME || type == Cell.Type.DATETIME) {
            return true;
        }
        return false;
    }

    /**
     * Set actual pattern parameters to the member variable which we look for .<br>
     *
     */
    private void setPattern(CellReference entry) {
        Cell cell = ((CellReference) entry).getCell();
        setPattern(cell);
    }

    /**
     * This class only extracts formats, so evaluation through the Evaluator interface always fails
     * with the NAME error.
     */
    @Override
    public Object eval(Node n, Object data) throws EvaluationException {
        LOGGER.log(Level.INFO, new StringBuilder().append("WRONG API CALL : EVAL is dummy here.").toString());//No I18N
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    }

    @Override
    public Object evaluate(Node n) throws EvaluationException {
        LOGGER.log(Level.INFO, new StringBuilder().append("WRONG API CALL : EVALUATE is dummy here.").toString());//No I18N
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    }

    /**
     * Each copy gets a fresh instance, since the pattern field is per-traversal state.
     */
    @Override
    public JepComponent getLightWeightInstance() {
        return new ZSFormatExtractor();
    }

    @Override
    public void init(Jep target) {

    }

    @Override
    public Object visit(ASTArrayNode node, Object data) {
        return data;
    }

    /**
     * Only when the required function as <b>NonExclusive</b> it will return , <br>
     * FNNotsupported and others will be <b>ignored</b>,<br>
     */
    public void visitFun(ASTFunNode node, Object data) {
        // Arguments are visited left to right. The first one that yields a pattern keeps it,
        // because later variable and range visits return early. Unsupported functions, and
        // functions that are neither NonExclusive nor PartiallyExclusive, contribute no format.
        PostfixMathCommandI function = node.getPFMC();
        if (function instanceof FNNotSupported) {
            return;
        }
        if (!((function instanceof NonExclusiveFunctionI) || (function instanceof PartiallyExclusiveFunctionI))) {
            return;
        }
        int num = node.jjtGetNumChildren();
        for (int i = 0; i < num; i++) {
            // For a partially exclusive function, only the argument positions it reports as
            // non-exclusive, given the total argument count, are inspected.
            if (function instanceof PartiallyExclusiveFunctionI) {
                PartiallyExclusiveFunctionI partialFun = (PartiallyExclusiveFunctionI) function;
                if (!partialFun.isNonExclusiveArgument(i, num)) {
                    continue;
                }
            }
            Node child = node.jjtGetChild(i);
            // A failing argument is skipped so the remaining arguments can still supply a pattern.
            try {
                child.jjtAccept(this, data);
            } catch (JepException e) {
            }
        }
    }

    /**
     * Set actual pattern parameters to the member variable which we look for .<br>
     *
     */
    private void setPattern(Range triplet) {
        // A range takes the format of its top-left cell, so A1:C10 is formatted like A1.
        Cell cell = triplet.getTopLeft().getCell();
        setPattern(cell);
    }

    @Override
    public Object visit(ASTEmptyNode node, Object data) {
        return data;
    }

    /**
     * Set actual pattern parameters to the member variable which we look for .<br>
     *
     */
    private void setPattern(Cell cell) {
        // Only a pattern with a defined type replaces the current one. A null cell, a missing
        // pattern or an UNDEFINED type leaves it unchanged.
        if (cell != null) {
            Pattern p = ((CellImpl) cell).getPattern(2);
            if (p != null && p.getType() != Cell.Type.UNDEFINED) {
                pattern = p;
            }
        }
    }

    /**
     * This method extracts the appropriate pattern for the current expression evaluated based on context assignment.<br>
     * EXPRESSION : if(assignment(context) == (dependent cell))
     * For details {@link #choosePattern(Pattern, Pattern, Cell)} <br>
     *
     * @return pattern
     */
    public Pattern evaluate(com.singularsys.jep.parser.Node n, Cell cell) {
        // Returns null when no operand supplied a pattern. A JepException ends the traversal but
        // keeps whatever was found. Any other throwable clears the field before propagating, so
        // the next call starts clean.
        try {
            n.jjtAccept(this, cell);
        }
        catch (JepException e) {
        }
        catch (Throwable e) {
            pattern = null;
            throw e;
        }
        Pattern tempPattern = pattern;
        pattern = null;
        return tempPattern;
    }

    @Override
    public Object visit(ASTParseErrorNode node, Object data) {
        return data;
    }

    @Override
    public Object visit(ASTConstant node, Object data) {
        // Constants carry no format. Inside a binary operation they end up as EMPTY_PATTERN.
        return null;
    }

    @Override
    public Object visit(ASTFunNode node, Object data) {
        visitFun(node, data);
        return null;
    }

    /**
     * Visits NamedExpression with the given data (contextCell)<br>
     */
    private void visit(NamedExpression named, Object data) {
        try {
            Cell cell = (Cell) data;
            // Marking the name while its expression is traversed stops endless recursion when
            // names refer to each other. The finally block unmarks it even when traversal fails.
            named.isMarked = true;
            named.getNode().jjtAccept(this, cell);
        }
        catch (JepException e) {
        }
        finally {
            named.isMarked = false;
        }
    }

    /**
     * For univariate & Bivariate it will return after getting an appropriate pattern or invalid get .<br>
     * Bcos this fails only when the call for evaluation is given
     */
    @Override
    public Object visit(ASTVarNode node, Object data) {
        // Once a pattern is found, further references are ignored. data must be the context Cell.
        if (pattern != null) {
            return data;
        }
        Variable var = node.getVar();
        if (var.isConstant()) {
            return data;
        }
        Cell cell = (Cell) data;
        Sheet sheet = cell.getRow().getSheet();
        // Workbook names are checked before the variable is treated as a cell reference. A name
        // already being traversed is skipped.
        NamedExpression named = sheet.getWorkbook().getNamedExpression(var.getName());
        if (named != null) {
            if (!named.isMarked) {
                visit(named, data);
            }
            return data;
        }
        try {
            // The reference is resolved relative to the context cell's row and column. A reference
            // that cannot be resolved leaves the pattern unchanged.
            Object obj = node.getVarCellRef( sheet, cell.getRowIndex(), cell.getColumnIndex());
            CellReference ref = (CellReference) obj;
            setPattern(ref);
        }
        catch (EvaluationException e) {
        }
        return data;
    }

    /**
     * Oh comedy whenever the operator is binary then if c = f(a , b) <br>
     * first we should get f(a) & f(b) then we should check the type .<br>
     */
    @Override
    public Object visit(ASTOpNode node, Object data) {
        // Each of the two operands is looked up on its own. The field is cleared after each one so
        // the right operand is not blocked by the early return the left one triggered. An operand
        // that yields no pattern becomes EMPTY_PATTERN, so choosePattern always receives two
        // non-null patterns. The winner that choosePattern leaves in the field is this node's
        // result, unless neither operand yielded one. A pattern found before this node is kept.
        if (pattern != null) {
            return null;
        }
        if (node.getOperator().isBinary()) {
            List<Pattern> pList = new ArrayList<Pattern>();
            int num = 2;
            for (int i = 0; i < num; i++) {
                Node child = node.jjtGetChild(i);
                try {
                    child.jjtAccept(this, data);
                }
                catch (JepException e) {
                }
                Pattern p = pattern == null ? Pattern.EMPTY_PATTERN : pattern; //For references which return null
                pList.add(p);
                pattern = null;
            }
            choosePattern(pList.get(0), pList.get(1), (Cell) data);
            if (pList.get(0) == Pattern.EMPTY_PATTERN && pList.get(1) == Pattern.EMPTY_PATTERN) {
                pattern = null;
            }
        }
        else {
            // Unary operators go through the same filtering as functions, so their operand counts
            // only when the operator's command is NonExclusive or PartiallyExclusive.
            visitFun(node, data);
        }
        return null;
    }

    @Override
    public Object visit(ASTRangeNode node, Object data) {
        if (pattern != null) {
            return data;
        }
        Cell cell = (Cell) data;
        try {
            Range triplet = CellUtil.getRange(node, cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex());
            setPattern(triplet);
        }
        catch (EvaluationException e) {
        }
        return data;
    }

}
