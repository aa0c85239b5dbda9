/*
 * Conditional-format rule that pairs a condition expression, held by Condition, with the style to
 * apply when the condition holds: a CellStyle for sheet conditional formats or a NumberStyle for
 * conditional number formats. updateConditionalStyle walks a reference cell's repeated block and
 * calls getResult to evaluate the expression. A matching style is wrapped in a CellStyleHolder and
 * recorded through setConditionalStyleResult in a map keyed by cell position. The other methods
 * build the parallel XML attribute and value arrays for the rule, and equals and hashCode both
 * treat a null style as the empty cell style so they stay consistent.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.Condition;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry.Entry_Type;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse.CellObject;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse.ConditionalStyleCellStyles;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator.ConditionType;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.adventnet.zoho.websheet.model.writer.XMLWriter;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.parser.Node;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class MapStyle extends Condition implements ConditionalStyle {

    /**
     * Holds either a CellStyle or a NumberStyle; toString, getResult and the writer methods cast
     * it to one of these, and isMemberOfNumberStyle tells which one it is.
     */
    private Object applyStyle;
    
    
    
    @Override
    public MapStyle clone() {
        MapStyle map = (MapStyle) super.clone();
        return map;
    }

    /**
     * Only a CellStyle is looked up again, by its style name, so the copy refers to the target
     * workbook's instance; any other style stays as super.absoluteClone left it.
     */
    @Override
    public ConditionalStyle absoluteClone(Workbook workbook) {
        MapStyle map = (MapStyle) super.absoluteClone();
        Object style = this.applyStyle;
        // Re-resolve the cell style against the target workbook
        if (style instanceof CellStyle) {
            map.applyStyle = workbook.getCellStyle(((CellStyle) style).getStyleName());
        }
        return map;
    }
    
    /**
     * Exposes the whole condition as a single FORMULA entry that wraps the expression.
     */
    @Override
    public List<ConditionalFormatEntry> getConditionalStyleEntries() {
        ConditionalFormatEntry conditionalFormatEntry = new ConditionalFormatEntry( Entry_Type.FORMULA , getExpression());
        return Arrays.asList(conditionalFormatEntry);
    }
    
    /**
     * Reports false for any given styles.
     */
    @Override
    public boolean isConditionalStyleExists(ConditionalStyleCellStyles cellStyles) {
        return false;
    }

    
    /**
     * Fills cellStylesVsStyleValues for the block covered by referenceCell and always returns
     * false. With a FORMULA condition every cell of the block is evaluated on its own; otherwise
     * only the top-left cell is evaluated and its outcome is copied to the rest. For a cell at row
     * 2, column 3 repeated 2 rows by 3 columns, the formula case evaluates six cells (rows 2-3,
     * columns 3-5), while the other case evaluates (2,3) once and spreads the result to the five
     * others.
     */
    @Override
    public boolean updateConditionalStyle(Sheet sheet, ReadOnlyCell referenceCell, ConditionalStyleObject conditionalStyleObject, 
            long r, int c, Map<CellObject, ConditionalStyleCellStyles> cellStylesVsStyleValues,  boolean convertAllEntries) {
        
        // The type is read from the MapStyle held by conditionalStyleObject, not from this
        // instance.
        ConditionType conditionType = ((MapStyle) conditionalStyleObject.getConditionalStyle()).getConditionType();
        boolean isFormulaType = conditionType == ConditionType.FORMULA;
        int noOfRowsRepeated = 1;
        int noOfColsRepeated = 1;
        // Only formula conditions widen the loops; otherwise both counts stay 1, so the loops
        // below run once.
        if(isFormulaType)
        {
            noOfRowsRepeated = referenceCell.getRowsRepeated();
            noOfColsRepeated = referenceCell.getColsRepeated();
        }

        for(int currentRow = referenceCell.getRowIndex() ; currentRow < ( referenceCell.getRowIndex() + noOfRowsRepeated) ; currentRow++ ) {
            for(int currentCol = referenceCell.getColIndex() ; currentCol < ( referenceCell.getColIndex() + noOfColsRepeated) ; currentCol++ ) {
                // A fresh Cell at the loop position gives the evaluator the coordinates to
                // evaluate the expression against.
                Cell cell = new CellImpl(new Row(sheet, currentRow), new Column(sheet, currentCol));
                CellObject cellObj = new CellObject(currentRow, currentCol);
                
                ConditionalStyleCellStyles conditionalStyleCellStyles = cellStylesVsStyleValues.get(cellObj);

                Object result = getResult(cell, conditionalStyleObject);
                // The style is wrapped because setConditionalStyleResult casts its argument to
                // CellStyleHolder.
                if (result != null) {
                    CellStyleHolder cellStyleHolder = new CellStyleHolder((CellStyle) result, false);
                    result = cellStyleHolder;
                }

                // Without convertAllEntries, a non-matching cell gets no map entry, and in the
                // non-formula case the spread below is skipped as well.
                if (!convertAllEntries && result == null) {
                    continue;
                }

                // An entry is created once per cell. With convertAllEntries it starts from the
                // sheet's own style, and the content colour of an existing cell is kept as the
                // pattern text colour.
                if (conditionalStyleCellStyles == null) {
                    conditionalStyleCellStyles = new ConditionalStyleCellStyles();
                    if (convertAllEntries) {
                        CellStyle cellStyle = sheet.getCellStyleReadOnly(currentRow, currentCol);
                        conditionalStyleCellStyles.setCellStyle(cellStyle);
                    }
                    cellStylesVsStyleValues.put(cellObj, conditionalStyleCellStyles);
                    ReadOnlyCell readOnlyCell = sheet.getReadOnlyCell(currentRow, currentCol);
                    Cell instantiatedCell = readOnlyCell.getCell();
                    if (instantiatedCell != null) {
                        String contentColor = instantiatedCell.getContentColor();
                        conditionalStyleCellStyles.setPatternTextColor(contentColor);
                    }

                }
                if (result != null) {
                    setConditionalStyleResult(conditionalStyleCellStyles, result);
                }

                // This is read after the entry exists, so the spread below copies the top-left
                // cell's colour into the entries it creates.
                String colorString = conditionalStyleCellStyles.getPatternTextColor();

                // Non-formula conditions spread the result over the whole repeated block
                if (!isFormulaType) {
                    for (int currRowIndex = currentRow; currRowIndex < (referenceCell.getRowsRepeated() + currentRow); currRowIndex++) {
                        for (int currColIndex = currentCol; currColIndex < (referenceCell.getColsRepeated() + currentCol); currColIndex++) {
                            // The top-left cell was already handled above.
                            if (currRowIndex == currentRow && currColIndex == currentCol) {
                                continue;
                            }
                            CellObject currCellObj = new CellObject(currRowIndex, currColIndex);
                            ConditionalStyleCellStyles currConditionalStyleCellStyles = cellStylesVsStyleValues.get(currCellObj);
                            if (currConditionalStyleCellStyles == null) {
                                currConditionalStyleCellStyles = new ConditionalStyleCellStyles();
                                if (convertAllEntries) {
                                    CellStyle cellStyle = sheet.getCellStyleReadOnly(currRowIndex, currColIndex);
                                    currConditionalStyleCellStyles.setCellStyle(cellStyle);
                                }
                                cellStylesVsStyleValues.put(currCellObj, currConditionalStyleCellStyles);
                                if (colorString != null) {
                                    currConditionalStyleCellStyles.setPatternTextColor(colorString);
                                }
                            }
                            // The same holder instance is added to every cell in the block.
                            if (result != null) {
                                setConditionalStyleResult(currConditionalStyleCellStyles, result);
                            }
                        }

                    }
                }
            }} 
        
        return false;
    }
    
    /**
     * Evaluates the expression against cell with the shared evaluator and unwraps a Value result.
     * Only a Boolean, Date or Number whose numeric value is non-zero selects the style; a zero, a
     * text or null result, or an EvaluationException, all give null.
     */
    @Override
    public Object getResult(Cell cell, ConditionalStyleObject conditionalStyleObject) {
        try {
            Node n = getExpression().getNode();
            Object evaluate = ((ZSEvaluator) Workbook.getJepForOtherActions().getEvaluator()).evaluate(n, cell, false, false);
            if(evaluate instanceof Value){
                evaluate=((Value)evaluate).getValue();
            }
            if((evaluate instanceof Boolean || evaluate instanceof  Date || evaluate instanceof Number) && FunctionUtil.objectToNumber(evaluate).doubleValue() != 0 ){
                return (CellStyle) this.getApplyStyle();
            }
        }
        catch (EvaluationException ex) {}     
        return null;
    }
    
    @Override
    public boolean hasFormulaEntry() {
        return isFormulaType();
    }
    
    @Override
    public boolean hasPercentileEntry() {
        return false;
    }
    
    /**
     * oldFormatteObject must be a CellStyleHolder; it is appended to the cell's conditional-format
     * styles.
     */
    @Override
    public void setConditionalStyleResult(ConditionalStyleCellStyles conditionalStyleCellStyles, Object oldFormatteObject) {
        CellStyleHolder cellStyleHolder = (CellStyleHolder) oldFormatteObject;
        conditionalStyleCellStyles.addCfCellStyles(cellStyleHolder);
    }
    
    /**
     * Replaces the style directly, without looking it up in a workbook or adding it to one.
     */
    public void changeApplyStyleFromWriter(Object updatedStyle) {
        this.applyStyle = updatedStyle;
    }

    /**
     * The style is looked up by name first; a cell style is then looked up by display name. A missing number
     * style throws. A missing cell style is replaced by a new empty CellStyle added to the
     * workbook, so applyStyle is never null once this constructor returns.
     */
    public MapStyle( Workbook workbook , String name, String condition, String cellStyleOrNumberStyle, boolean isNumberStyle)
    {
        super(workbook, name, condition);
        Object styleToApply;
        if (isNumberStyle) {
            styleToApply = workbook.getNumberStyle(cellStyleOrNumberStyle);
        } else {
            styleToApply = workbook.getCellStyle(cellStyleOrNumberStyle);
        }

        if (styleToApply == null && !isNumberStyle) {
            styleToApply = workbook.getCellStyleByDisplayName(cellStyleOrNumberStyle);
        }
        this.applyStyle = styleToApply;

        if (this.applyStyle == null) {
            if (isNumberStyle) {
                throw new IllegalArgumentException("Cannot find NumberStyle for : " + name + " : " + cellStyleOrNumberStyle);
            }
            LOGGER.log(Level.INFO, "Unable to create MapStyle for {0} : {1}", new Object[]{name, cellStyleOrNumberStyle});
            CellStyle defaultStyle = new CellStyle();
            workbook.addCellStyle(defaultStyle);
            this.applyStyle = defaultStyle;
        }
    }
    
    /**
     * These attribute names match getCFValues by position: style name, condition, base cell
     * address.
     */
    private String[] getCFAttributes() {
        return new String[]{"calcext:apply-style-name", "calcext:value", "calcext:base-cell-address"};
    }

    /**
     * The style's display name is passed to Utility.masknull together with its style name. The
     * base address is the reference to row 0, column 0 of the workbook's first sheet.
     */
    private String[] getCFValues(Workbook refWorkbook) {
        int sheetNo = 0;
        Sheet sheet = refWorkbook.getSheet(sheetNo);
        String condit = getConditionToWrite(refWorkbook);
        String[] values = new String[]{Utility.masknull(((CellStyle) getApplyStyle()).getDisplayName(), ((CellStyle) getApplyStyle()).getStyleName()), condit, CellUtil.getCellReference(sheet, 0, 0, true, true, true)};
        return values;
    }

    public String[] getDateAttributes(Workbook refWorkbook) {
        return new String[]{"calcext:style", "calcext:date"};
    }

    /**
     * Pairs with getDateAttributes by position: the style name first, then the condition text from
     * getConditionToWrite.
     */
    public String[] getDateValues(Workbook refWorkbook) {
        String style = ((CellStyle) getApplyStyle()).getStyleName();
        String date = getConditionToWrite(refWorkbook);
        String[] values = new String[]{style, date};
        return values;
    }

    /**
     * Two rules differ if only one of them applies a NumberStyle, or if Condition.equals differs.
     * Cell styles are compared with a null style treated as CellStyle.EMPTY_CELLSTYLE; number
     * styles are compared null-safely.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj instanceof MapStyle == false) {
            return false;
        }
        MapStyle ms = (MapStyle) obj;
        if (this.isMemberOfNumberStyle() != ms.isMemberOfNumberStyle()) {
            return false;
        }
        if (super.equals(ms)) {
            Object style1 = this.getApplyStyle();
            Object style2 = ms.getApplyStyle();
            if(style1 == style2){
                return true;
            }
            if (!isMemberOfNumberStyle()) {
                if (style1 == null) {
                    style1 = CellStyle.EMPTY_CELLSTYLE;
                }
                if (style2 == null) {
                    style2 = CellStyle.EMPTY_CELLSTYLE;
                }
                CellStyle cellStyle1 = (CellStyle) style1;
                return cellStyle1.equals(style2);
            } else if ((style1 == null) ? (style2==null) : style1.equals(style2)) {
                return true;
            }
        }
        return false;
    }

    public boolean isMemberOfNumberStyle() {
        return this.applyStyle instanceof NumberStyle;
    }

    public String[] getNumberStyleAttributes() {
        return new String[]{"style:apply-style-name", "style:condition", "style:base-cell-address"};
    }

    /**
     * Matches getNumberStyleAttributes by position. It casts the style to NumberStyle and uses row
     * 0, column 0 of the first sheet as the base cell address.
     */
    public String[] getNumberStyleValues(Workbook refWorkbook) {
        int sheetNo = 0;
        Sheet sheet = refWorkbook.getSheet(sheetNo);
        String tmpExpression = getConditionToWrite(refWorkbook);
        String[] values = new String[]{((NumberStyle) getApplyStyle()).getStyleName(), tmpExpression, CellUtil.getCellReference(sheet, 0, 0, true, true, true)};
        return values;
    }
    
    
    /**
     * Emits one calcext:condition element from the CF attribute and value arrays; writeStyle and
     * isTarget are not used.
     */
    @Override
    public String getStyleXML(Workbook wb, boolean writeStyle, boolean isTarget) {
        return XMLWriter.createStartTagClose("calcext:condition", getCFAttributes(), getCFValues(wb), true); // No I18N
    }
    
    public Object getApplyStyle() {
        return this.applyStyle;
    }

    /**
     * Starts from 111 plus Condition's hash, then adds the style hash to 37 times that sum. A null
     * style hashes as CellStyle.EMPTY_CELLSTYLE, which matches equals.
     */
    public int hashCode() {
        int hash  = 111;
        int baseVal = super.hashCode();
        hash += baseVal;
        Object style = this.applyStyle;
        if (style == null) {
            style = CellStyle.EMPTY_CELLSTYLE;
        }
        int valHash = style.hashCode();
        return valHash + 37*hash;
    }
    
    /**
     * Prints the style name, then " = ", then Condition's text.
     */
    public String toString() {
        StringBuilder buff = new StringBuilder();
        String styleVal;
        if (this.applyStyle instanceof CellStyle) {
            styleVal = ((CellStyle)this.applyStyle).getStyleName();
        }
        else {
            styleVal = ((NumberStyle)this.applyStyle).getStyleName();
        }
        buff.append(styleVal).append(" = ").append(super.toString());
        return buff.toString();
    }
    
    /**
     * Registers cellStyle with the sheet's workbook as a cell style or a number style before
     * storing it; anything else, including null, is rejected.
     */
    public MapStyle(ConditionType conditionType,int elementPriority, String conditionVal, Object cellStyle, Sheet sheetFrom, int sheetIndex, int priority) {
        super(sheetFrom, sheetIndex, priority, conditionType, elementPriority, conditionVal);
        if (cellStyle instanceof CellStyle)
        {
            sheetFrom.getWorkbook().addCellStyle((CellStyle) cellStyle);
        }
        else if (cellStyle instanceof NumberStyle)
        {
            sheetFrom.getWorkbook().addNumberStyle((NumberStyle) cellStyle );
        }
        else
        {
            throw new IllegalArgumentException("Apply Cell should be either CellStyle or Numberstyle and not null..."); // No I18N
        }

        this.applyStyle = cellStyle;
    }
}
