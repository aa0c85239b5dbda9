/*
 * Lets one class carry any of seven source, target, kernel and buffer type combinations for
 * ConvolveImageStandard_IL_MT, selected by an explicit mode integer. Fields are stored under broad
 * types, Kernel2D, ImageInterleaved and Object, and accept casts them to the concrete types the
 * chosen routine needs. Because the constructor checks nothing, a mode whose types do not match
 * the objects passed fails only when accept runs, with a ClassCastException. Each accept call
 * forwards the region bounds, the buffers and its own int.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageStandard_IL_MT;
import boofcv.struct.convolve.Kernel2D;
import boofcv.struct.convolve.Kernel2D_F32;
import boofcv.struct.convolve.Kernel2D_F64;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.ImageInterleaved;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

public final class InterleavedKernelTask implements IntConsumer {
    /**
     * Taken straight from the caller; values 0 to 5 name a routine, and any other value, negative
     * or above 5, falls to the default branch.
     */
    public final int mode;
    public final ImageInterleaved source;
    public final ImageInterleaved target;
    public final int startX;
    public final int startY;
    public final int endX;
    public final int endY;
    public final Kernel2D kernel;
    /**
     * Element type depends on the mode: double, float, short, int or byte array.
     */
    public final Object rowBuffer;
    public final Object colBuffer;
    public final Object scratch;

    /**
     * No validation here; the mode and the object types must agree or accept throws when it casts.
     */
    public InterleavedKernelTask(ImageInterleaved source, int startX, int startY, int endX, int endY, ImageInterleaved target, Kernel2D kernel,
                                 Object rowBuffer, Object colBuffer, Object scratch, int mode) {
        this.mode = mode;
        this.source = source;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.target = target;
        this.kernel = kernel;
        this.rowBuffer = rowBuffer;
        this.colBuffer = colBuffer;
        this.scratch = scratch;
    }

    @Override
    public void accept(int value) {
        // Example: mode 4 needs an InterleavedS32 source, an InterleavedU8 target, a Kernel2D_S32,
        // a byte[] row buffer and int[] column and scratch buffers.
        switch (this.mode) {
            case 0 -> ConvolveImageStandard_IL_MT.n((InterleavedF64) this.source, this.startX, this.startY, this.endX, this.endY, (InterleavedF64) this.target, (Kernel2D_F64) this.kernel, (double[]) this.rowBuffer, (double[]) this.colBuffer, (double[]) this.scratch, value);
            case 1 -> ConvolveImageStandard_IL_MT.A((InterleavedF32) this.source, this.startX, this.startY, this.endX, this.endY, (InterleavedF32) this.target, (Kernel2D_F32) this.kernel, (float[]) this.rowBuffer, (float[]) this.colBuffer, (float[]) this.scratch, value);
            // I16 into S16: short row buffer, int column buffer, short scratch.
            case 2 -> ConvolveImageStandard_IL_MT.b((InterleavedI16) this.source, this.startX, this.startY, this.endX, this.endY, (InterleavedS16) this.target, (Kernel2D_S32) this.kernel, (short[]) this.rowBuffer, (int[]) this.colBuffer, (short[]) this.scratch, value);
            case 3 -> ConvolveImageStandard_IL_MT.x((InterleavedS32) this.source, this.startX, this.startY, this.endX, this.endY, (InterleavedS32) this.target, (Kernel2D_S32) this.kernel, (int[]) this.rowBuffer, (int[]) this.colBuffer, (int[]) this.scratch, value);
            // S32 into U8: the row buffer is byte[], while the column buffer and scratch are
            // int[].
            case 4 -> ConvolveImageStandard_IL_MT.h((InterleavedS32) this.source, this.startX, this.startY, this.endX, this.endY, (InterleavedU8) this.target, (Kernel2D_S32) this.kernel, (byte[]) this.rowBuffer, (int[]) this.colBuffer, (int[]) this.scratch, value);
            // I16 into U16 with the same buffer types as mode 2.
            case 5 -> ConvolveImageStandard_IL_MT.r((InterleavedI16) this.source, this.startX, this.startY, this.endX, this.endY, (InterleavedU16) this.target, (Kernel2D_S32) this.kernel, (short[]) this.rowBuffer, (int[]) this.colBuffer, (short[]) this.scratch, value);
            // Covers every unlisted mode, so a mode of 6 or -1 expects I16 into U8 with byte[],
            // int[] and short[] buffers.
            default -> ConvolveImageStandard_IL_MT.k((InterleavedI16) this.source, this.startX, this.startY, this.endX, this.endY, (InterleavedU8) this.target, (Kernel2D_S32) this.kernel, (byte[]) this.rowBuffer, (int[]) this.colBuffer, (short[]) this.scratch, value);
        }
    }
}
