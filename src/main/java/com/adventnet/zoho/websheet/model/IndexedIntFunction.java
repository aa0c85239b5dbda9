/*
 * Maps an int to a result using one of two lookups chosen by caseIndex. The start index is fixed
 * at construction, and the int passed to apply is used as the second index.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.actions.findAndReplace.Find;

import java.util.function.IntFunction;
import java.util.function.ToIntBiFunction;

public final class IndexedIntFunction implements IntFunction {

    public final int start;
    
    public final int caseIndex;
    
    public final Object source;
    
    public IndexedIntFunction(Object source, int start, int caseIndex) {
    
        this.caseIndex = caseIndex;
        
        this.source = source;
        
        this.start = start;
    }

    @Override
    public final Object apply(int end) {

        // Case 0 treats source as a ToIntBiFunction and passes it with start and end to
        // ActionManager.applyIndexRange. Any other caseIndex treats source as a Sheet for
        // Find.getCellAt, so a source that doesn't match its caseIndex fails with
        // ClassCastException.
        switch (caseIndex) {
            case 0 : {
                final ToIntBiFunction limit = (ToIntBiFunction) source;
                
                return ActionManager.applyIndexRange(limit, start, end);
            }
            default : {
                final Sheet sheet = (Sheet) source;
                
                return Find.getCellAt(sheet, start, end);
            }
        }
    }

}
