package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

/**
 * <p>
 * A <i>visitor</i> class that visits the different nodes of the formula represented by expression and converts each node to
 * corresponding json representation.
 * </p>
 *
 * <p>
 * Short keys ( see {@link Key} ) are used in the JSON representation in order to reduce the transmitter payload size
 * between cruncher and UB.
 * </p>
 *
 * <p>
 * The following {@link Node} types can be present in the parse tree -
 * </p>
 *
 * <ol>
 * <li>ASTArrayNode</li>
 * <li>ASTConstant</li>
 * <li>ASTEmptyNode</li>
 * <li>ASTFunNode</li>
 * <li>ASTOpNode</li>
 * <li>ASTParseErrorNode</li>
 * <li>ASTRangeNode</li>
 * <li>ASTVarNode</li>
 * </ol>
 *
 * <p>
 * Each of the above {@link Node node types} is coupled with a separate visit method. Every node is converted to an object
 * holding its type ( {@link Key#TYPE} ), its value ( {@link Key#VALUE} ) and, for nodes with children, the json of its
 * children ( {@link Key#CHILDREN} ).
 * </p>
 *
 * @see Expression
 * @see Node
 */
@SuppressWarnings("deprecation")
public class ZSJSONizerVisitor {

    private static final Logger LOGGER = Logger.getLogger(ZSJSONizerVisitor.class.getName());

    private final Locale                locale;
    private final Workbook              workbook;

    /**
     * Sole constructor to create a visitor for expressions whose nodes have object with locale context as given by
     * <code>locale</code>.
     * <br /><br />
     * The <code>workbook</code> is used for deciding if a variable node is a {@link NodeType#NAMED_EXPRESSION} or a
     * reference.
     *
     * @param   locale
     *          The locale used for formatting constants and function names
     *
     * @param   workbook
     *          Workbook used for deciding whether the variable node is a {@link NodeType#NAMED_EXPRESSION} or a
     *          reference
     */
    public ZSJSONizerVisitor(final Locale locale, final Workbook workbook) {
        // The locale drives how numbers, booleans and function names are rendered. The workbook is
        // consulted only to tell named expressions from references.
        this.locale = locale;
        this.workbook = workbook;
    }

    /**
     * Shape: {"t":"ERR","v":{"n":errorValue}}. A parse error node instead uses "v" inside its
     * value object.
     */
    private static JsonObject getErrorNodeJson(String errorValue) {
        JsonObject errValObj = new JsonObject();
        errValObj.addProperty(Key.NAME.key(), errorValue);

        JsonObject errNodeObj = new JsonObject();
        errNodeObj.addProperty(Key.TYPE.key(), NodeType.ERROR.key());
        errNodeObj.add(Key.VALUE.key(), errValObj);

        return errNodeObj;
    }

    /**
     * Flattens nested range nodes depth-first into their variable nodes, in child order. Children
     * of any other type are dropped.
     */
    private static Collection<ASTVarNode> getLeafVarChildren(ASTRangeNode parent) {
        List<ASTVarNode> leaf = new LinkedList<>();

        int childrenCount = parent.jjtGetNumChildren();
        for (int i = 0; i < childrenCount; i++) {
            Node child = parent.jjtGetChild(i);

            if (child instanceof ASTVarNode) {
                final ASTVarNode valNode = ((ASTVarNode) child);
                leaf.add(valNode);
            }
            else if (child instanceof ASTRangeNode) {
                leaf.addAll(getLeafVarChildren((ASTRangeNode) child));
            }
        }

        return leaf;
    }

    private JsonArray getRefNodeChildrenJsonArray(ASTRangeNode node) {
        JsonArray childArray = new JsonArray();
        for (ASTVarNode child : getLeafVarChildren(node)) {
            JsonObject childJson = visitCellRefNode(child);
            childArray.add(childJson);
        }

        return childArray;
    }

