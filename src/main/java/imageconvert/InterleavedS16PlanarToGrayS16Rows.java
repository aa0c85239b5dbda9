/*
 * Passes one row index to one of two per-row calls, together with an InterleavedS16, a Planar, a
 * GrayS16 and two band indices. Both constructors store the same five values, and only their
 * parameter order differs. That order alone sets mode, and so which call accept makes.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/**
 * Per-row converter between interleaved S16, planar and GrayS16 images.
 */
public final class InterleavedS16PlanarToGrayS16Rows implements IntConsumer {
	/**
	 * Set to 1 when the constructor is called with the interleaved image first and 0 when Planar
	 * comes first. Overload resolution on the static argument types makes this choice.
	 */
	public final int mode;
	public final InterleavedS16 src;
	public final int band;
	public final Planar planar;
	public final GrayS16 gray;
	public final int bandIndex;

	public InterleavedS16PlanarToGrayS16Rows(InterleavedS16 src, int band, Planar planar, GrayS16 gray, int bandIndex) {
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
			case 0 -> ImplConvertImage_MT.d1(src, band, planar, gray, bandIndex, y);
			default -> ImplConvertImage_MT.s2(src, band, planar, gray, bandIndex, y);
		}
									}

	public InterleavedS16PlanarToGrayS16Rows(Planar planar, InterleavedS16 src, int band, GrayS16 gray, int bandIndex) {
		this.mode = 0;
		this.planar = planar;
		this.src = src;
		this.band = band;
		this.gray = gray;
		this.bandIndex = bandIndex;
	}
}
