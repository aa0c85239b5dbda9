/*
 * Wraps a per-index conversion from an InterleavedF32 source into a GrayF32 destination as an
 * IntConsumer. The constructor fixes both images and the mode. Each accept call passes the two
 * images, with its index unchanged, to one static body.
 */
package app.dradelix.tasks;

import boofcv.alg.color.impl.ImplColorRgb_MT;
import boofcv.core.image.impl.ConvertInterleavedToSingle_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.InterleavedF32;

import java.util.function.IntConsumer;

/**
 * Per-index task for converting an InterleavedF32 image to GrayF32.
 * The mode selects the ImplColorRgb_MT or ConvertInterleavedToSingle_MT body.
 */
public final class InterleavedF32ToGrayTask implements IntConsumer {
  /**
   * Its value picks the body on every call. It is final, so a task always runs the same body.
   */
  public final int mode;
  public final InterleavedF32 srcInterleaved;
  public final GrayF32 dstGray;

  public InterleavedF32ToGrayTask(InterleavedF32 srcInterleaved, GrayF32 dstGray, int mode) {
    this.mode = mode;
    this.srcInterleaved = srcInterleaved;
    this.dstGray = dstGray;
  }

  @Override
  public final void accept(int value) {
    // Mode 0 runs ImplColorRgb_MT.b and mode 1 runs ConvertInterleavedToSingle_MT.i. Any other
    // value, negative included, falls through to e.
    switch (mode) {
      case 0:
        ImplColorRgb_MT.b(this.srcInterleaved, this.dstGray, value);
        return;
      case 1:
        ConvertInterleavedToSingle_MT.i(this.srcInterleaved, this.dstGray, value);
        return;
      default:
        ConvertInterleavedToSingle_MT.e(this.srcInterleaved, this.dstGray, value);
    }
  }
}