    /**
     * Shape: {"t":"REF","v":{"r":{"v":row,"rMod":m},"c":{"v":col,"rMod":m}}}. Row and column modes
     * are independent, so $B2 gives "A" for the column and "R" for the row.
     */
    private JsonObject visitCellRefNode(final ASTVarNode varNode) {
        JsonObject rowJson = new JsonObject();
        rowJson.addProperty(Key.VALUE.key(), varNode.getRowValue());
        rowJson.addProperty(Key.REFERENCE_MODE.key(), varNode.isRowRelative() ? ReferenceMode.RELATIVE.key() : ReferenceMode.ABSOLUTE.key());

        JsonObject colJson = new JsonObject();
        colJson.addProperty(Key.VALUE.key(), varNode.getColValue());
        colJson.addProperty(Key.REFERENCE_MODE.key(), varNode.isColRelative() ? ReferenceMode.RELATIVE.key() : ReferenceMode.ABSOLUTE.key());

        JsonObject rangeValueJson = new JsonObject();
        rangeValueJson.add(Key.ROW.key(), rowJson);
        rangeValueJson.add(Key.COL.key(), colJson);

        JsonObject rangeJson = new JsonObject();
        rangeJson.addProperty(Key.TYPE.key(), NodeType.REF.key());
        rangeJson.add(Key.VALUE.key(), rangeValueJson);

        return rangeJson;
    }

    private JsonArray visitChildren(Node parent) {
        int childrenCount = parent.jjtGetNumChildren();

        JsonArray childArray = new JsonArray();

        for (int i = 0; i < childrenCount; i++) {
            JsonObject childJson = visitNode(parent.jjtGetChild(i));
            childArray.add(childJson);
        }

        return childArray;
    }

    private JsonObject visitNamedExpressionNode(final ASTVarNode varNode) {
        JsonObject valueJson = new JsonObject();
        valueJson.addProperty(Key.NAME.key(), varNode.getName());

        JsonObject namedExNodeJson = new JsonObject();
        namedExNodeJson.addProperty(Key.TYPE.key(), NodeType.NAMED_EXPRESSION.key());
        namedExNodeJson.add(Key.VALUE.key(), valueJson);

        return namedExNodeJson;
    }

    /**
     * Dispatch is by instanceof. ASTOpNode extends ASTFunNode, so the operator test must stay
     * ahead of the function test, or operators would be emitted as FUN nodes. Any other node type
     * throws IllegalArgumentException, which propagates out of toJson.
     */
    private JsonObject visitNode(Node n) {
        JsonObject nodeJson = null;
        if (n instanceof ASTConstant) {
            nodeJson = visit((ASTConstant) n);
        }
        else if (n instanceof ASTVarNode) {
            nodeJson = visit((ASTVarNode) n);
        }
        else if (n instanceof ASTOpNode) {
            nodeJson = visit((ASTOpNode) n);
        }
        else if (n instanceof ASTFunNode) {
            nodeJson = visit((ASTFunNode) n);
        }
        else if (n instanceof ASTRangeNode) {
            nodeJson = visit((ASTRangeNode) n);
        }
        else if (n instanceof ASTEmptyNode) {
            nodeJson = visit((ASTEmptyNode) n);
        }
        else if (n instanceof ASTArrayNode) {
            nodeJson = visit((ASTArrayNode) n);
        }
        else if(n instanceof ASTParseErrorNode) {
            nodeJson = visit((ASTParseErrorNode) n); 
        }
        else {
            throw new IllegalArgumentException(new StringBuilder("Illegal node type encountered ").append(n.getClass().getName()).toString());//No I18N
        }

        return nodeJson;
    }

    /**
     * A single cell reference is also emitted as a RANGE node, with exactly one REF child, so
     * consumers read cells and ranges the same way.
     */
    private JsonObject visitRefNode(final ASTVarNode varNode) {
        // a reference that is not sheet relative carries the asn of its sheet
        String asnName = varNode.isSheetRelative() ? null : varNode.getASN();
        JsonObject valueJson = new JsonObject();
        // When the reference is sheet relative, the asn property is present and holds JSON null
        // rather than being left out.
        valueJson.addProperty(Key.ASN.key(), asnName);

        JsonArray childrenAry = getRefNodeChildrenJsonArray(varNode);

        JsonObject refNode = new JsonObject();
        refNode.addProperty(Key.TYPE.key(), NodeType.RANGE.key());
        refNode.add(Key.VALUE.key(), valueJson);
        refNode.add(Key.CHILDREN.key(), childrenAry);

        return refNode;
    }

    /**
     * Formats numbers and booleans with the visitor's locale; any other value is returned as its string form.
     */
    public String formatValue(Object value) {
        // Anything other than a number or boolean goes through String.valueOf, so a null value
        // becomes the text "null".
        String formattedValue = String.valueOf(value);
        if (value instanceof Number) {
            formattedValue = Value.getInstance(Cell.Type.FLOAT, value).getValueString(locale);
        }
        else if (value instanceof Boolean) {
            formattedValue = Value.getInstance(Cell.Type.BOOLEAN, value).getValueString(locale);
        }
        return formattedValue;
    }

