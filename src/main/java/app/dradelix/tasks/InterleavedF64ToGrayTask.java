/*
 * Wraps a per-index conversion from an InterleavedF64 source into a GrayF64 destination as an
 * IntConsumer. The constructor fixes both images and the mode. Each accept call passes the two
 * images, with its index unchanged, to one static body.
 */
package app.dradelix.tasks;

import boofcv.alg.color.impl.ImplColorRgb_MT;
import boofcv.core.image.impl.ConvertInterleavedToSingle_MT;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.InterleavedF64;

import java.util.function.IntConsumer;

/**
 * Per-index task for converting an InterleavedF64 image to GrayF64.
 * The mode selects the ImplColorRgb_MT or ConvertInterleavedToSingle_MT body.
 */
public final class InterleavedF64ToGrayTask implements IntConsumer {
  /**
   * Its value picks the body on every call. It is final, so a task always runs the same body.
   */
  public final int mode;
  public final InterleavedF64 srcInterleaved;
  public final GrayF64 dstGray;

  public InterleavedF64ToGrayTask(InterleavedF64 srcInterleaved, GrayF64 dstGray, int mode) {
    this.mode = mode;
    this.srcInterleaved = srcInterleaved;
    this.dstGray = dstGray;
  }

  @Override
  public final void accept(int value) {
    // Mode 0 runs ImplColorRgb_MT.a and mode 1 runs ConvertInterleavedToSingle_MT.s. Any other
    // value, negative included, falls through to b.
    switch (mode) {
      case 0:
        ImplColorRgb_MT.a(this.srcInterleaved, this.dstGray, value);
        return;
      case 1:
        ConvertInterleavedToSingle_MT.s(this.srcInterleaved, this.dstGray, value);
        return;
      default:
        ConvertInterleavedToSingle_MT.b(this.srcInterleaved, this.dstGray, value);
    }
  }
}
