/*
 * Wraps per-index Planar-to-Planar color conversions as an IntConsumer, using three GrayU8 bands
 * and three further bands. The last three are typed ImageGray, so one class can carry either
 * GrayF32 or GrayU8 images in those slots. accept casts them to the type the chosen body takes.
 */
package app.dradelix.tasks;

import boofcv.alg.color.impl.ImplColorLab_MT;
import boofcv.alg.color.impl.ImplColorXyz_MT;
import boofcv.alg.color.impl.ImplColorYuv_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Per-index task for Planar to Planar color conversion with GrayU8 bands.
 * The mode selects which ImplColorLab_MT, ImplColorXyz_MT or ImplColorYuv_MT body runs.
 */
public final class PlanarU8ColorConvertTask implements IntConsumer {
  public final int mode;
  public final Planar srcPlanar;
  public final Planar dstPlanar;
  public final GrayU8 band0;
  public final GrayU8 band1;
  public final GrayU8 band2;
  /**
   * For modes 0 and 1, band3 to band5 must be GrayF32; for any other mode they must be GrayU8.
   * Otherwise the cast in accept throws ClassCastException on the first call.
   */
  public final ImageGray band3;
  public final ImageGray band4;
  public final ImageGray band5;

  public PlanarU8ColorConvertTask(Planar srcPlanar, Planar dstPlanar, GrayU8 band0, GrayU8 band1, GrayU8 band2, ImageGray band3, ImageGray band4, ImageGray band5, int mode) {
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
    // Mode 0 runs ImplColorLab_MT.a, mode 1 runs ImplColorXyz_MT.a, and any other value runs
    // ImplColorYuv_MT.b. The first three bands are passed uncast in every branch.
    switch (mode) {
      case 0:
        ImplColorLab_MT.a(this.srcPlanar, this.dstPlanar, this.band0, this.band1, this.band2, (GrayF32) this.band3, (GrayF32) this.band4, (GrayF32) this.band5, value);
        return;
      case 1:
        ImplColorXyz_MT.a(this.srcPlanar, this.dstPlanar, this.band0, this.band1, this.band2, (GrayF32) this.band3, (GrayF32) this.band4, (GrayF32) this.band5, value);
        return;
      default:
        ImplColorYuv_MT.b(this.srcPlanar, this.dstPlanar, this.band0, this.band1, this.band2, (GrayU8) this.band3, (GrayU8) this.band4, (GrayU8) this.band5, value);
    }
  }
}