    /**
     * Returns the JSON corresponding to the JEP parse tree represented by expression.
     *
     * @param   expression
     *          Expression whose parse tree is converted in JSON format.
     *
     * @return  JSON representation of the underlying parse tree of expression.
     */
    public JsonObject toJson(Expression expression) {
        // Serialises the whole tree from the root. An unrecognised node type anywhere throws
        // IllegalArgumentException.
        return visitNode(expression.getNode());
    }

    public JsonObject visit(ASTConstant node) {
        // Value wrappers are unwrapped first, so the underlying string, number or boolean decides
        // the formatting.
        Object nodeValObj = node.getValue();
        if (nodeValObj instanceof Value) {
            nodeValObj = ((Value) nodeValObj).getValue();
        }
        String nodeValStr;
        if (nodeValObj instanceof String) {
            nodeValStr = String.valueOf(nodeValObj).replace("\"", "\\\"");
            // A string constant is emitted in double quotes, so hello becomes "hello". The
            // exception is a string containing the REF error string, which stays unquoted so it
            // reads as the error.
            if (!nodeValStr.contains(CellUtil.getErrorString(Cell.Error.REF))) {
                nodeValStr = "\"" + nodeValObj + "\"";
            }
        }
        else {
            nodeValStr = formatValue(nodeValObj);
        }

        JsonObject valueJson = new JsonObject();
        valueJson.addProperty(Key.VALUE.key(), nodeValStr);

        JsonObject constJson = new JsonObject();
        constJson.addProperty(Key.TYPE.key(), NodeType.CONSTANT.key());
        constJson.add(Key.VALUE.key(), valueJson);

        return constJson;
    }

    private JsonArray getRefNodeChildrenJsonArray(ASTVarNode node) {
        JsonArray childArray = new JsonArray();
        childArray.add(visitCellRefNode(node));

        return childArray;
    }

    private JsonObject visitRefNode(final ASTRangeNode rangeNode) {
        // a reference that is not sheet relative carries the asn of its sheet
        String asnName = rangeNode.isSheetRelative() ? null : rangeNode.getASN();
        JsonObject valueJson = new JsonObject();
        valueJson.addProperty(Key.ASN.key(), asnName);

        JsonArray childrenAry = getRefNodeChildrenJsonArray(rangeNode);

        JsonObject refNode = new JsonObject();
        refNode.addProperty(Key.TYPE.key(), NodeType.RANGE.key());
        refNode.add(Key.VALUE.key(), valueJson);
        refNode.add(Key.CHILDREN.key(), childrenAry);

        return refNode;
    }

    public JsonObject visit(ASTEmptyNode node) {
        // An empty argument becomes an ERROR node with an empty name.
        JsonObject nodeJson = getErrorNodeJson("");
        return nodeJson;
    }

    public JsonObject visit(ASTParseErrorNode node) {
        JsonObject valueJson = new JsonObject();
        // The unparsed formula text is stored under "v", not "n", unlike other error nodes.
        valueJson.addProperty(Key.VALUE.key(), node.getNonParsableFormulaString());

        JsonObject errJson = new JsonObject();
        errJson.addProperty(Key.TYPE.key(), NodeType.ERROR.key());
        errJson.add(Key.VALUE.key(), valueJson);

        return errJson;
    }

    public JsonObject visit(ASTArrayNode node) {
        JsonObject valueJson = new JsonObject();
        // Dimensions come from the node, and children follow in the node's child order.
        valueJson.addProperty(Key.ROW_DIMENSION.key(), node.getRowDimension());
        valueJson.addProperty(Key.COL_DIMENSION.key(), node.getColDimension());

        JsonArray childrenArray = visitChildren(node);

        JsonObject arrayJson = new JsonObject();
        arrayJson.addProperty(Key.TYPE.key(), NodeType.ARRAY.key());
        arrayJson.add(Key.VALUE.key(), valueJson);
        arrayJson.add(Key.CHILDREN.key(), childrenArray);

        return arrayJson;
    }

