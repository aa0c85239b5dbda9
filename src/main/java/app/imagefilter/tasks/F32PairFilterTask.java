/*
 * Wraps a per-index ImplEnhanceFilter_MT body as an IntConsumer, working on a GrayF32 source and
 * destination pair plus two float parameters. accept forwards srcF32, dstF32, paramA, paramB and
 * its index, in that order.
 */
package app.imagefilter.tasks;

import boofcv.alg.enhance.impl.ImplEnhanceFilter_MT;
import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

/**
 * Per-index task for paired GrayF32 enhancement filters; the mode selects the ImplEnhanceFilter_MT body.
 */
public final class F32PairFilterTask implements IntConsumer {
  public final int mode;
  public final GrayF32 srcF32;
  public final GrayF32 dstF32;
  public final float paramA;
  public final float paramB;

  public F32PairFilterTask(GrayF32 srcF32, GrayF32 dstF32, float paramA, float paramB, int mode) {
    this.mode = mode;
    this.srcF32 = srcF32;
    this.dstF32 = dstF32;
    this.paramA = paramA;
    this.paramB = paramB;
  }

  @Override
  public final void accept(int value) {
    // Mode 0 runs k. Any other value, negative included, runs b with the same arguments.
    switch (mode) {
      case 0:
        ImplEnhanceFilter_MT.k(this.srcF32, this.dstF32, this.paramA, this.paramB, value);
        return;
      default:
        ImplEnhanceFilter_MT.b(this.srcF32, this.dstF32, this.paramA, this.paramB, value);
        return;
    }
  }
}
