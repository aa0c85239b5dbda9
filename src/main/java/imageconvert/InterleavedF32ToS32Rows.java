/*
 * Passes one row index, with a band count, between an InterleavedF32 and an InterleavedS32 to one
 * of two per-row calls, chosen by constructor argument order.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedS32;

import java.util.function.IntConsumer;

/**
 * Per-row converter for interleaved F32 ↔ S32 (bands carried).
 */
public final class InterleavedF32ToS32Rows implements IntConsumer {
	/**
	 * Set to 1 by the (src, dst, bands) constructor and 0 by the (dst, src, bands) one.
	 */
	public final int mode;
	public final InterleavedF32 src;
	public final InterleavedS32 dst;
	/**
	 * Stored as given and passed unchanged to either call. Nothing here compares it with the
	 * images' own band counts.
	 */
	public final int bands;

	public InterleavedF32ToS32Rows(InterleavedF32 src, InterleavedS32 dst, int bands) {
		this.mode = 1;
		this.src = src;
		this.dst = dst;
		this.bands = bands;
	}

	@Override public void accept(int y) { switch(mode) {
			case 0 -> ImplConvertImage_MT.V1(src, dst, bands, y);
			default -> ImplConvertImage_MT.w(src, dst, bands, y);
		}
									}

	public InterleavedF32ToS32Rows(InterleavedS32 dst, InterleavedF32 src, int bands) {
		this.mode = 0;
		this.dst = dst;
		this.src = src;
		this.bands = bands;
	}
}
