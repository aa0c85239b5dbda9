/*
 * Wraps a GrayF64 and a GrayS32 as a per-row IntConsumer that forwards each row index to one of
 * two ImplConvertImage_MT routines, chosen by which constructor built it.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

public final class GrayF64ToS32Task implements IntConsumer {
	public final int mode;
	public final GrayF64 src;
	public final GrayS32 dst;

	public GrayF64ToS32Task(final GrayF64 src, final GrayS32 dst) {
		this.mode=0;
		this.src=src;
		this.dst=dst;
	}

	/**
	 * Argument order alone selects mode 1, which calls r2 instead of h2; the fields end up the
	 * same either way.
	 */
	public GrayF64ToS32Task(final GrayS32 dst, final GrayF64 src) {
		this.mode=1;
		this.dst=dst;
		this.src=src;
	}

	@Override
	public void accept(final int row) {
		switch (mode) {
			// Any mode other than 1, here only 0, runs h2.
			default:
				ImplConvertImage_MT.h2(this.src, this.dst, row);
				return;
			case 1:
				ImplConvertImage_MT.r2(this.src, this.dst, row);
				return;
		}
	}
}
