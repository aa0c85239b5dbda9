/*
 * Serves two unrelated callback interfaces from one object. As an IntRangeConsumer it forwards a
 * begin–end range to ImplImageStatistics_MT.j, and as an inflation listener it forwards the
 * inflated view to MonthAdapter.onEventTileInflated. The same field is cast to int[] in one path
 * and to MonthEventLayout in the other, so the caller must fill the fields for the callback the
 * instance will actually receive.
 */
package app.parallel;

import android.view.View;
import android.view.ViewGroup;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayS64;

import com.zoho.vtouch.calendar.adapters.MonthAdapter;
import com.zoho.vtouch.calendar.widgets.MonthEventLayout;

import java.util.List;

// Shared holder: the captured objects are cast to whichever types the invoked callback expects.
public final class EventLayoutTask implements IntRangeConsumer, AsyncLayoutInflater.OnInflateFinishedListener {

    public final Object data;
    public final Object source;
    public final long stamp;
    public final Object holder;

    public EventLayoutTask(Object data, Object source, long stamp, Object holder) {
        this.data = data;
        this.source = source;
        this.stamp = stamp;
        this.holder = holder;
    }

    @Override
    public void accept(int begin, int end) {
        // Each cast throws ClassCastException when the constructor received objects of other
        // types. The stamp passes through as a plain long in both paths.
        ImplImageStatistics_MT.j((int[]) this.data, (GrayS64) this.source, this.stamp, (List) this.holder, begin, end);
    }

    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
        MonthAdapter.onEventTileInflated((MonthEventLayout) this.data, (MonthAdapter) this.source, this.stamp, (MonthAdapter.EventLayoutModel) this.holder, view, resid, parent);
    }
}
