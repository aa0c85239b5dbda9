package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.TreeBasedIntegralSet;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.paste.CutPaste;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * Static helpers for range geometry, formula reference checks, merging range lists, protection and
 * borders. Row and column indices are zero-based, and end indices are inclusive throughout.
 */
public class RangeUtil{
    
    /**
     * A range counts as blank when no cell in it has a non-null value. Cells that do not exist
     * count as blank. The scan stops at the first value it finds.
     */
    static public boolean isBlankRange(Sheet sheet, int tlr, int tlc, int brr, int brc, boolean forExtensionEvaluation) {
        boolean isBlankRange=true;
        for(RangeIterator rangeExplorer= new RangeIterator(sheet, tlr, tlc, brr, brc, RangeIterator.IterationStartPositionEnum.TOP_LEFT, forExtensionEvaluation, false, false, true, false); rangeExplorer.hasNext(); ) {
            Cell cell=((ReadOnlyCell)rangeExplorer.next()).getCell();
            if(cell!=null && cell.getValue().getValue()!=null) {
                isBlankRange=false;
                break;
            }
        }
        return isBlankRange;
    }

    static public boolean isBorderNone(String existingBorder) {
        // Null is treated the same as "none", compared without case.
        return existingBorder==null || "none".equalsIgnoreCase(existingBorder);
    }

    /**
     * All four bounds are inclusive, so a cell on the edge of the range is inside.
     */
    static public boolean isCellInsideRange(int tlr, int tlc, int brr, int brc, int rowIndex, int columnIndex) {
        if(rowIndex<tlr || rowIndex>brr || columnIndex<tlc || columnIndex>brc) {
            return false;
        }
        return true;
    }

    /**
     * Resolves the reference as it would be seen from origCell, including its sheet. A reference
     * that cannot be evaluated counts as outside.
     */
    static public boolean isCellRefOutsideRange(ASTVarNode varNode, Cell origCell, Range range) {
        try {
            Sheet post=varNode.getVarSheet(origCell.getRow().getSheet());
            int posR = FormulaUtil.getVarRowIndex(varNode, origCell.getRowIndex());
            int posC = FormulaUtil.getVarColIndex(varNode, origCell.getColumnIndex());
            return !range.isMember(post, posR, posC);
        } catch (EvaluationException e) {
            return true;
        }
    }

    /**
     * Returns true when each edge of containedRange lies on or beyond the matching edge of
     * containingRange. Example: containedRange rows 0-9 with containingRange rows 2-5 gives true.
     */
    static public boolean isContainsRange(DataRange containingRange, DataRange containedRange) {
        return containedRange.getStartRowIndex() <= containingRange.getStartRowIndex() && 
                containedRange.getStartColIndex() <= containingRange.getStartColIndex() && 
                containedRange.getEndRowIndex() >= containingRange.getEndRowIndex() && 
                containedRange.getEndColIndex() >= containingRange.getEndColIndex();
    }

