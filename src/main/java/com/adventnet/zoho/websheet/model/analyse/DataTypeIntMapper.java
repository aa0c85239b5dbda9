/*
 * ToIntFunction that maps a DataType to the int that TypeDetecter.getSufficientValuesSize returns
 * for the held detector. Any other input fails its cast.
 */
package com.adventnet.zoho.websheet.model.analyse;

import java.util.function.ToIntFunction;

public final class DataTypeIntMapper implements ToIntFunction {
    public final TypeDetecter typeDetecter;

    public DataTypeIntMapper(final TypeDetecter typeDetecter) { this.typeDetecter = typeDetecter; }

    @Override
    public final int applyAsInt(final Object value) {
        return TypeDetecter.getSufficientValuesSize(this.typeDetecter, (DataType) value);
    }
}
