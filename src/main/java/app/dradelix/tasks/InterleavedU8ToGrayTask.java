/*
 * Wraps a per-index conversion from an InterleavedU8 source into a GrayU8 destination as an
 * IntConsumer. The constructor fixes both images and the mode. Each accept call passes the two
 * images, with its index unchanged, to one static body.
 */
package app.dradelix.tasks;

import boofcv.alg.color.impl.ImplColorRgb_MT;
import boofcv.core.image.impl.ConvertInterleavedToSingle_MT;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

/**
 * Per-index task for converting an InterleavedU8 image to GrayU8.
 * The mode selects the ImplColorRgb_MT or ConvertInterleavedToSingle_MT body.
 */
public final class InterleavedU8ToGrayTask implements IntConsumer {
  /**
   * Its value picks the body on every call. It is final, so a task always runs the same body.
   */
  public final int mode;
  public final InterleavedU8 srcInterleaved;
  public final GrayU8 dstGray;

  public InterleavedU8ToGrayTask(InterleavedU8 srcInterleaved, GrayU8 dstGray, int mode) {
    this.mode = mode;
    this.srcInterleaved = srcInterleaved;
    this.dstGray = dstGray;
  }

  @Override
  public final void accept(int value) {
    // Mode 0 runs ImplColorRgb_MT.c and mode 1 runs ConvertInterleavedToSingle_MT.k. Any other
    // value, negative included, falls through to v.
    switch (mode) {
      case 0:
        ImplColorRgb_MT.c(this.srcInterleaved, this.dstGray, value);
        return;
      case 1:
        ConvertInterleavedToSingle_MT.k(this.srcInterleaved, this.dstGray, value);
        return;
      default:
        ConvertInterleavedToSingle_MT.v(this.srcInterleaved, this.dstGray, value);
    }
  }
}
