/*
 * Sorts objects by passing each pair, cast to DataType, to the detector's priority comparison.
 * Only mode 1 is handled; with any other mode, every compare call throws IllegalArgumentException.
 */
package androidx.compose.foundation.text.selection;

import com.adventnet.zoho.websheet.model.analyse.DataType;
import com.adventnet.zoho.websheet.model.analyse.TypeDetecter;

import java.util.Comparator;

/**
 * The app's type-detection ordering: with mode 1 it orders data types by the detector's priority.
 */
public final class TypePriorityComparator implements Comparator<Object> {

    public final TypeDetecter typeDetecter;
    public final int mode;

    public TypePriorityComparator(TypeDetecter typeDetecter, int mode) {
        this.typeDetecter = typeDetecter;
        this.mode = mode;
    }

    @Override
    public int compare(Object dataType1, Object dataType2) {
        if (mode == 1) {
            // An argument that is not a DataType fails here with ClassCastException.
            return TypeDetecter.comparePriority(typeDetecter, (DataType) dataType1, (DataType) dataType2);
        }
        throw new IllegalArgumentException("mode " + mode);
    }
}
