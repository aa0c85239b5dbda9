/*
 * Builds Jep expression trees for the query engine and rewrites them. Formulas refer to
 * placeholder variables: a per-column cell variable, an array of a row's values, a group label,
 * and summary variables. The get*Expression methods build templates over these placeholders. The
 * transform methods deep-copy a template and replace its placeholders with constants taken from a
 * ZArrayI row or from a DataAggregatorResult node. Because every transform works on a copy, one
 * template can be reused for each row or group.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.singularsys.jep.JepException;
import com.singularsys.jep.NodeFactory;
import com.singularsys.jep.Operator;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.List;
import java.util.Objects;

public class ExpressionsLibrary {
  /**
   * Names of the placeholder variables. The prefixed names get a column index appended, so
   * zs_builtin_C3 stands for column 3. The literal 12 used in the parsing below is the length of
   * each prefix.
   */
  public static final String COLUMN_VALUES_IN_ROWS_VAR = "zs_builtin_CVS";
  public static final String CURR_ROW_CELL_VAR_PREFIX = "zs_builtin_C";
  public static final String GROUP_LABEL_VAR = "zs_builtin_V";
  public static final String SUMMARY_VAR_PREFIX = "zs_builtin_S";


  public enum SummarizeOperation {
    SUM,
    AVERAGE,
    MAX,
    MIN,
    COUNT,
    MEDIAN,
  }

  public enum DateOperationType {
    NONE,
    YEAR,
    QUARTER,
    MONTH,
    DAY,
    WEEKDAY,
    MONTH_BY_YEAR,
    QUATER_BY_YEAR
  }

  /**
   * One comparison between a column placeholder and a constant criterion, as a building block for
   * getFilterExpression.
   */
  public static class FilterExpressionCondition {
    private final int colIndex;
    private final Operator operator;
    private final Object criterian;

    public FilterExpressionCondition(int colIndex, String operatorStr, Object criterian) {
      this.colIndex = colIndex;
      // Uses the first operator registered for the symbol. A symbol with no operator gives an
      // empty list, and get(0) then throws IndexOutOfBoundsException.
      this.operator = Workbook.getJep().getOperatorTable().getOperatorsBySymbol(operatorStr).get(0);
      this.criterian = criterian;
    }

    /**
     * Builds the tree for "cell variable <operator> criterion", with the variable on the left and
     * the constant on the right.
     */
    private ASTOpNode getAsOpNode() throws ParseException {
      NodeFactory factory = Workbook.getJep().getNodeFactory();
      Node[] childs = new Node[2];
      childs[0] = factory.buildVariableNode(CURR_ROW_CELL_VAR_PREFIX + colIndex);
      childs[1] = factory.buildConstantNode(this.criterian);
      return factory.buildOperatorNode(this.operator, childs);
    }
  }

  // Replaces the column values variable with an array of the given row's values.
  private static void constructCVSNode(Node node, ZArrayI zArray, int rowIndex, List<Integer> colIndexes) throws ParseException {
    // The search stops at any node whose first child is a variable, whatever that variable's name.
    // Only when the name matches is that first child replaced in place by the array.
    if (node.jjtGetChild(0) instanceof ASTVarNode) {
      if (COLUMN_VALUES_IN_ROWS_VAR.equals(((ASTVarNode) node.jjtGetChild(0)).getName())) {
        ASTArrayNode arrayNode = new ASTArrayNode(7);
        arrayNode.jjtSetParent(node);
        // Builds a 1 x n array with one row and one column for each entry of colIndexes, filled in
        // list order.
        arrayNode.setColDimension(colIndexes.size());
        arrayNode.setRowDimension(1);
        NodeFactory factory = new NodeFactory();
        for (int i = 0; i < colIndexes.size(); i++) {
          arrayNode.jjtAddChild(factory.buildConstantNode(zArray.getValue(colIndexes.get(i),rowIndex)), i);
        }
        node.jjtAddChild(arrayNode, 0);
      }
    } else {
      for (int i = 0; i < node.jjtGetNumChildren(); i++) {
        constructCVSNode(node.jjtGetChild(i), zArray, rowIndex, colIndexes);
      }
    }
  }

  /**
   * Walks the tree depth first. A variable carrying the cell prefix becomes a constant holding the
   * value at rowIndex and at the column parsed from the name, so zs_builtin_C4 reads column 4.
   * Unchanged nodes are returned as they are, and the identity check below relies on this to swap
   * in only the nodes that were replaced.
   */
  private static Node constructCiNode(ZArrayI zArray, Node node, int rowIndex) throws ParseException {
    if (node instanceof ASTVarNode) {
      String  var = ((ASTVarNode) node).getName();
      if (var.startsWith(CURR_ROW_CELL_VAR_PREFIX)) {
        // Drops the 12-character prefix and parses the rest as the column, so a suffix that is not
        // numeric throws NumberFormatException. The row-values variable also starts with this
        // prefix, so it must not reach this walk.
        int colIndex = Integer.valueOf(var.substring(12));
        NodeFactory factory = new NodeFactory();
        node = factory.buildConstantNode(zArray.getValue(rowIndex, colIndex));
      }
    }
    // After a replacement, this loop runs over the new constant, which has no children.
    for (int i = 0; i < node.jjtGetNumChildren(); i++) {
      Node child = node.jjtGetChild(i);
      Node newChild = constructCiNode(zArray, child, rowIndex);
      if (child != newChild) {
        node.jjtAddChild(newChild, i);
        newChild.jjtSetParent(node);
      }
    }
    return node;
  }

  /**
   * Works like constructCiNode but takes its values from a group node. The label variable becomes
   * the group's value, and a summary variable becomes the group's summary for the named operation
   * and column. Other variables stay as they are.
   */
  private static Node constructVSCNode(Node node, DataAggregatorResult rowAggregatorNode) throws ParseException, SheetEngineException {
    if (node instanceof ASTVarNode) {
      String var = ((ASTVarNode) node).getName();
      NodeFactory factory = new NodeFactory();
      if (GROUP_LABEL_VAR.equals(var)) {
        node = factory.buildConstantNode(rowAggregatorNode.getValue().getValue());
      } else {
        int summarizeOperatorIndex = var.indexOf(SUMMARY_VAR_PREFIX);
        int cVarPrefix = var.indexOf(CURR_ROW_CELL_VAR_PREFIX);
        // A summary variable is rewritten only if its name contains both prefixes. The operation
        // name sits between them with one separator character on each side, and the column follows
        // the cell prefix. For example, in "zs_builtin_S_SUM_zs_builtin_C2" the summary prefix
        // starts at 0, so the name starts at 13, and the cell prefix starts at 17, so the name
        // ends before 16. That gives "SUM", and substring(29) gives column 2.
        if ((summarizeOperatorIndex != -1) && (cVarPrefix != -1)) {
          int colIndex = Integer.valueOf(var.substring(cVarPrefix + 12, var.length()));
          String summarizeOperatorString = var.substring(summarizeOperatorIndex + 12 + 1, cVarPrefix - 1);
          // valueOf throws IllegalArgumentException for a name that is not a SummarizeOperation.
          Value value = rowAggregatorNode.getSummaryValue(SummarizeOperation.valueOf(summarizeOperatorString), colIndex);
          // A summary entry that exists but holds no value is treated like an operation that has
          // not been performed.
          if (Objects.isNull(value.getValue())) {
            throw new SheetEngineException(summarizeOperatorString + " Operation not yet Performed");
          }
          node = factory.buildConstantNode(value.getValue());
        }
      }
    }
    for (int i = 0; i < node.jjtGetNumChildren(); i++) {
      Node child = node.jjtGetChild(i);
      Node newChild = constructVSCNode(child, rowAggregatorNode);
      if (child != newChild) {
        node.jjtAddChild(newChild, i);
        newChild.jjtSetParent(node);
      }
    }
    return node;
  }

  /**
   * Template that yields one column's raw value for the current row.
   */
  public static Expression getColumIndexExpression(int colIndex) throws ParseException{
    NodeFactory factory = Workbook.getJep().getNodeFactory();
    return new ExpressionImpl(factory.buildVariableNode(CURR_ROW_CELL_VAR_PREFIX + colIndex));
  }

  /**
   * Builds a one-column grouping formula, optionally by date part, parsed in R1C1 mode with ';'
   * between arguments. QUARTER is CEILING(MONTH/3; 1), so month 5 gives 5/3, about 1.67, which
   * rounds up to quarter 2. The by-year cases join the year and the part with " - ", so year Y and
   * quarter 2 give "Y - 2".
   */
  public static Expression getColumnGroupingExpression(DateOperationType dateOperation, int colIndex, Workbook wb) {
    String xmlformula = CURR_ROW_CELL_VAR_PREFIX + colIndex;
    String formula = null;

    switch(dateOperation) {
      case NONE:
        formula = "=" + xmlformula;
        break;
      case YEAR:
        formula = "=YEAR(" + xmlformula + ")";
        break;
      case QUARTER:
        formula = "=CEILING(MONTH(" + xmlformula + ")/3; 1)";
        break;
      case MONTH:
        formula = "=MONTH(" + xmlformula + ")";
        break;
      case DAY:
        formula = "=DAY(" + xmlformula + ")";
        break;
      case WEEKDAY:
        formula = "=WEEKDAY(" + xmlformula + ")";
        break;
      case MONTH_BY_YEAR:
        formula = "=CONCATENATE(YEAR(" + xmlformula + ");\" - \";MONTH(" + xmlformula + "))";
        break;
      case QUATER_BY_YEAR:
        formula = "=CONCATENATE(YEAR(" + xmlformula + ");\" - \";CEILING(MONTH(" + xmlformula + ")/3; 1))";
        break;
      default:
        throw new IllegalArgumentException("dateOperation: " + dateOperation);
    }
    return toExpression(formula, wb);
  }

  /**
   * Builds a summary formula over the row-values array. SUM uses SUMPRODUCT, and AVERAGE divides
   * that sum by COUNTA, so values 2, 4 and 6 give 12/3 = 4.
   */
  public static Expression getColumnSummarizeExpression(SummarizeOperation summarizeOperation, Workbook workbook) {
    String xmlformula = COLUMN_VALUES_IN_ROWS_VAR;
    String formula = null;
    switch (summarizeOperation) {
      case SUM:
        formula = "=SUMPRODUCT(" + xmlformula + ")";
        break;
      case AVERAGE:
        formula = "=SUMPRODUCT(" + xmlformula + ")/COUNTA(" + xmlformula + ")";
        break;
      case MAX:
        formula = "=MAXA(" + xmlformula + ")";
        break;
      case MIN:
        formula = "MINA(" + xmlformula + ")";
        break;
      case COUNT:
        formula = "COUNTA(" + xmlformula + ")";
        break;
      case MEDIAN:
        formula = "MEDIAN(" + xmlformula + ")";
        break;
      default:
        throw new IllegalArgumentException("summarizeOperation: " + summarizeOperation);
    }
    return toExpression(formula, workbook);
  }

  /**
   * Joins the conditions with AND from left to right, so c1, c2 and c3 give (c1 && c2) && c3. The
   * list must not be empty, because get(0) throws otherwise. A single condition is returned
   * without any AND.
   */
  public static Expression getFilterExpression(List<FilterExpressionCondition> conditions) throws ParseException{
    Operator AND_OPERATOR = Workbook.getJep().getOperatorTable().getOperatorsBySymbol("&&").get(0);
    NodeFactory factory = Workbook.getJep().getNodeFactory();

    ASTOpNode opNode = conditions.get(0).getAsOpNode();

    for (int i = 1; i < conditions.size(); i++) {
      opNode = factory.buildOperatorNode(AND_OPERATOR, new Node[]{opNode, conditions.get(i).getAsOpNode()});
    }
    return new ExpressionImpl(opNode);
  }

  /**
   * Parses the formula anchored at row 0, column 0 in R1C1 reference mode.
   */
  public static Expression toExpression(String formula, Workbook workbook) {
    return ExpressionImpl.getInstanceFromXMLCellFormula(workbook, formula, 0, 0, CellReference.ReferenceMode.R1C1);
  }

  public static Expression transformCVSExpression(ZArrayI zArray, Expression expression, int rowIndex, List<Integer> visibleCols) throws ParseException, JepException {
    Node node1 = expression.getNode();
    // Copying first leaves the stored template unchanged, so it can be reused for the next row.
    node1 = Workbook.getDeepCopyVisitor().deepCopy(node1);
    constructCVSNode(node1, zArray, rowIndex, visibleCols);
    return new ExpressionImpl(node1);
  }

  public static Expression transformCiExpression(ZArrayI zArray, Expression expression, int rowIndex) throws ParseException, JepException {
    Node expNode = expression.getNode();
    // The walk may return a new root when the whole expression is a single cell variable, so its
    // result must be kept.
    expNode = Workbook.getDeepCopyVisitor().deepCopy(expNode);
    expNode = constructCiNode(zArray, expNode, rowIndex);
    return new ExpressionImpl(expNode);
  }

  public static Expression transformVSCExpression(Expression expression,DataAggregatorResult rowAggregatorNode) throws ParseException, JepException, SheetEngineException {
    Node expNode = expression.getNode();
    // Same copy-then-replace pattern as above, for group labels and summaries.
    expNode = Workbook.getDeepCopyVisitor().deepCopy(expNode);
    expNode = constructVSCNode(expNode, rowAggregatorNode);
    return new ExpressionImpl(expNode);
  }
}
