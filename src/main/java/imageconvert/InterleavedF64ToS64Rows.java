/*
 * Passes one row index, with a band count, between an InterleavedF64 and an InterleavedS64 to one
 * of two per-row calls, chosen by constructor argument order.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedS64;

import java.util.function.IntConsumer;

/**
 * Per-row converter for interleaved F64 ↔ S64 (bands carried).
 */
public final class InterleavedF64ToS64Rows implements IntConsumer {
	/**
	 * Set to 0 by the (src, dst, bands) constructor and 1 by the (dst, src, bands) one.
	 */
	public final int mode;
	public final InterleavedF64 src;
	public final InterleavedS64 dst;
	/**
	 * Stored as given and passed unchanged to either call. Nothing here compares it with the
	 * images' own band counts.
	 */
	public final int bands;

	public InterleavedF64ToS64Rows(InterleavedF64 src, InterleavedS64 dst, int bands) {
		this.mode = 0;
		this.src = src;
		this.dst = dst;
		this.bands = bands;
	}

	@Override public void accept(int y) { switch(mode) {
			case 0 -> ImplConvertImage_MT.N0(src, dst, bands, y);
			default -> ImplConvertImage_MT.Z(src, dst, bands, y);
		}
									}

	public InterleavedF64ToS64Rows(InterleavedS64 dst, InterleavedF64 src, int bands) {
		this.mode = 1;
		this.dst = dst;
		this.src = src;
		this.bands = bands;
	}
}
