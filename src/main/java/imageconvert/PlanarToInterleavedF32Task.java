/*
 * Bundles an InterleavedF32, a band count, a Planar image, a GrayU8 and an integer offset into a
 * per-row IntConsumer. Each row index is forwarded with all five values to i1 or c0 of
 * ImplConvertImage_MT, chosen by constructor argument order.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class PlanarToInterleavedF32Task implements IntConsumer {
	public final int mode;
	public final InterleavedF32 src;
	public final int bands;
	/**
	 * Raw Planar type, so no band image type is checked at compile time.
	 */
	public final Planar dst;
	/**
	 * Passed through to both routines alongside offset; this class neither reads nor changes
	 * either value.
	 */
	public final GrayU8 aux;
	public final int offset;

	public PlanarToInterleavedF32Task(final InterleavedF32 src, final int bands, final Planar dst, final GrayU8 aux, final int offset) {
		this.mode=0;
		this.src=src;
		this.bands=bands;
		this.dst=dst;
		this.aux=aux;
		this.offset=offset;
	}

	/**
	 * Planar-first order sets mode 1, which calls c0; arguments reach c0 in the same order as they
	 * reach i1.
	 */
	public PlanarToInterleavedF32Task(final Planar dst, final InterleavedF32 src, final int bands, final GrayU8 aux, final int offset) {
		this.mode=1;
		this.dst=dst;
		this.src=src;
		this.bands=bands;
		this.aux=aux;
		this.offset=offset;
	}

	@Override
	public void accept(final int row) {
		switch (mode) {
			default:
				ImplConvertImage_MT.i1(this.src, this.bands, this.dst, this.aux, this.offset, row);
				return;
			case 1:
				ImplConvertImage_MT.c0(this.src, this.bands, this.dst, this.aux, this.offset, row);
				return;
		}
	}
}
