/*
 * One Function whose fixed mode selects the conversion that apply performs, so a single class can
 * serve as the mapper for many stream or reactive pipelines. Modes 0 to 12 cast the input to the
 * type their conversion expects, and a mismatch throws ClassCastException. The last three modes
 * wrap the input unchanged in a one-item RxJava source.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.writer.xlsx.pivotTable.PivotTableToXML;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class MappingFunction implements Function {
    public final int mode;

    public MappingFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object t) {
        switch(mode) {
            case 0:
                return ActionUtil.mapDeleteRowEntry((Map.Entry) t);
            case 1:
                return ((LinearIntegralRange) t).getStartInt();
            case 2:
                return ((LinearIntegralRange) t).size();
            case 3:
                return ((Range) t).toDataRange();
            case 4:
                return ((DataRange) t).getAssociatedSheetName();
            case 5:
                return ActionUtil.toInsertColumnRange((DataRange) t);
            case 6:
                return ActionUtil.insertColumnKeyOf((Map.Entry) t);
            case 7:
                return ActionUtil.mapInsertedColumnEntry((Map.Entry) t);
            case 8:
                // Keeps the value and drops the key, turning a stream of map entries into a stream
                // of values.
                return ((Map.Entry) t).getValue();
            case 9:
                // Turns each list into its own stream, which suits flatMap for flattening nested
                // lists into one stream.
                return ((List) t).stream();
            case 10:
                return RangeUtil.MergeCells.rangeOfCell((Cell) t);
            case 11:
                return PivotTableToXML.colIndexOf((PivotField) t);
            case 12:
                return PivotTableToXML.identityField((PivotField) t);
            case 13:
                // Modes 13 and 14 and the default each emit the input once and then complete; any
                // mode above 14 or below 0 lands on Observable.
                return Flowable.just(t);
            case 14:
                return Maybe.just(t);
            default:
                return Observable.just(t);
        }
    }
}
