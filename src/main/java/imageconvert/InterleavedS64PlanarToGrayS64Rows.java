/*
 * Passes one row index to one of two per-row calls, together with an InterleavedS64, a Planar, a
 * GrayS64 and two band indices. Both constructors store the same five values, and only their
 * parameter order differs. That order alone sets mode, and so which call accept makes.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.InterleavedS64;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Per-row converter between interleaved S64, planar and GrayS64 images.
 */
public final class InterleavedS64PlanarToGrayS64Rows implements IntConsumer {
	/**
	 * Set to 1 when the constructor is called with the interleaved image first and 0 when Planar
	 * comes first. Overload resolution on the static argument types makes this choice.
	 */
	public final int mode;
	public final InterleavedS64 src;
	public final int band;
	public final Planar planar;
	public final GrayS64 gray;
	public final int bandIndex;

	public InterleavedS64PlanarToGrayS64Rows(InterleavedS64 src, int band, Planar planar, GrayS64 gray, int bandIndex) {
		this.mode = 1;
		this.src = src;
		this.band = band;
		this.planar = planar;
		this.gray = gray;
		this.bandIndex = bandIndex;
	}

	/**
	 * Both branches receive every stored value in the same order. band and bandIndex are passed as
	 * given, with no range check here.
	 */
	@Override public void accept(int y) { switch(mode) {
			case 0 -> ImplConvertImage_MT.j2(src, band, planar, gray, bandIndex, y);
			default -> ImplConvertImage_MT.d(src, band, planar, gray, bandIndex, y);
		}
									}

	public InterleavedS64PlanarToGrayS64Rows(Planar planar, InterleavedS64 src, int band, GrayS64 gray, int bandIndex) {
		this.mode = 0;
		this.planar = planar;
		this.src = src;
		this.band = band;
		this.gray = gray;
		this.bandIndex = bandIndex;
	}
}
