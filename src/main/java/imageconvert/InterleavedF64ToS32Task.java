/*
 * Wraps an InterleavedF64, an InterleavedS32 and a band count as a per-row IntConsumer. Each
 * accepted row index goes, with the band count, to n1 or Q1 of ImplConvertImage_MT, depending on
 * which constructor was used.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedS32;

import java.util.function.IntConsumer;

public final class InterleavedF64ToS32Task implements IntConsumer {
	public final int mode;
	public final InterleavedF64 src;
	public final InterleavedS32 dst;
	/**
	 * Passed through unchanged to both routines; nothing here checks it against either image.
	 */
	public final int bands;

	public InterleavedF64ToS32Task(final InterleavedS32 dst, final InterleavedF64 src, final int bands) {
		this.mode=0;
		this.dst=dst;
		this.src=src;
		this.bands=bands;
	}

	public InterleavedF64ToS32Task(final InterleavedF64 src, final InterleavedS32 dst, final int bands) {
		this.mode=1;
		this.src=src;
		this.dst=dst;
		this.bands=bands;
	}

	@Override
	public void accept(final int row) {
		// Mode 0 from the destination-first constructor goes to n1; mode 1 goes to Q1.
		switch (mode) {
			default:
				ImplConvertImage_MT.n1(this.src, this.dst, this.bands, row);
				return;
			case 1:
				ImplConvertImage_MT.Q1(this.src, this.dst, this.bands, row);
				return;
		}
	}
}
