/*
 * Wraps a per-index conversion of a Planar image, with four GrayF64 bands, as an IntConsumer. The
 * constructor stores the source, the bands and the mode. Each accept call passes the source, the
 * bands in order band0 to band3, and its index to one static body.
 */
package app.dradelix.tasks;

import boofcv.alg.color.impl.ImplColorRgb_MT;
import boofcv.core.image.impl.ImplConvertPlanarToGray_MT;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Per-index task for converting a Planar image with GrayF64 bands.
 * The mode selects the ImplColorRgb_MT or ImplConvertPlanarToGray_MT body.
 */
public final class PlanarRgbToGrayF64Task implements IntConsumer {
  public final int mode;
  public final Planar srcPlanar;
  public final GrayF64 band0;
  public final GrayF64 band1;
  public final GrayF64 band2;
  public final GrayF64 band3;

  public PlanarRgbToGrayF64Task(Planar srcPlanar, GrayF64 band0, GrayF64 band1, GrayF64 band2, GrayF64 band3, int mode) {
    this.mode = mode;
    this.srcPlanar = srcPlanar;
    this.band0 = band0;
    this.band1 = band1;
    this.band2 = band2;
    this.band3 = band3;
  }

  @Override
  public final void accept(int value) {
    // Mode 0 runs ImplColorRgb_MT.f. Every other value, negative included, runs
    // ImplConvertPlanarToGray_MT.g with the same arguments.
    switch (mode) {
      case 0:
        ImplColorRgb_MT.f(this.srcPlanar, this.band0, this.band1, this.band2, this.band3, value);
        return;
      default:
        ImplConvertPlanarToGray_MT.g(this.srcPlanar, this.band0, this.band1, this.band2, this.band3, value);
    }
  }
}