    /**
     * True as soon as any sheet hides data the user cannot reach. This covers a hidden sheet that
     * is protected or locked, or a hidden row or column inside a protected band.
     */
    static public boolean isHiddenDataLocked(Workbook wb, boolean isProtected, String user) {
        for (final Sheet sheet : wb.getSheets()) {
            if ((isProtected || sheet.isLocked(user)) && sheet.isHidden()) {
                return true;
            }
            TreeBasedIntegralSet rowSet = new TreeBasedIntegralSet();
            IntegralSet colSet = new TreeBasedIntegralSet();
            if (isProtected || sheet.isLocked(user)) {
                // A protected or locked sheet covers the whole grid: 65536 rows starting at 0 and
                // 256 columns starting at 0, given as start and count.
                rowSet.add(0, 65536);
                colSet.add(0, 256);
            }
            else {
                // Otherwise only ranges whose Protection does not authorize this user are added.
                // Their rows and columns are tracked separately, so every row of such a range is
                // checked across the whole sheet.
                sheet.getProtectionRangeMap().entrySet().stream()
                        .filter(entry -> isNotAuthorizedEntry(user, entry))
                        .map(Map.Entry::getValue)
                        .flatMap(List::stream)
                        .forEach(range -> addRangeExtents(rowSet, colSet, range));
            }
            for (final LinearIntegralRange r : rowSet.toLinearIntegralRangeSet()) {
                if (hasHiddenRowsIn(sheet, r.getStartInt(), r.getEndInt())) {
                    return true;
                }
            }
            for (final LinearIntegralRange c : colSet.toLinearIntegralRangeSet()) {
                if (hasHiddenColumnsIn(sheet, c.getStartInt(), c.getEndInt())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns a three-state answer. TRUE means both corners fall in merged areas. FALSE means
     * neither does, or the range is a single unmerged cell. Null means only one corner does.
     * Callers must handle null before unboxing.
     */
    static public Boolean isInMergedArea(final Sheet refSheet, final int tlr, final int tlc, final int brr, final int brc){
        List<DataRange> tlrList=refSheet.getCoveredArea(tlr, tlc, tlr, tlc);
        List<DataRange> brrList=refSheet.getCoveredArea(brr, brc, brr, brc);
        // Assumes getCoveredArea always returns at least one entry for a single cell.
        DataRange tlrMergeRange=tlrList.get(0);
        DataRange brrMergeRange=brrList.get(0);
        if(tlrMergeRange.isCell() && tlr==brr && tlc==brc){
            return false;
        }
        boolean isTlrPartOf=false, isBrrPartOf=false;
        if(!tlrMergeRange.isCell() && tlr>=tlrMergeRange.getStartRowIndex() && tlr<=tlrMergeRange.getEndRowIndex() && tlc>=tlrMergeRange.getStartColIndex() && tlc<=tlrMergeRange.getEndColIndex()){
            isTlrPartOf=true;
        }
        // If the bottom-right corner is inside the top-left corner's merge, it counts as part of
        // the same merge.
        if(brr>=tlrMergeRange.getStartRowIndex() && brr<=tlrMergeRange.getEndRowIndex() && brc>=tlrMergeRange.getStartColIndex() && brc<=tlrMergeRange.getEndColIndex()){
            isBrrPartOf=true;
        }else if(!brrMergeRange.isCell()){
            isBrrPartOf=true;
        }
        if(isTlrPartOf && isBrrPartOf){
            return true;
        }else if(!isTlrPartOf && !isBrrPartOf){
            return false;
        }
        return null;
    }

    /**
     * True when the ranges overlap but givenRange does not cover all of targetRange. A givenRange
     * lying wholly inside the target also gives true. Example with target rows and cols 1-5: given
     * 2-3 gives true, given 0-9 gives false, given 7-9 gives false.
     */
    static public boolean isPartOfRange(DataRange givenRange, DataRange targetRange){
        int targetRangeStartRowIndex=targetRange.getStartRowIndex();
        int targetRangeStartColIndex=targetRange.getStartColIndex();
        int targetRangeEndRowIndex=targetRange.getEndRowIndex();
        int targetRangeEndColIndex=targetRange.getEndColIndex();

        int givenRangeStartRowIndex=givenRange.getStartRowIndex();
        int givenRangeStartColIndex=givenRange.getStartColIndex();
        int givenRangeEndRowIndex=givenRange.getEndRowIndex();
        int givenRangeEndColIndex=givenRange.getEndColIndex();

        // returns true, if column is part of target column range && 
        // start row OR end row is part of target range
        if((givenRangeStartRowIndex>=targetRangeStartRowIndex && givenRangeStartRowIndex<=targetRangeEndRowIndex) || 
                (givenRangeEndRowIndex>=targetRangeStartRowIndex && givenRangeEndRowIndex<=targetRangeEndRowIndex)){
            // check any column is part of target column range OR start and end column extends from corner to corner to target range
            if((givenRangeStartColIndex>=targetRangeStartColIndex && givenRangeStartColIndex<=targetRangeEndColIndex) || 
                    (givenRangeEndColIndex>=targetRangeStartColIndex && givenRangeEndColIndex<=targetRangeEndColIndex) || 
                    (targetRangeStartColIndex>givenRangeStartColIndex && targetRangeEndColIndex<givenRangeEndColIndex)){
                // if start and end column extends from corner to corner to target range && start row and end row extends from corner to corner return false
                if((givenRangeStartColIndex<=targetRangeStartColIndex && givenRangeEndColIndex>=targetRangeEndColIndex) && 
                        (givenRangeStartRowIndex<=targetRangeStartRowIndex && givenRangeEndRowIndex>=targetRangeEndRowIndex)){
                    return false;
                }
                return true;
            }
        }else if((givenRangeStartColIndex>=targetRangeStartColIndex && givenRangeStartColIndex<=targetRangeEndColIndex) || 
                (givenRangeEndColIndex>=targetRangeStartColIndex && givenRangeEndColIndex<=targetRangeEndColIndex)){
            // check any row is part of target row range OR start and end row extends from corner to corner to target range
            if((givenRangeStartRowIndex>=targetRangeStartRowIndex && givenRangeStartRowIndex<=targetRangeEndRowIndex) || 
                    (givenRangeEndRowIndex>=targetRangeStartRowIndex && givenRangeEndRowIndex<=targetRangeEndRowIndex) ||
                    (targetRangeStartRowIndex>givenRangeStartRowIndex && targetRangeEndRowIndex<givenRangeEndRowIndex)){
                // if start and end row extends from corner to corner to target range && start column and end column extends from corner to corner return false
                if((givenRangeStartRowIndex<=targetRangeStartRowIndex && givenRangeEndRowIndex>=targetRangeEndRowIndex) && 
                        (givenRangeStartColIndex<=targetRangeStartColIndex && givenRangeEndColIndex>=targetRangeEndColIndex)){
                    return false;
                }
                return true;
            }
        }else{
            return false;
        }
        return false;
    }

    /**
     * The three lists are read in parallel by index, so properties and specialRangeTypes need at
     * least as many entries as sections. Null matches only null.
     */
    private static boolean isPropertyChanged(CellStyle newStyle, List<String> sections, List<String> properties, List<String> specialRangeTypes) {
        for(int i=0;i<sections.size();i++){
            String newVal=(String) newStyle.getStyleProperty(sections.get(i), properties.get(i));
            if((newVal!=null && !newVal.equals(specialRangeTypes.get(i))) || (newVal==null && specialRangeTypes.get(i)!=null)){
                return true;
            }
        }
        return false;
    }
    
    static public boolean isRangeContainsConditionalFormat(Range range) {
        if(range!=null) {
            Sheet sheet=range.getSheet();
            if(!sheet.getConditionalStyleMap().isEmpty()) {
                // Shortcut: if the sheet has any conditional format and the range is exactly the
                // used area, it counts as containing one. The used area is capped at 65536 rows
                // and 256 columns.
                if(range.getStartRowIndex()==0 && range.getStartColIndex()==0 && range.getEndRowIndex()==(Math.min(65536, sheet.getRowNum())-1) && range.getEndColIndex()==(Math.min(256, sheet.getColNum())-1)) {
                    return true;
                }
                for(ConditionalStyleObject obj : sheet.getConditionalStyleMap().values()) {
                    for(Range fromRange : obj.getSpecialRange().getRanges()) {
                        if(RangeUtil.intersection(range.toDataRange(), fromRange.toDataRange())!=null) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * A null sheet gives false. Each range parsed from sourceObj is passed to the five-argument
     * overload as JSON.
     */
    static public boolean isRangeHasLockedCells(final Sheet sheet, final JSONObject sourceObj, final String user) {
        if (sheet == null) {
            return false;
        }
        List<Range> ranges = ActionJsonUtil.getRangesinASheetFromJsonObject(sheet, sourceObj, false);
        if(ranges != null) {
            // checks ranges until one with locked cells is found
            for (Range range : ranges) {
                final JSONObject jsonRange = RangeUtil.getJSONRange(range);
                if (isRangeHasLockedCells(sheet, sourceObj, jsonRange, sheet.getAssociatedName(), user)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    static public boolean isRangeHasLockedRange(final Sheet sheet, final DataRange jsonRange, final String sheetName, final int type) {
        return false;
    }

    /**
     * Every var node below this range node, at any depth, must be sheet-relative. Other node types
     * are ignored, and a node with no children gives true.
     */
    public static boolean isSheetRelative(ASTRangeNode parent) {
        for(int i=0;i<parent.jjtGetNumChildren();i++){
            Node ch=parent.jjtGetChild(i);
            if(ch instanceof ASTVarNode){
                if(!((ASTVarNode) ch).isSheetRelative()){
                    return false;
                }
            }else if(ch instanceof ASTRangeNode){
                if(!isSheetRelative((ASTRangeNode) ch)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True if some valid reference is outside the range and has any relative part, or is inside
     * the range and has any absolute part. Invalid references never count.
     */
    static public boolean isTreeContainsRelRefsOutsideOrAbsRefsInsideRange(Node nd, Cell origCell, Range range) {
        if(nd instanceof ASTVarNode){
            ASTVarNode axvn = (ASTVarNode) nd;
            if(!axvn.isVariableValid()){
                return false;
            }
            boolean isOutside=isCellRefOutsideRange(axvn, origCell, range);
            boolean isAbsolute=!axvn.isSheetRelative() || !axvn.isRowRelative() || !axvn.isColRelative();
            // Holds when at least one of the sheet, row or column parts is relative.
            boolean isRow=axvn.isSheetRelative() || axvn.isRowRelative() || axvn.isColRelative();
            return isOutside?isRow:isAbsolute;
        }
        for(int i=0;i<nd.jjtGetNumChildren();i++){
            if(isTreeContainsRelRefsOutsideOrAbsRefsInsideRange(nd.jjtGetChild(i),origCell,range)){
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first, and stops at the first reference that is not sheet-relative.
     */
    static public boolean isTreeContainsSheetAbsoluteRefs(Node nd){
        if(nd instanceof ASTVarNode){
            ASTVarNode axvn = (ASTVarNode) nd;
            if(!axvn.isSheetRelative()){
                return true;
            }
            return false;
        }else{
            for(int i=0;i<nd.jjtGetNumChildren();i++){
                if(isTreeContainsSheetAbsoluteRefs(nd.jjtGetChild(i))){
                    return true;
                }
            }
        }
        return false;
    }
    
    private static boolean isNotAuthorizedEntry(final String extUser, final Map.Entry e) {
        final Protection p = (Protection) e.getKey();
        return !p.isAuthorized(extUser, false);
    }
    
    /**
     * IntegralSet.add takes a start and a count. Example: rows 3-7 give add(3, 5).
     */
    private static void addRangeExtents(final IntegralSet rowSet, final IntegralSet colSet, final Range r) {
        rowSet.add(r.getStartRowIndex(), r.getRowSize());
        colSet.add(r.getStartColIndex(), r.getColSize());
    }
    
    /**
     * Adds newRange to list, joining it with entries where possible. Returns true if it was
     * absorbed or joined, and false if it was appended unchanged. If newRange already lies inside
     * an entry, the list is left as it was.
     */
    static public boolean mergeAndAddDataRangeToList(DataRange newRange, List<DataRange> list)    {
        String newSheetName = newRange.getAssociatedSheetName();
        int newTlr=newRange.getStartRowIndex();
        int newTlc=newRange.getStartColIndex();
        int newBrr=newRange.getEndRowIndex();
        int newBrc=newRange.getEndColIndex();
        int sz=list.size();
        for(int i=0;i<sz;i++){
            DataRange dr=(DataRange)list.get(i);
            String sheetName = dr.getAssociatedSheetName();
            int tlr=dr.getStartRowIndex();
            int tlc=dr.getStartColIndex();
            int brr=dr.getEndRowIndex();
            int brc=dr.getEndColIndex();
            if(dr.isMember(newSheetName, newTlr, newTlc) && dr.isMember(newSheetName, newBrr, newBrc)) {
                return true;
            }
            // Entries inside newRange are dropped. The index is stepped back so the entry that
            // moves into slot i is not skipped.
            if(newRange.isMember(sheetName, tlr, tlc) && newRange.isMember(sheetName, brr, brc)){
                list.remove(i);
                i--;
                sz = list.size();
                continue;
            }
            // With the same columns, ranges that overlap or touch vertically become one. Example:
            // entry rows 5-9 and new rows 0-4 give rows 0-9, because 4 >= 5-1.
            if( (newTlc==tlc && newBrc==brc)){
                if(newBrr>=tlr-1 && newBrr<=brr) {
                    list.remove(i);
                    newRange=new DataRange(newRange.getAssociatedSheetName(), newTlr, newTlc, brr, newBrc);
                    // The grown range is re-added from the start, so it can absorb or join further
                    // entries that now touch it.
                    mergeAndAddDataRangeToList(newRange, list);
                    return true;
                }else if(newTlr<=brr+1 && newTlr>=tlr) {
                    list.remove(i);
                    newRange=new DataRange(newRange.getAssociatedSheetName(), tlr, newTlc, newBrr, newBrc);
                    mergeAndAddDataRangeToList(newRange, list);
                    return true;
                }
            }else if( (newTlr==tlr && newBrr==brr)){
                if(newBrc>=tlc-1 && newBrc<=brc){
                    list.remove(i);
                    newRange=new DataRange(newRange.getAssociatedSheetName(), newTlr, newTlc, newBrr, brc);
                    mergeAndAddDataRangeToList(newRange, list);
                    return true;
                }else if(newTlc<=brc+1 && newTlc>=tlc) {
                    list.remove(i);
                    newRange=new DataRange(newRange.getAssociatedSheetName(), newTlr, tlc, newBrr, newBrc);
                    mergeAndAddDataRangeToList(newRange, list);
                    return true;
                }
            }
        }
        list.add(newRange);
        return false;
    }

    
    /**
     * Same rules as mergeAndAddDataRangeToList, but membership is checked by Sheet rather than
     * sheet name.
     */
    static public boolean mergeAndAddRangeToList(Range newRange, List<Range> list)    {
        Sheet newSheet = newRange.getSheet();
        int newTlr=newRange.getStartRowIndex();
        int newTlc=newRange.getStartColIndex();
        int newBrr=newRange.getEndRowIndex();
        int newBrc=newRange.getEndColIndex();
        int sz=list.size();
        for(int i=0;i<sz;i++){
            Range range=(Range)list.get(i);
            Sheet sheet = range.getSheet();
            int tlr=range.getStartRowIndex();
            int tlc=range.getStartColIndex();
            int brr=range.getEndRowIndex();
            int brc=range.getEndColIndex();
            if(range.isMember(newSheet, newTlr, newTlc) && range.isMember(newSheet, newBrr, newBrc)) {
                return true;
            }
            if(newRange.isMember(sheet, tlr, tlc) && newRange.isMember(sheet, brr, brc)){
                list.remove(i);
                i--;
                sz = list.size();
                continue;
            }
            if( (newTlc==tlc && newBrc==brc)){
                if(newBrr>=tlr-1 && newBrr<=brr) {
                    list.remove(i);
                    newRange=new Range(newRange.getSheet(), newTlr, newTlc, brr, newBrc);
                    mergeAndAddRangeToList(newRange, list);
                    return true;
                }else if(newTlr<=brr+1 && newTlr>=tlr) {
                    list.remove(i);
                    newRange=new Range(newRange.getSheet(), tlr, newTlc, newBrr, newBrc);
                    mergeAndAddRangeToList(newRange, list);
                    return true;
                }
            }else if( (newTlr==tlr && newBrr==brr)){
                if(newBrc>=tlc-1 && newBrc<=brc){
                    list.remove(i);
                    newRange=new Range(newRange.getSheet(), newTlr, newTlc, newBrr, brc);
                    mergeAndAddRangeToList(newRange, list);
                    return true;
                }else if(newTlc<=brc+1 && newTlc>=tlc) {
                    list.remove(i);
                    newRange=new Range(newRange.getSheet(), newTlr, tlc, newBrr, newBrc);
                    mergeAndAddRangeToList(newRange, list);
                    return true;
                }
            }
        }
        list.add(newRange);
        return false;
    }

    /**
     * Builds a new list and leaves collection unchanged. Ranges are folded in the collection's
     * iteration order, which can affect how the result is split.
     */
    static public List<Range> mergeRanges(Collection<Range> collection){
        ArrayList<Range> cover = new ArrayList<>();
        for(Range range : collection){
            mergeAndAddRangeToList(range, cover);
        }
        return cover;
    }

    /**
     * Scans from the top-left and cut-pastes the first non-empty cell into (tlr, tlc). Nothing
     * moves if the range is empty or its first non-empty cell is already the top-left.
     */
    public static void movefirstNonEmptyCellIntoFirstCell(Sheet sheet, int tlr, int tlc, int brr, int brc){
        RangeIterator rangeExplorer= new RangeIterator(sheet, tlr, tlc, brr, brc, RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, true, false, true, false);
        ReadOnlyCell nonEmptyCell=null;
        while(rangeExplorer.hasNext()) {
            ReadOnlyCell cell = (ReadOnlyCell)rangeExplorer.next();
            if(cell.getCell()!=null && !Value.EMPTY_VALUE.equals(cell.getCell().getValue())) {
                nonEmptyCell = cell;
                break;
            }
        }
        if(nonEmptyCell!=null){
            if(nonEmptyCell.getRowIndex()!=tlr || nonEmptyCell.getColIndex()!=tlc){
                CutPaste cp= new CutPaste(new Range(sheet, nonEmptyCell.getRowIndex(), nonEmptyCell.getColIndex(), nonEmptyCell.getRowIndex(), nonEmptyCell.getColIndex()), sheet.getCell(tlr, tlc));
                cp.paste();
            }
        }
    }

    
    /**
     * Expects the first two children to be ASTVarNode, and a cast failure is thrown otherwise. The
     * result is 0, 1 or 2.
     */
    public static int numNodesOutsideRange(ASTRangeNode parent, Cell origCell, Range refRange){
        int res=0;
        if(isCellRefOutsideRange((ASTVarNode) parent.jjtGetChild(0),origCell,refRange)){
            res++;
        }
        if(isCellRefOutsideRange((ASTVarNode) parent.jjtGetChild(1),origCell,refRange)){
            res++;
        }
        return res;
    }

    static public void protectRange(final Sheet sheet, final int top, final int left, final int bottom, final int right, final EnumMap enumMap){
        // The named-expression flag is set before any change to the protection map.
        sheet.getWorkbook().setIsNamedExpressionChanged(true);
        Range selectedRange = new Range(sheet, top, left, bottom, right);
        // Existing locked ranges are removed for the selection before it is stored under the new
        // Protection.
        sheet.removeLockedRanges(selectedRange);
        Protection protector=new Protection(enumMap);
        // The list is looked up with a new Protection built from enumMap. It is created and stored
        // on first use, and later ranges are appended to it.
        List<Range> ranges=sheet.getProtectionRangeMap().get(protector);
        if(ranges==null){
            ranges = new ArrayList<>();
            sheet.getProtectionRangeMap().put(protector, ranges);
        }
        ranges.add(selectedRange);
    }
    
    /**
     * Clears the border of the neighbouring cells that faces this range. Code 25 clears all four
     * sides. Otherwise 16 clears the row above, 13 the column to the left, 17 the row below, and
     * 14 the column to the right.
     */
    private static void removeAdjacentBorders(Sheet sh, int tr, int lc, int br, int rc, int border) throws IllegalArgumentException{
        if(border==25 || border==16){ 
            // Each neighbour is touched only if it lies in the grid, which is rows 0-65535 and
            // columns 0-255.
            if(tr>0){
                int brow=tr-1;
                int erow=brow;
                setCellStyleProperty(sh,brow,lc,erow, rc, "CellStyle","borderBottom","none");
            }
        }
        if(border==25 || border==13){ 
            if(lc>0){
                int rcol=lc-1;
                int lcol=rcol;
                setCellStyleProperty(sh,tr,rcol,br,lcol,"CellStyle","borderRight","none");
            }
        }
        if(border==25 || border==17){ 
            if(br<65535){
                int trow=br+1;
                int erow=trow;
                setCellStyleProperty(sh,trow,lc,erow,rc,"CellStyle","borderTop","none");
            }
        }
        if(border==25 || border==14){ 
            if(rc<255){
                int lcol=rc+1;
                int rcol=lcol;
                setCellStyleProperty(sh,tr,lcol,br,rcol,"CellStyle","borderLeft","none");
            }
        }
    }
    
    /**
     * Same layout and grid limits as removeAdjacentBorders, but it writes borderStyle onto the
     * facing side of each neighbour.
     */
    private static void replicateAdjacentBorders(Sheet sh, int tr, int lc, int br, int rc, int border, String borderStyle){
        if(border==25 || border==16){
            if(tr>0){
                int brow=tr-1;
                int erow=brow;
                setCellStyleProperty(sh,brow,lc,erow,rc,"CellStyle","borderBottom",borderStyle);
            }
        }
        if(border==25 || border==13){ 
            if(lc>0){
                int rcol=lc-1;
                int lcol=rcol;
                setCellStyleProperty(sh,tr,rcol,br,lcol,"CellStyle","borderRight",borderStyle);
            }
        }
        if(border==25 || border==17){ 
            if(br<65535){
                int trow=br+1;
                int erow=trow;
                setCellStyleProperty(sh,trow,lc,erow,rc,"CellStyle","borderTop",borderStyle);
            }
        }
        if(border==25 || border==14){ 
            if(rc<255){
                int lcol=rc+1;
                int rcol=lcol;
                setCellStyleProperty(sh,tr,lcol,br,rcol,"CellStyle","borderLeft",borderStyle);
            }
        }
    }
    
}
