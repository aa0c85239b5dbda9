/*
 * Packs many unrelated element tests into one Predicate class. The caseIndex given at construction
 * picks which static or instance check runs on each tested element, and the element is cast to the
 * type that check expects. Cases 0 through 23 are listed explicitly, and every other value,
 * including negatives, falls to the default, which treats the element as a JSONObject for
 * RecastAction.isMouldAction. The casts only run inside test, so pairing a caseIndex with a stream
 * of the wrong element type shows up as ClassCastException while filtering, not at construction.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.actions.findAndReplace.Find;
import com.adventnet.zoho.websheet.model.ext.functions.Unique;
import com.adventnet.zoho.websheet.model.paste.CutPaste;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.util.EmptyCellPredicates;
import com.adventnet.zoho.websheet.model.util.MessagePropagator;
import com.adventnet.zoho.websheet.model.writer.xlsx.pivotTable.PivotTableToXML;
import com.zoho.sheet.action.RecastAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.sf.json.JSONObject;

public final class IndexedPredicate implements Predicate {

    /**
     * Fixed for the instance's lifetime, so the same index must match the element type of every
     * stream the predicate is used on.
     */
    public final int caseIndex;

    public IndexedPredicate(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final boolean test(Object item) {

        // Cases group by element type: 0 and 10 take TabInfo; 1 and 2 take Integer; 3 and 21 take
        // Map.Entry; 4 to 9, 19 and 20 take Cell; 11 and 12 take Sheet; 13 and 14 take ArrayList;
        // 15 takes ReadOnlyCell; 16 takes List; 17 takes Long; 22 and 23 take PivotField.
        switch (caseIndex) {
            case 0: {
                return ActionExecutor.hasNonCachedTabWithRsid((TabInfo) item);
            }
            case 1: {
                return ActionManager.filterIndex((Integer) item);
            }
            case 2: {
                return ActionManager.filterIndexValue((Integer) item);
            }
            case 3: {
                return CompoundValue.Builder.acceptEntry((Map.Entry) item);
            }
            case 4: {
                return Sheet.isFilterFormulaCell((Cell) item);
            }
            case 5: {
                return Sheet.isStockFormulaCell((Cell) item);
            }
            case 6: {
                return Sheet.hasDynamicFormulaCell((Cell) item);
            }
            case 7: {
                return Sheet.isFilterFunctionCell((Cell) item);
            }
            case 8: {
                return Sheet.isDynamicDependentFormulaCell((Cell) item);
            }
            case 9: {
                return Sheet.isRecalculateFormulaCell((Cell) item);
            }
            case 10: {
                return UserProfile.hasWmsRawSessionId((TabInfo) item);
            }
            case 11: {
                // Cases 11 and 12 call instance methods on the Sheet itself rather than a static
                // helper, so a null element throws NullPointerException here.
                return ((Sheet) item).hasStockFormulaCells();
            }
            case 12: {
                return ((Sheet) item).hasDynamicFormulaCells();
            }
            case 13: {
                return Find.hasItems((ArrayList) item);
            }
            case 14: {
                return Find.hasResults((ArrayList) item);
            }
            case 15: {
                return Find.isNonNullCell((ReadOnlyCell)item);
            }
            case 16: {
                return Find.isListNotEmpty((List)item);
            }
            case 17: {
                return Unique.isExpired((Long)item);
            }
            case 18: {
                // The only case that hands the element on without a cast.
                return CutPaste.containsVarNodeFormula(item);
            }
            case 19: {
                return EmptyCellPredicates.isCellEmpty((Cell) item);
            }
            case 20: {
                return EmptyCellPredicates.hasEmptyValue((Cell) item);
            }
            case 21: {
                Map.Entry entry = (Map.Entry) item;
                return (MessagePropagator.isCachedTab(entry));
            }
            case 22: {
                return PivotTableToXML.isRowOriented((PivotField) item);
            }
            case 23: {
                return PivotTableToXML.isColumnOriented((PivotField) item);
            }
            default: {
                JSONObject mould = (JSONObject) item;

                return RecastAction.isMouldAction(mould);
            }
        }
    }

}
