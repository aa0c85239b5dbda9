/*
 * Wraps GrayF32 bodies as an IntConsumer: four ImplEnhanceFilter_MT bodies chosen by mode, and one
 * ImplPixelMath_MT body that takes a float array. The aux field is typed Object so it can hold
 * either the GrayF32 or the float[] that the two constructors receive. accept casts it back for
 * the branch it takes.
 */
package app.imagefilter.tasks;

import boofcv.alg.enhance.impl.ImplEnhanceFilter_MT;
import boofcv.alg.misc.impl.ImplPixelMath_MT;
import boofcv.struct.image.GrayF32;

import java.util.function.IntConsumer;

/**
 * Per-index task for GrayF32 enhancement filters and a float[] pixel math body; the mode selects which runs.
 */
public final class F32EnhanceFilterTask implements IntConsumer {
  public final int mode;
  public final GrayF32 srcF32;
  public final int radius;
  public final float paramA;
  public final float paramB;
  public final Object aux;

  public F32EnhanceFilterTask(GrayF32 srcF32, int radius, float paramA, float paramB, GrayF32 aux, int mode) {
    this.mode = mode;
    this.srcF32 = srcF32;
    this.radius = radius;
    this.paramA = paramA;
    this.paramB = paramB;
    this.aux = aux;
  }

  /**
   * Fixes mode at 4 so that accept reaches the default branch. That branch casts aux to float[],
   * which is the type this constructor stores.
   */
  public F32EnhanceFilterTask(GrayF32 srcF32, int radius, float[] aux, float paramA, float paramB) {
    this.mode = 4;
    this.srcF32 = srcF32;
    this.radius = radius;
    this.aux = aux;
    this.paramA = paramA;
    this.paramB = paramB;
  }

  @Override
  public final void accept(int value) {
    // Modes 0 to 3 run j, d, g and c and cast aux to GrayF32, the type the first constructor
    // stores. Any other mode runs ImplPixelMath_MT.S0, with radius placed before the array.
    switch (mode) {
      case 0:
        ImplEnhanceFilter_MT.j(this.srcF32, this.radius, this.paramA, this.paramB, (GrayF32) this.aux, value);
        return;
      case 1:
        ImplEnhanceFilter_MT.d(this.srcF32, this.radius, this.paramA, this.paramB, (GrayF32) this.aux, value);
        return;
      case 2:
        ImplEnhanceFilter_MT.g(this.srcF32, this.radius, this.paramA, this.paramB, (GrayF32) this.aux, value);
        return;
      case 3:
        ImplEnhanceFilter_MT.c(this.srcF32, this.radius, this.paramA, this.paramB, (GrayF32) this.aux, value);
        return;
      default:
        ImplPixelMath_MT.S0(this.srcF32, this.radius, (float[]) this.aux, this.paramA, this.paramB, value);
    }
  }
}
