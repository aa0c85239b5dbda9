/*
 * A Predicate that compares each element against a fixed operand string. The caseIndex chooses
 * both the comparison and the element's cast type: 0 and the default take a Map.Entry, 1 takes a
 * TabInfo, 2 a String and 3 a Range. The default branch covers every index other than 0 to 3.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.action.VirtualTable;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.Map;
import java.util.function.Predicate;

public final class SelectorPredicate implements Predicate {

    public final int caseIndex;

    /**
     * Passed as the first argument in every case and unchanged across all tested elements.
     */
    public final String operand;

    public SelectorPredicate(String operand, int caseIndex) {
        this.caseIndex = caseIndex;
        this.operand = operand;
    }

    @Override
    public final boolean test(Object item) {

        switch (caseIndex) {
            case 0: {
                final Map.Entry entry = (Map.Entry) item;

                return (ActionExecutor.isNonCachedTabForUser(operand, entry));
            }
            case 1: {
                return UserProfile.matchesWmsRawSessionId(operand, (TabInfo) item);
            }
            case 2: {
                return VirtualTable.HeaderElement.equalsIgnoreCase(operand, (String) item);
            }
            case 3: {
                return ActionJsonUtil.isRangeOnSheet(operand, (Range) item);
            }
            default: {
                final Map.Entry entry = (Map.Entry) item;

                return (RangeUtil.isEntryForSheet(operand, entry));
            }
        }
    }

}
