/*
 * Collects the cells and ranges a formula refers to instead of computing its value. evaluate(Node,
 * Cell) walks the tree with the cell as data. It adds a CellReference for each plain variable and
 * a Range for each range node into a set, and follows named expressions into their own formulas.
 * OFFSET and INDIRECT calls are evaluated with ZSEvaluator to find the range they produce.
 * Failures on one node are swallowed so that reference is skipped and the walk continues; the
 * value-computing Evaluator methods always throw.
 */
package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.ext.functions.FNNotSupported;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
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

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZSRefEvaluator implements Evaluator, ParserVisitor {

    private static final long serialVersionUID = 300L;

    public static final Logger LOGGER = Logger.getLogger(ZSRefEvaluator.class.getName());
    /**
     * Gathers the collected CellReference and Range objects; being a set, repeated references
     * collapse into one entry.
     */
    private Set<Object> stack = new HashSet<>();
    /**
     * True while a walk is in progress, so a re-entrant evaluate call uses a separate instance
     * instead of mixing into this set.
     */
    private boolean isWIP = false;
    private boolean trapNullValues = true;

    /**
     * Assigns a new set instead of clearing the old one, so the set already returned by evaluate
     * stays intact for the caller.
     */
    private void reset() {
        stack = new HashSet<>();
        trapNullValues = true;
        isWIP = false;
    }

    /**
     * This class only gathers references, so both value entry points throw an EvaluationException
     * carrying the NAME error string.
     */
    @Override
    public Object eval(Node node, Object data) throws EvaluationException {
        LOGGER.log(Level.INFO, "WRONG API CALL : EVAL is dummy here.");
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    }

    @Override
    public Object evaluate(Node node) throws EvaluationException {
        LOGGER.log(Level.INFO, "WRONG API CALL : EVALUATE is dummy here.");
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    }

    /**
     * Only trapNullValues is carried over; the new instance starts with an empty set and is not
     * marked as in progress.
     */
    @Override
    public JepComponent getLightWeightInstance() {
        ZSRefEvaluator evaluator = new ZSRefEvaluator();
        evaluator.trapNullValues = this.trapNullValues;
        return evaluator;
    }

    @Override
    public void init(Jep jep) {
    }

    public boolean isTrapNullValues() {
        return trapNullValues;
    }

    public void setTrapNullValues(boolean trapNullValues) {
        this.trapNullValues = trapNullValues;
    }

    /**
     * Array constants are not descended into, so they contribute no references.
     */
    @Override
    public Object visit(ASTArrayNode node, Object data) {
        return data;
    }

    /**
     * Shared by function and operator nodes. Unsupported functions are skipped entirely, arguments
     * included. Each argument is visited separately, so an exception in one does not stop the
     * rest. OFFSET and INDIRECT are then evaluated against the cell, and only a Range result is
     * kept; any other result throws, which the catch discards.
     */
    public void visitFun(ASTFunNode node, Object data) {
        PostfixMathCommandI pfmc = node.getPFMC();
        String funName = node.getName().toUpperCase();
        Cell cell = (Cell) data;
        if (pfmc instanceof FNNotSupported) {
            return;
        }
        int nc = node.jjtGetNumChildren();
        for (int i = 0; i < nc; ++i) {
            Node cld = node.jjtGetChild(i);
            try {
                cld.jjtAccept(this, data);
            } catch (JepException e) {
            }
        }

        if (funName.equals("OFFSET") || funName.equals("INDIRECT")) {
            try {
                ZSEvaluator evaluator = new ZSEvaluator(((CellImpl) data).isArrayCell());
                Object evaluate = evaluator.evaluate(node, cell, false, true);
                if (!(evaluate instanceof Range)) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                stack.add(evaluate);
            } catch (JepException e) {
            }
        }
    }

    @Override
    public Object visit(ASTEmptyNode node, Object data) {
        return data;
    }

    /**
     * The set is returned before the finally block runs reset, which swaps in a new set, so the
     * caller keeps the collected references. Exceptions from the walk are swallowed, so the result
     * may hold only what was gathered before a failure.
     */
    public Set evaluate(Node n, Cell cell) {
        // a nested call gets its own evaluator so this one's state is kept
        if (isWIP) {
            return new ZSRefEvaluator().evaluate(n, cell);
        }
        try {
            isWIP = true;
            try {
                n.jjtAccept(this, cell);
            } catch (JepException e) {
            }
            return stack;
        } finally {
            reset();
        }
    }

    @Override
    public Object visit(ASTParseErrorNode node, Object data) {
        return data;
    }

    /**
     * Constants hold no references, so nothing is collected.
     */
    @Override
    public Object visit(ASTConstant node, Object data) {
        return null;
    }

    @Override
    public Object visit(ASTFunNode node, Object data) {
        visitFun(node, data);
        return null;
    }

    /**
     * The mark stays on while the named expression's formula is walked, so names that refer to
     * each other in a cycle stop instead of recursing forever. The finally block clears it even on
     * failure, and the formula is walked with the same cell, so relative references resolve
     * against the formula's position.
     */
    private void visit(NamedExpression namedExpr, Object data) {
        namedExpr.isMarked = true;
        try {
            namedExpr.getNode().jjtAccept(this, (Cell) data);
        } catch (JepException e) {
        } finally {
            namedExpr.isMarked = false;
        }

    }

    /**
     * Constants are skipped. A workbook named expression is followed unless it is already marked,
     * and it is not itself added.
     */
    @Override
    public Object visit(ASTVarNode node, Object data) {
        Variable var = node.getVar();
        if (var.isConstant()) {
            return data;
        }

        Cell cell = (Cell) data;
        Sheet sheet = cell.getRow().getSheet();
        // named expression
        NamedExpression namedExpression = sheet.getWorkbook().getNamedExpression(var.getName());
        if (namedExpression != null) {
            if (!namedExpression.isMarked && namedExpression != data) {
                visit(namedExpression, data);
            }
            return data;
        }

        // Any other name becomes a reference relative to the cell's row and column; a name that
        // cannot be resolved is silently skipped.
        try {
            CellReference varCellRef = node.getVarCellRef(sheet, cell.getRowIndex(), cell.getColumnIndex());
            stack.add(varCellRef);
        } catch (EvaluationException e) {
        }

        return data;
    }

    /**
     * Operators are handled like functions, so all their operands are walked.
     */
    @Override
    public Object visit(ASTOpNode node, Object data) {
        visitFun(node, data);
        return null;
    }

    /**
     * The range is resolved relative to the data cell; one that fails to resolve is left out of
     * the set.
     */
    @Override
    public Object visit(ASTRangeNode node, Object data) {
        Cell cell = (Cell) data;
        try {
            Range range = CellUtil.getRange(node, cell.getRow().getSheet(),
                    cell.getRowIndex(), cell.getColumnIndex());
            stack.add(range);
        } catch (EvaluationException e) {
        }
        return data;
    }

}
