/*
 * Passes a row range y0..y1 between an InterleavedF64 and an InterleavedS64 to one of two range
 * calls. Which call runs depends on which constructor built the object.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedS64;

/**
 * Range converter for interleaved F64 ↔ S64.
 */
public final class InterleavedF64ToS64Range implements IntRangeConsumer {
	/**
	 * Set to 1 by the (src, dst) constructor, which accept sends to the default branch, and to 0
	 * by the (dst, src) one. Both bounds are passed unchanged.
	 */
	public final int mode;
	public final InterleavedF64 src;
	public final InterleavedS64 dst;

	public InterleavedF64ToS64Range(InterleavedF64 src, InterleavedS64 dst) {
		this.mode = 1;
		this.src = src;
		this.dst = dst;
	}

	@Override public void accept(int y0, int y1) { switch(mode) {
			case 0 -> ImplConvertImage_MT.F2(src, dst, y0, y1);
			default -> ImplConvertImage_MT.o2(src, dst, y0, y1);
		}
									}

	public InterleavedF64ToS64Range(InterleavedS64 dst, InterleavedF64 src) {
		this.mode = 0;
		this.dst = dst;
		this.src = src;
	}
}
