/*
 * Passes one row index to one of five per-row calls, each taking a Planar image and four gray
 * images. kind picks both the call and the gray element type the four images are cast to. The
 * images are held as ImageGray, and nothing checks their types until accept runs.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertPlanarToGray_MT;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.ImageGray;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Per-row dispatcher from a planar image to four gray images; kind selects the pixel type.
 */
public final class PlanarToGrayRows implements IntConsumer {
	/**
	 * Values 0 to 3 select the S32, S8, S16 and S64 casts. Any other value, including a negative
	 * one, takes the default branch, which casts all four images to GrayU16.
	 */
	public final int kind;
	public final Planar planar;
	public final ImageGray gray0, gray1, gray2, gray3;

	public PlanarToGrayRows(Planar planar, ImageGray gray0, ImageGray gray1, ImageGray gray2, ImageGray gray3, int kind) {
		this.kind = kind;
		this.planar = planar;
		this.gray0 = gray0;
		this.gray1 = gray1;
		this.gray2 = gray2;
		this.gray3 = gray3;
	}

	/**
	 * All four gray images are cast to the same type. Mixing gray types, or using a kind that
	 * disagrees with them, throws ClassCastException on the first row rather than at construction.
	 */
	@Override public void accept(int y) { switch(kind) {
			case 0 -> ImplConvertPlanarToGray_MT.p(planar, (GrayS32) gray0, (GrayS32) gray1, (GrayS32) gray2, (GrayS32) gray3, y);
			case 1 -> ImplConvertPlanarToGray_MT.h(planar, (GrayS8) gray0, (GrayS8) gray1, (GrayS8) gray2, (GrayS8) gray3, y);
			case 2 -> ImplConvertPlanarToGray_MT.n(planar, (GrayS16) gray0, (GrayS16) gray1, (GrayS16) gray2, (GrayS16) gray3, y);
			case 3 -> ImplConvertPlanarToGray_MT.l(planar, (GrayS64) gray0, (GrayS64) gray1, (GrayS64) gray2, (GrayS64) gray3, y);
			default -> ImplConvertPlanarToGray_MT.b(planar, (GrayU16) gray0, (GrayU16) gray1, (GrayU16) gray2, (GrayU16) gray3, y);
		}
									}
}
