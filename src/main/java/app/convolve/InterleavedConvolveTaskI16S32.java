/*
 * Wraps one of two pixel-type pairings, I16 source to S32 target or I8 source to U16 target, so a
 * single class can hand either to a ConvolveImageStandard_IL_MT routine through IntConsumer. The
 * images are stored as InterleavedInteger and the first buffer as Object, and accept casts them
 * back according to the mode the constructor set. The constructors differ by parameter types, not
 * just order, so the compiler picks the mode from what is passed. Every accept call adds its int
 * as the final argument.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_IL_MT;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedI8;
import boofcv.struct.image.InterleavedInteger;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedU16;

import java.util.function.IntConsumer;

public final class InterleavedConvolveTaskI16S32 implements IntConsumer {
    public final int mode;
    /**
     * Typed as the common supertype so both pairings fit; accept restores the concrete type.
     */
    public final InterleavedInteger source;
    public final InterleavedInteger target;
    /**
     * An int[] in mode 0 and a byte[] in mode 1; which one is decided by the constructor.
     */
    public final Object buffer;
    /**
     * Passed in both modes, at a different argument position in each call.
     */
    public final short[] shortBuffer;
    public final int[] kernel;
    public final int bias;
    public final int scale;
    public final int startX;
    public final int startY;
    public final int width;
    public final int height;

    /**
     * Accepts only InterleavedI16, InterleavedS32 and int[], so the casts in the mode 0 branch
     * cannot fail; note kernel comes before buffer and shortBuffer here.
     */
    public InterleavedConvolveTaskI16S32(InterleavedI16 source, InterleavedS32 target, int startX, int startY, int width, int height, int[] kernel, int[] buffer, short[] shortBuffer, int bias, int scale) {
        this.mode = 0;
        this.source = source;
        this.target = target;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.kernel = kernel;
        this.buffer = buffer;
        this.shortBuffer = shortBuffer;
        this.bias = bias;
        this.scale = scale;
    }

    /**
     * Accepts only InterleavedI8, InterleavedU16 and byte[], and takes shortBuffer first, then
     * kernel, then buffer.
     */
    public InterleavedConvolveTaskI16S32(InterleavedI8 source, InterleavedU16 target, int startX, int startY, int width, int height, short[] shortBuffer, int[] kernel, byte[] buffer, int bias, int scale) {
        this.mode = 1;
        this.source = source;
        this.target = target;
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
        this.shortBuffer = shortBuffer;
        this.kernel = kernel;
        this.buffer = buffer;
        this.bias = bias;
        this.scale = scale;
    }

    @Override
    public void accept(int value) {
        switch (this.mode) {
            // Safe casts: mode 0 is set only by the constructor taking these exact types, and a
            // null field passes a cast unchanged.
            case 0 -> ConvolveImageStandard_IL_MT.I((InterleavedI16) this.source, (InterleavedS32) this.target, this.startX, this.startY, this.width, this.height, this.kernel, (int[]) this.buffer, this.shortBuffer, this.bias, this.scale, value);
            // Reached only for mode 1, whose argument list puts shortBuffer before kernel and ends
            // with the byte buffer.
            default -> ConvolveImageStandard_IL_MT.v((InterleavedI8) this.source, (InterleavedU16) this.target, this.startX, this.startY, this.width, this.height, this.shortBuffer, this.kernel, (byte[]) this.buffer, this.bias, this.scale, value);
        }
    }
}
