/*
 * Wraps twenty-one per-row conversion calls behind one IntConsumer, so a single object can take a
 * row index y and pass it on. The int kind is fixed at construction and picks the call in accept.
 * multiBand and image are held as their shared supertypes and cast to the concrete image types
 * that the chosen call needs. band is passed unchanged on every branch.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.core.image.impl.ImplConvertPlanarToGray_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.ImageMultiBand;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedI8;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;
import boofcv.struct.image.InterleavedS8;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class ConvertDispatch implements IntConsumer {
	/**
	 * Values 0 to 19 select the explicit cases. Any other value, including a negative one, falls
	 * to the default branch, which casts to Planar and GrayU16.
	 */
	public final int kind;
	public final ImageMultiBand multiBand;
	public final ImageBase image;
	public final int band;

	/**
	 * Nothing here checks that kind matches the runtime image types, so a mismatch only shows up
	 * later, in accept.
	 */
	public ConvertDispatch(ImageMultiBand multiBand, ImageBase image, int band, int kind) {
		this.kind = kind;
		this.multiBand = multiBand;
		this.image = image;
		this.band = band;
	}

	/**
	 * Each branch casts both images before it calls. A non-null image whose type disagrees with
	 * kind therefore throws ClassCastException on the first row, not at construction. Argument
	 * order differs by case: cases 2, 3, 5, 6 and 8 to 12 pass image before multiBand, and the
	 * rest pass multiBand first.
	 */
	@Override public void accept(int y) { switch(kind) {
			case 0 -> ImplConvertImage_MT.B2((InterleavedS16) multiBand, (InterleavedS64) image, band, y);
			case 1 -> ImplConvertImage_MT.f((InterleavedU16) multiBand, (InterleavedI16) image, band, y);
			case 2 -> ImplConvertImage_MT.P((InterleavedS32) image, (InterleavedU8) multiBand, band, y);
			case 3 -> ImplConvertImage_MT.X0((InterleavedI8) image, (InterleavedS16) multiBand, band, y);
			case 4 -> ImplConvertImage_MT.g0((InterleavedI8) multiBand, (InterleavedS64) image, band, y);
			case 5 -> ImplConvertImage_MT.r((InterleavedF64) image, (InterleavedS16) multiBand, band, y);
			case 6 -> ImplConvertImage_MT.p((InterleavedI8) image, (InterleavedU16) multiBand, band, y);
			case 7 -> ImplConvertImage_MT.d0((InterleavedF64) multiBand, (InterleavedI16) image, band, y);
			case 8 -> ImplConvertImage_MT.y2((InterleavedF64) image, (InterleavedU16) multiBand, band, y);
			case 9 -> ImplConvertImage_MT.T0((InterleavedF32) image, (InterleavedU8) multiBand, band, y);
			case 10 -> ImplConvertImage_MT.j1((InterleavedS64) image, (InterleavedU8) multiBand, band, y);
			case 11 -> ImplConvertImage_MT.e1((InterleavedF64) image, (InterleavedS8) multiBand, band, y);
			case 12 -> ImplConvertImage_MT.L1((InterleavedS64) image, (InterleavedS8) multiBand, band, y);
			case 13 -> ImplConvertPlanarToGray_MT.i((Planar) multiBand, (GrayS32) image, band, y);
			case 14 -> ImplConvertPlanarToGray_MT.a((Planar) multiBand, (GrayS8) image, band, y);
			case 15 -> ImplConvertPlanarToGray_MT.d((Planar) multiBand, (GrayU8) image, band, y);
			case 16 -> ImplConvertPlanarToGray_MT.k((Planar) multiBand, (GrayS16) image, band, y);
			case 17 -> ImplConvertPlanarToGray_MT.m((Planar) multiBand, (GrayF32) image, band, y);
			case 18 -> ImplConvertPlanarToGray_MT.o((Planar) multiBand, (GrayS64) image, band, y);
			case 19 -> ImplConvertPlanarToGray_MT.f((Planar) multiBand, (GrayF64) image, band, y);
			default -> ImplConvertPlanarToGray_MT.j((Planar) multiBand, (GrayU16) image, band, y);
		}
									}

	/**
	 * Shortcut for kind 4. Its parameter types are exactly the ones case 4 casts to, InterleavedI8
	 * for multiBand and InterleavedS64 for image, so those casts cannot fail. Unlike the general
	 * constructor, it takes image first and has no kind parameter.
	 */
	public ConvertDispatch(InterleavedS64 image, InterleavedI8 multiBand, int band) {
		this.kind = 4;
		this.image = image;
		this.multiBand = multiBand;
		this.band = band;
	}
}
