/*
 * Wraps two per-index ImplEnhanceFilter_MT bodies as an IntConsumer, working on a GrayU8 source
 * and destination plus two ints. accept forwards srcU8, dstU8, paramA, paramB and its index, in
 * that order.
 */
package app.imagefilter.tasks;

import boofcv.alg.enhance.impl.ImplEnhanceFilter_MT;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

/**
 * Per-index task for paired GrayU8 enhancement filters; the mode selects the ImplEnhanceFilter_MT body.
 */
public final class U8PairFilterTask implements IntConsumer {
  public final int mode;
  public final GrayU8 srcU8;
  public final GrayU8 dstU8;
  public final int paramA;
  public final int paramB;

  public U8PairFilterTask(GrayU8 srcU8, GrayU8 dstU8, int paramA, int paramB, int mode) {
    this.mode = mode;
    this.srcU8 = srcU8;
    this.dstU8 = dstU8;
    this.paramA = paramA;
    this.paramB = paramB;
  }

  @Override
  public final void accept(int value) {
    // Mode 0 runs a; its break leaves the method just as a return would, since nothing follows the
    // switch. Any other value runs i.
    switch (mode) {
      case 0:
        ImplEnhanceFilter_MT.a(this.srcU8, this.dstU8, this.paramA, this.paramB, value);
        break;
      default:
        ImplEnhanceFilter_MT.i(this.srcU8, this.dstU8, this.paramA, this.paramB, value);
    }
  }
}
