/*
 * Serves three callback roles through one set of untyped fields: a range consumer that feeds an
 * image-statistics helper, an ExoPlayer listener event reporting a position discontinuity, and a
 * track-selection dialog callback that applies the chosen override. Each role casts eventTime,
 * parameters and trackGroups to the types it needs. An object of the wrong type therefore fails
 * with ClassCastException only when that role's method runs. The four-argument constructor builds
 * the listener event, and the five-argument one stores whatever it is given for the other two
 * roles.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.primitives.Ints;

import java.util.List;
import java.util.Map;

// Shared holder for several callbacks; the meaning of the Object fields depends on which interface is used.
public final class TrackSelectionTask implements IntRangeConsumer, ListenerSet.Event, TrackSelectionDialogBuilder.DialogCallback {
    /**
     * Only accept reads this field. invoke and onTracksSelected ignore it.
     */
    public final int mode;
    public final Object eventTime;
    /**
     * Holds the reason in the listener role and the renderer index in the dialog role. In the
     * range-consumer role it is the int passed third to the helper.
     */
    public final int index;
    public final Object parameters, trackGroups;

    /**
     * Sets mode to 5, which accept would treat as its default branch. invoke does not read mode.
     * parameters and trackGroups hold the old and new positions.
     */
    public TrackSelectionTask(AnalyticsListener.EventTime eventTime, Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int reason) {
        mode = 5;
        this.eventTime = eventTime;
        index = reason;
        parameters = positionInfo;
        trackGroups = positionInfo2;
    }

    @Override
    public final void accept(int from, int to) {
        // Modes 0 to 3 cast parameters to GrayU8, GrayS16, GrayU16 and GrayS8 for e, N, t0 and w.
        // Any other value casts it to GrayS32 and runs K. Every branch needs eventTime to be an
        // int[] and trackGroups a List.
        switch (mode) {
            case 0:
                ImplImageStatistics_MT.e((int[]) eventTime, (GrayU8) parameters, index, (List) trackGroups, from, to);
                break;
            case 1:
                ImplImageStatistics_MT.N((int[]) eventTime, (GrayS16) parameters, index, (List) trackGroups, from, to);
                break;
            case 2:
                ImplImageStatistics_MT.t0((int[]) eventTime, (GrayU16) parameters, index, (List) trackGroups, from, to);
                break;
            case 3:
                ImplImageStatistics_MT.w((int[]) eventTime, (GrayS8) parameters, index, (List) trackGroups, from, to);
                break;
            default:
                ImplImageStatistics_MT.K((int[]) eventTime, (GrayS32) parameters, index, (List) trackGroups, from, to);
                break;
        }
    }

    /**
     * Calls each listener twice for one event. The first call uses the two-argument overload with
     * only the reason, and the second uses the four-argument overload with the old and new
     * positions. A listener that implements both overloads therefore receives two calls.
     */
    @Override
    public final void invoke(Object ob) {
        ((AnalyticsListener) ob).onPositionDiscontinuity((AnalyticsListener.EventTime) eventTime, index);
        ((AnalyticsListener) ob).onPositionDiscontinuity((AnalyticsListener.EventTime) eventTime,
                (Player.PositionInfo) parameters,
                (Player.PositionInfo) trackGroups,
                index);
    }

    /**
     * Takes the first override in the map's iteration order, or null when the map is empty. It
     * builds a SelectionOverride from that override's group position in trackGroups and its
     * trackIndices as an int[]. The flag b and this override go with the stored parameters and
     * renderer index into updateParametersWithOverride, and the result replaces the selector's
     * parameters. Example: a single override for group g with tracks [0, 2] becomes
     * SelectionOverride(indexOf(g), 0, 2).
     */
    @Override
    public final void onTracksSelected(boolean b, Map<TrackGroup, TrackSelectionOverride> overrides) {
        // The dialog now reports track-group overrides; the renderer keeps at most one, as a SelectionOverride.
        TrackSelectionOverride override = overrides.isEmpty() ? null : overrides.values().iterator().next();
        ((DefaultTrackSelector) eventTime).setParameters(TrackSelectionUtil.updateParametersWithOverride(
                (DefaultTrackSelector.Parameters) parameters,
                index,
                (TrackGroupArray) trackGroups,
                b,
                override == null ? null : new DefaultTrackSelector.SelectionOverride(
                        ((TrackGroupArray) trackGroups).indexOf(override.mediaTrackGroup), Ints.toArray(override.trackIndices))));
    }

    /**
     * Stores values as eventTime, image as parameters, values2 as index and scale as trackGroups,
     * and takes mode as given. In the dialog role the same slots hold the selector, its
     * parameters, the renderer index and the TrackGroupArray.
     */
    public TrackSelectionTask(Object values, Object image, int values2, int mode, Object scale) {
        this.mode = mode;
        this.eventTime = values;
        this.parameters = image;
        index = values2;
        trackGroups = scale;
    }
}
