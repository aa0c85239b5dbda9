/*
 * BiConsumer that merges a source list into a target ArrayList, with the mode choosing how. Its
 * shape fits the step that folds one partial list of stream results into another.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public final class ListMerger implements BiConsumer {
    public final int mode;

    public ListMerger(int i) {
        mode = i;
    }

    @Override
    public final void accept(final Object target, final Object source) {
        // Modes 1, 2 and 4 append every source element to the target. Modes 0, 3 and any other
        // value delegate to Find's merge helpers. Mode 4 accepts any List as its source, while the
        // other modes cast it to ArrayList.
        switch (mode) {
            case 0:
                Find.mergeSheetLists((ArrayList) target, (ArrayList) source);
                return;
            case 1:
                ((ArrayList) target).addAll((ArrayList) source);
                return;
            case 2:
                ((ArrayList) target).addAll((ArrayList) source);
                return;
            case 3:
                Find.mergeFindResults((ArrayList) target, (ArrayList) source);
                return;
            case 4:
                ((ArrayList) target).addAll((List) source);
                return;
            default:
                Find.mergeFoundLists((ArrayList) target, (ArrayList) source);
                return;
        }
    }
}
