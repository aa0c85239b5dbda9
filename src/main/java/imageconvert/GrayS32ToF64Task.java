/*
 * Wraps a GrayF64 and a GrayS32 as a BoofCV range consumer that forwards each half-open row range
 * to one of two ImplConvertImage_MT routines, picked by constructor argument order.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS32;

public final class GrayS32ToF64Task implements IntRangeConsumer {
	public final int mode;
	public final GrayF64 src;
	public final GrayS32 dst;

	/**
	 * Destination-first order sets mode 0, which routes to j; the source-first constructor below
	 * sets mode 1 and routes to I0.
	 */
	public GrayS32ToF64Task(final GrayS32 dst, final GrayF64 src) {
		this.mode=0;
		this.dst=dst;
		this.src=src;
	}

	public GrayS32ToF64Task(final GrayF64 src, final GrayS32 dst) {
		this.mode=1;
		this.src=src;
		this.dst=dst;
	}

	@Override
	public void accept(final int minInclusive, final int maxExclusive) {
		// Both branches pass src then dst with the range unchanged; only the routine differs.
		switch (mode) {
			default:
				ImplConvertImage_MT.j(this.src, this.dst, minInclusive, maxExclusive);
				return;
			case 1:
				ImplConvertImage_MT.I0(this.src, this.dst, minInclusive, maxExclusive);
				return;
		}
	}
}
