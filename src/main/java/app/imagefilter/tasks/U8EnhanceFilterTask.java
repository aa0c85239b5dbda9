/*
 * Wraps four per-index ImplEnhanceFilter_MT bodies as an IntConsumer, working on a GrayU8 source
 * and destination. The constructor stores the images, three ints and a mode. accept passes srcU8,
 * sizeA, sizeB, sizeC, dstU8 and its index, in that order.
 */
package app.imagefilter.tasks;

import boofcv.alg.enhance.impl.ImplEnhanceFilter_MT;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

/**
 * Per-index task for GrayU8 enhancement filters; the mode selects the ImplEnhanceFilter_MT body.
 */
public final class U8EnhanceFilterTask implements IntConsumer {
  public final int mode;
  public final GrayU8 srcU8;
  public final int sizeA;
  public final int sizeB;
  public final int sizeC;
  public final GrayU8 dstU8;

  public U8EnhanceFilterTask(GrayU8 srcU8, int sizeA, int sizeB, int sizeC, GrayU8 dstU8, int mode) {
    this.mode = mode;
    this.srcU8 = srcU8;
    this.sizeA = sizeA;
    this.sizeB = sizeB;
    this.sizeC = sizeC;
    this.dstU8 = dstU8;
  }

  @Override
  public final void accept(int value) {
    // Modes 0, 1 and 2 run e, h and f. Any other value, negative included, runs l.
    switch (mode) {
      case 0:
        ImplEnhanceFilter_MT.e(this.srcU8, this.sizeA, this.sizeB, this.sizeC, this.dstU8, value);
        return;
      case 1:
        ImplEnhanceFilter_MT.h(this.srcU8, this.sizeA, this.sizeB, this.sizeC, this.dstU8, value);
        return;
      case 2:
        ImplEnhanceFilter_MT.f(this.srcU8, this.sizeA, this.sizeB, this.sizeC, this.dstU8, value);
        return;
      default:
        ImplEnhanceFilter_MT.l(this.srcU8, this.sizeA, this.sizeB, this.sizeC, this.dstU8, value);
        return;
    }
  }
}
