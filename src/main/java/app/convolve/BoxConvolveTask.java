/*
 * Adapts a box-convolution call to IntConsumer so that a caller walking rows can run it one row at
 * a time. The images, width, height and mode are fixed at construction. Each accept(row) forwards
 * them, together with that row, to one ImplConvolveBox_MT method.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ImplConvolveBox_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;

import java.util.function.IntConsumer;

// Runs a box convolution for a single row; mode selects the image types the images are cast to.
public final class BoxConvolveTask implements IntConsumer {
    public final ImageGray input;
    public final ImageGray output;
    public final int width;
    public final int height;
    /**
     * Chooses the branch in accept. Values 0 to 5 select fixed type pairs, and any other value
     * takes the default U16 to I16 branch; for example, 6 or -1 both end up there.
     */
    public final int mode;

    public BoxConvolveTask(ImageGray input, ImageGray output, int width, int height, int mode) {
        this.mode = mode;
        this.input = input;
        this.output = output;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void accept(int row) {
        // Each branch casts the stored images to its types. Images that do not match the mode
        // therefore throw ClassCastException at the first accept, not at construction.
        switch (mode) {
            case 0 -> ImplConvolveBox_MT.h((GrayF64) input, (GrayF64) output, width, height, row);
            case 1 -> ImplConvolveBox_MT.e((GrayF32) input, (GrayF32) output, width, height, row);
            case 2 -> ImplConvolveBox_MT.b((GrayU8) input, (GrayS32) output, width, height, row);
            case 3 -> ImplConvolveBox_MT.c((GrayS16) input, (GrayI16) output, width, height, row);
            case 4 -> ImplConvolveBox_MT.m((GrayU8) input, (GrayI16) output, width, height, row);
            case 5 -> ImplConvolveBox_MT.d((GrayS32) input, (GrayS32) output, width, height, row);
            default -> ImplConvolveBox_MT.g((GrayU16) input, (GrayI16) output, width, height, row);
        }
    }
}
