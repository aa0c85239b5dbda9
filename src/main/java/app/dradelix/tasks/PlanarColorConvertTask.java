/*
 * Wraps per-index Planar-to-Planar color conversions as an IntConsumer. The constructor stores the
 * source and destination Planar images, six GrayF32 bands and a mode, all in final fields. Each
 * accept call passes those eight values, followed by its index, to one static body of
 * ImplColorHsv_MT, ImplColorLab_MT, ImplColorXyz_MT or ImplColorYuv_MT. The task writes none of
 * its own fields, so its only state is what the constructor stored.
 */
package app.dradelix.tasks;

import boofcv.alg.color.impl.ImplColorHsv_MT;
import boofcv.alg.color.impl.ImplColorLab_MT;
import boofcv.alg.color.impl.ImplColorXyz_MT;
import boofcv.alg.color.impl.ImplColorYuv_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Per-index task for Planar to Planar color conversion with GrayF32 bands.
 * The mode selects which ImplColorHsv_MT, ImplColorLab_MT, ImplColorXyz_MT or ImplColorYuv_MT body runs.
 */
public final class PlanarColorConvertTask implements IntConsumer {
  public final int mode;
  public final Planar srcPlanar;
  public final Planar dstPlanar;
  /**
   * The six bands go to every body in the same order, band0 to band5, which is also the order the
   * constructor takes them. Nothing here checks that they belong to either Planar image or share
   * its size.
   */
  public final GrayF32 band0;
  public final GrayF32 band1;
  public final GrayF32 band2;
  public final GrayF32 band3;
  public final GrayF32 band4;
  public final GrayF32 band5;

  public PlanarColorConvertTask(Planar srcPlanar, Planar dstPlanar, GrayF32 band0, GrayF32 band1, GrayF32 band2, GrayF32 band3, GrayF32 band4, GrayF32 band5, int mode) {
    this.mode = mode;
    this.srcPlanar = srcPlanar;
    this.dstPlanar = dstPlanar;
    this.band0 = band0;
    this.band1 = band1;
    this.band2 = band2;
    this.band3 = band3;
    this.band4 = band4;
    this.band5 = band5;
  }

  @Override
  public final void accept(int value) {
    // Modes 0 to 4 run Hsv a, Hsv b, Lab b, Xyz b and Yuv c, in that order. Any other value,
    // negative included, runs ImplColorYuv_MT.a.
    switch (mode) {
      case 0:
        ImplColorHsv_MT.a(this.srcPlanar, this.dstPlanar, this.band0, this.band1, this.band2, this.band3, this.band4, this.band5, value);
        return;
      case 1:
        ImplColorHsv_MT.b(this.srcPlanar, this.dstPlanar, this.band0, this.band1, this.band2, this.band3, this.band4, this.band5, value);
        return;
      case 2:
        ImplColorLab_MT.b(this.srcPlanar, this.dstPlanar, this.band0, this.band1, this.band2, this.band3, this.band4, this.band5, value);
        return;
      case 3:
        ImplColorXyz_MT.b(this.srcPlanar, this.dstPlanar, this.band0, this.band1, this.band2, this.band3, this.band4, this.band5, value);
        return;
      case 4:
        ImplColorYuv_MT.c(this.srcPlanar, this.dstPlanar, this.band0, this.band1, this.band2, this.band3, this.band4, this.band5, value);
        return;
      default:
        ImplColorYuv_MT.a(this.srcPlanar, this.dstPlanar, this.band0, this.band1, this.band2, this.band3, this.band4, this.band5, value);
        return;
    }
  }
}
