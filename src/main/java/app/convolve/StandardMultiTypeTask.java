/*
 * Runs a standard convolution over a row range for four image type combinations. The combinations
 * are kept behind a GrayI field and three Object buffers. Two constructors fix mode from their
 * parameter types, and one takes it as an argument. accept casts each Object back to the types of
 * its branch and forwards everything, including the work arrays and both range bounds, to one of
 * B, z, A or f.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_SB_MT;
import boofcv.concurrency.IWorkArrays;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

// Runs a standard convolution over a row range; the buffers are held untyped and cast per mode.
public final class StandardMultiTypeTask implements IntRangeConsumer {
    public final GrayI image;
    public final int offsetX;
    public final int offsetY;
    public final int length;
    /**
     * Passed to every branch alongside the separate weights array.
     */
    public final Kernel2D_S32 kernel;
    public final int[] weights;
    /**
     * Holds a short[], int[] or byte[] depending on the constructor. In modes 0 and 2 the GrayI16
     * image sits in outputBuffer, while in modes 1 and 3 the image-typed buffer sits in
     * scratchBuffer. The casts in accept follow that layout.
     */
    public final Object inputBuffer;
    public final Object scratchBuffer;
    public final Object outputBuffer;
    public final int width;
    public final int height;
    public final IWorkArrays workArrays;
    /**
     * 3 for the GrayU8 constructor and 1 for the GrayS32 constructor. For the GrayI16 constructor
     * it is whatever the caller passes.
     */
    public final int mode;

    /**
     * Fixes mode 3, which reaches accept's default branch. That branch casts image to GrayU8,
     * scratchBuffer to GrayI8 and both byte arrays back to byte[].
     */
    public StandardMultiTypeTask(IWorkArrays workArrays, GrayU8 image, int offsetX, int offsetY, int length, Kernel2D_S32 kernel, byte[] inputBuffer, int[] weights, GrayI8 scratchBuffer, byte[] outputBuffer, int width, int height) {
        this.mode = 3;
        this.workArrays = workArrays;
        this.image = image;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.length = length;
        this.kernel = kernel;
        this.inputBuffer = inputBuffer;
        this.weights = weights;
        this.scratchBuffer = scratchBuffer;
        this.outputBuffer = outputBuffer;
        this.width = width;
        this.height = height;
    }

    /**
     * With these argument types only modes 0 and 2 cast cleanly. Mode 0 needs the image's runtime
     * class to be GrayS16, and mode 2 needs GrayU16. Mode 1 or any other value would cast the
     * short[] buffers to int[] or byte[] and throw ClassCastException when accept runs.
     */
    public StandardMultiTypeTask(IWorkArrays workArrays, GrayI16 image, int offsetX, int offsetY, int length, Kernel2D_S32 kernel, short[] inputBuffer, int[] weights, GrayI16 outputBuffer, short[] scratchBuffer, int width, int height, int mode) {
        this.mode = mode;
        this.workArrays = workArrays;
        this.image = image;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.length = length;
        this.kernel = kernel;
        this.inputBuffer = inputBuffer;
        this.weights = weights;
        this.scratchBuffer = scratchBuffer;
        this.outputBuffer = outputBuffer;
        this.width = width;
        this.height = height;
    }

    /**
     * Fixes mode 1. Weights are taken before inputBuffer, matching the argument order z receives
     * in accept.
     */
    public StandardMultiTypeTask(IWorkArrays workArrays, GrayS32 image, int offsetX, int offsetY, int length, Kernel2D_S32 kernel, int[] weights, int[] inputBuffer, GrayS32 scratchBuffer, int[] outputBuffer, int width, int height) {
        this.mode = 1;
        this.workArrays = workArrays;
        this.image = image;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.length = length;
        this.kernel = kernel;
        this.weights = weights;
        this.inputBuffer = inputBuffer;
        this.scratchBuffer = scratchBuffer;
        this.outputBuffer = outputBuffer;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void accept(int sequenceStart, int sequenceEnd) {
        // Local copies of final fields; the switch behaves the same as reading the fields
        // directly.
        Object scratchBuffer = this.scratchBuffer;
        Object outputBuffer = this.outputBuffer;
        Object inputBuffer = this.inputBuffer;
        int mode = this.mode;
        GrayI image = this.image;
        // For example, a task from the GrayU8 constructor has mode 3, which is not 0, 1 or 2, so
        // it goes to f.
        switch (mode) {
            case 0 -> ConvolveImageStandard_SB_MT.B(workArrays, (GrayS16) image, offsetX, offsetY, length, kernel, (short[]) inputBuffer, weights, (GrayI16) outputBuffer, (short[]) scratchBuffer, width, this.height, sequenceStart, sequenceEnd);
            case 1 -> ConvolveImageStandard_SB_MT.z(workArrays, (GrayS32) image, offsetX, offsetY, length, kernel, weights, (int[]) inputBuffer, (GrayS32) scratchBuffer, (int[]) outputBuffer, width, this.height, sequenceStart, sequenceEnd);
            case 2 -> ConvolveImageStandard_SB_MT.A(workArrays, (GrayU16) image, offsetX, offsetY, length, kernel, (short[]) inputBuffer, weights, (GrayI16) outputBuffer, (short[]) scratchBuffer, width, this.height, sequenceStart, sequenceEnd);
            default -> ConvolveImageStandard_SB_MT.f(workArrays, (GrayU8) image, offsetX, offsetY, length, kernel, (byte[]) inputBuffer, weights, (GrayI8) scratchBuffer, (byte[]) outputBuffer, width, this.height, sequenceStart, sequenceEnd);
        }
    }
}
