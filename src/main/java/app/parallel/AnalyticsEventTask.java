package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayF32;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

// Shared holder: eventTime is a GrayF32 when used as a producer, an EventTime when used as a listener event.
public final class AnalyticsEventTask implements IntProducerNumber, ListenerSet.Event {
    /**
     * Typed Object so one class can fill both roles. Each method casts it, so using an instance in
     * the other role throws ClassCastException.
     */
    public final Object eventTime;
    public final float scale;

    public AnalyticsEventTask(Object eventTime, float scale) {
        this.eventTime = eventTime;
        this.scale = scale;
    }

    @Override
    public final Number accept(int i) {
        return ImplImageStatistics_MT.O((GrayF32) eventTime, scale, i);
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onVolumeChanged((AnalyticsListener.EventTime) eventTime, scale);
    }
}
