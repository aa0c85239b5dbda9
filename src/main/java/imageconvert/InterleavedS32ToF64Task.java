/*
 * Wraps an InterleavedS32 and an InterleavedF64 as a range consumer that forwards each half-open
 * row range to R1 or n2 of ImplConvertImage_MT, with the routine chosen by constructor argument
 * order.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedS32;

public final class InterleavedS32ToF64Task implements IntRangeConsumer {
	public final int mode;
	/**
	 * Named dst but typed InterleavedF64; both branches pass it as the first argument, ahead of
	 * src.
	 */
	public final InterleavedF64 dst;
	public final InterleavedS32 src;

	public InterleavedS32ToF64Task(final InterleavedF64 dst, final InterleavedS32 src) {
		this.mode=0;
		this.dst=dst;
		this.src=src;
	}

	public InterleavedS32ToF64Task(final InterleavedS32 src, final InterleavedF64 dst) {
		this.mode=1;
		this.src=src;
		this.dst=dst;
	}

	@Override
	public void accept(final int minInclusive, final int maxExclusive) {
		// The default covers mode 0 from the dst-first constructor; mode 1 from the src-first
		// constructor uses n2.
		switch (mode) {
			default:
				ImplConvertImage_MT.R1(this.dst, this.src, minInclusive, maxExclusive);
				return;
			case 1:
				ImplConvertImage_MT.n2(this.dst, this.src, minInclusive, maxExclusive);
				return;
		}
	}
}
