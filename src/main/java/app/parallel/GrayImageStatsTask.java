/*
 * Holds any ImageGray plus a scale, and dispatches each accept(index) call to the
 * ImplImageStatistics_MT routine for one pixel type, chosen by mode. Mode and image type must
 * agree: mode 0 needs GrayS32, 1 needs GrayF64, 2 needs GrayU16, 3 needs GrayS64, 4 needs GrayU8,
 * 5 needs GrayS16, and every other mode needs GrayS8.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;

public final class GrayImageStatsTask implements IntProducerNumber {

    public final ImageGray image;
    public final double scale;
    public final int mode;

    public GrayImageStatsTask(ImageGray image, int mode, double scale) {
        this.mode = mode;
        this.image = image;
        this.scale = scale;
    }

    @Override
    public Number accept(int index) {
        // The cast happens on each call, not in the constructor. A mismatched image surfaces only
        // when accept runs, as a ClassCastException.
        switch (mode) {
            case 0:
                return ImplImageStatistics_MT.Q((GrayS32) this.image, this.scale, index);
            case 1:
                return ImplImageStatistics_MT.z((GrayF64) this.image, this.scale, index);
            case 2:
                return ImplImageStatistics_MT.z0((GrayU16) this.image, this.scale, index);
            case 3:
                return ImplImageStatistics_MT.f0((GrayS64) this.image, this.scale, index);
            case 4:
                return ImplImageStatistics_MT.I((GrayU8) this.image, this.scale, index);
            case 5:
                return ImplImageStatistics_MT.o0((GrayS16) this.image, this.scale, index);
            default:
                return ImplImageStatistics_MT.x((GrayS8) this.image, this.scale, index);
        }
    }
}
