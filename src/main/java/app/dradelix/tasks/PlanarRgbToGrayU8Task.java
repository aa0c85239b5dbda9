/*
 * Wraps a per-index conversion of a Planar image, with four GrayU8 bands, as an IntConsumer. The
 * constructor stores the source, the bands and the mode. Each accept call passes the source, the
 * bands in order band0 to band3, and its index to one static body.
 */
package app.dradelix.tasks;

import boofcv.alg.color.impl.ImplColorRgb_MT;
import boofcv.core.image.impl.ImplConvertPlanarToGray_MT;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Per-index task for converting a Planar image with GrayU8 bands.
 * The mode selects the ImplColorRgb_MT or ImplConvertPlanarToGray_MT body.
 */
public final class PlanarRgbToGrayU8Task implements IntConsumer {
  public final int mode;
  public final Planar srcPlanar;
  public final GrayU8 band0;
  public final GrayU8 band1;
  public final GrayU8 band2;
  public final GrayU8 band3;

  public PlanarRgbToGrayU8Task(Planar srcPlanar, GrayU8 band0, GrayU8 band1, GrayU8 band2, GrayU8 band3, int mode) {
    this.mode = mode;
    this.srcPlanar = srcPlanar;
    this.band0 = band0;
    this.band1 = band1;
    this.band2 = band2;
    this.band3 = band3;
  }

  @Override
  public final void accept(int value) {
    // Mode 0 runs ImplColorRgb_MT.e. Every other value, negative included, runs
    // ImplConvertPlanarToGray_MT.c with the same arguments.
    switch (mode) {
      case 0:
        ImplColorRgb_MT.e(this.srcPlanar, this.band0, this.band1, this.band2, this.band3, value);
        return;
      default:
        ImplConvertPlanarToGray_MT.c(this.srcPlanar, this.band0, this.band1, this.band2, this.band3, value);
    }
  }
}
