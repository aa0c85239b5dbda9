/*
 * Keeps or drops objects by passing each one, cast to DataType, to the detector's acceptance test.
 * Only mode 2 is handled; with any other mode, every test call throws IllegalArgumentException.
 */
package androidx.window.embedding;

import com.adventnet.zoho.websheet.model.analyse.DataType;
import com.adventnet.zoho.websheet.model.analyse.TypeDetecter;

import java.util.function.Predicate;

/**
 * The app's type-detection filter: with mode 2 it keeps the data types the detector accepts.
 */
public final class AcceptedTypeFilter implements Predicate<Object> {

    public final TypeDetecter typeDetecter;
    public final int mode;

    public AcceptedTypeFilter(TypeDetecter typeDetecter, int mode) {
        this.typeDetecter = typeDetecter;
        this.mode = mode;
    }

    @Override
    public boolean test(Object dataType) {
        if (mode == 2) {
            // An argument that is not a DataType fails here with ClassCastException.
            return TypeDetecter.isAcceptedType(typeDetecter, (DataType) dataType);
        }
        throw new IllegalArgumentException("mode " + mode);
    }
}