    public JsonObject visit(ASTFunNode node) {
        // Function names are upper-cased, and translated only for a locale other than the engine
        // default.
        String functionName = node.getName().toUpperCase();
        if (!EngineConstants.DEFAULT_LOCALE.equals(locale)) {
            functionName = LocaleUtil.getLocalizedFunctionName(functionName, locale);
        }

        JsonObject valueJson = new JsonObject();
        valueJson.addProperty(Key.NAME.key(), functionName);

        JsonArray childrenArray = visitChildren(node);

        JsonObject funJson = new JsonObject();
        funJson.addProperty(Key.TYPE.key(), NodeType.FUNCTION.key());
        funJson.add(Key.VALUE.key(), valueJson);
        funJson.add(Key.CHILDREN.key(), childrenArray);

        return funJson;
    }

    public JsonObject visit(ASTOpNode node) {
        // Operator symbols are emitted as they are, without localisation.
        String symbol = node.getOperator().getSymbol();

        JsonObject valueJson = new JsonObject();
        valueJson.addProperty(Key.SYMBOL.key(), symbol);

        JsonArray childrenArray = visitChildren(node);

        JsonObject opJson = new JsonObject();
        opJson.addProperty(Key.TYPE.key(), NodeType.OPERATOR.key());
        opJson.add(Key.VALUE.key(), valueJson);
        opJson.add(Key.CHILDREN.key(), childrenArray);

        return opJson;
    }

    public JsonObject visit(ASTRangeNode node) {
        // An invalid range is emitted as an ERROR node carrying the invalid range string instead
        // of coordinates.
        if (!node.isRangeValid()) {
            return getErrorNodeJson(CellUtil.getInvalidRangeString(node));
        }

        return visitRefNode(node);
    }

    public JsonObject visit(ASTVarNode node) {
        // Invalid variables become ERROR nodes carrying the raw name. A name defined in the
        // workbook is emitted as NME and never resolved into coordinates. Only a variable that is
        // not a name is treated as a cell reference.
        if (!node.isVariableValid()) {
            return getErrorNodeJson(node.getName());
        }

        if (node.getNamedExpression(workbook) != null) {
            return visitNamedExpressionNode(node);
        }

        return visitRefNode(node);
    }

    /**
     * Keys used in the JSON representation, kept short to reduce the transmitter payload size.
     */
    public enum Key {
        /**
         * These short strings are the wire format read by the receiving side. Changing one changes
         * the JSON every consumer parses.
         */
        TYPE("t"),//No I18N
        VALUE("v"),//No I18N
        CHILDREN("ch"),//No I18N
        NAME("n"),//No I18N
        SYMBOL("sym"),//No I18N
        ROW_DIMENSION("rDim"),//No I18N
        COL_DIMENSION("cDim"),//No I18N
        ASN("asn"),//No I18N
        ROW("r"),//No I18N
        COL("c"),//No I18N
        REFERENCE_MODE("rMod");//No I18N

        private final String key;

        private Key(String key) {
            this.key = key;
        }

        public String key() {
            return this.key;
        }
    }

    /**
     * Written as "A" or "R" under rMod, once for the row and once for the column of each REF node.
     */
    public enum ReferenceMode {
        /**
         * Denotes absolute mode [$B$2]
         */
        ABSOLUTE("A"),//NO I18N
        /**
         * Denotes relative mode [B2]
         */
        RELATIVE("R");//NO I18N

        private final String key;

        private ReferenceMode(String key) {
            this.key = key;
        }

        public String key() {
            return this.key;
        }
    }

    /**
     * Three-letter codes stored under "t". Like the keys, they are part of the wire format.
     */
    public enum NodeType {
        /**
         * An error node has its value string as invalid range, variable or distorted msg ( for ASTParseErrorNode )
         */
        ERROR("ERR"),//No I18N
        CONSTANT("CON"),//No I18N
        ARRAY("ARR"),//No I18N
        FUNCTION("FUN"),//No I18N
        OPERATOR("OPR"),//No I18N
        NAMED_EXPRESSION("NME"),//No I18N
        /**
         * This is the node type that is associated with the references ( sheet. co-ordinates-to-co-ordinates ).
         * <br />
         * Its value holds the asn of the sheet and its children are the {@link #REF} nodes of the cell co-ordinates.
         */
        RANGE("RNG"),//No I18N
        /**
         * This is the node type that is associated with a cell co-ordinate.
         * <br />
         * <i>This will never have any children representation ( not mandatory )</i>
         */
        REF("REF");//No I18N

        private final String key;

        private NodeType(String key) {
            this.key = key;
        }

        public String key() {
            return this.key;
        }
    }
}
