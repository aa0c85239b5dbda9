/*
 * Carries an InterleavedS16 image, an int value and a mode. It turns each accept(index) call into
 * a call to one of two ImplImageStatistics_MT routines and returns that routine's Number
 * unchanged.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.InterleavedS16;

public final class InterleavedS16StatsTask implements IntProducerNumber {

    public final InterleavedS16 image;
    public final int value;
    public final int mode;

    public InterleavedS16StatsTask(InterleavedS16 image, int value, int mode) {
        this.mode = mode;
        this.image = image;
        this.value = value;
    }

    @Override
    public Number accept(int index) {
        // Mode 0 goes to v0; all other modes go to v.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.v0(this.image, this.value, index);
            default:
                return ImplImageStatistics_MT.v(this.image, this.value, index);
        }
    }
}
