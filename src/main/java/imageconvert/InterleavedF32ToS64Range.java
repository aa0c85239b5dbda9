/*
 * Passes a row range y0..y1 between an InterleavedF32 and an InterleavedS64 to one of two range
 * calls. Which call runs depends on which constructor built the object.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedS64;

/**
 * Range converter for interleaved F32 ↔ S64.
 */
public final class InterleavedF32ToS64Range implements IntRangeConsumer {
	/**
	 * Set to 0 by the (src, dst) constructor and 1 by the (dst, src) one. The static argument
	 * types at the call site select the overload, and so the branch.
	 */
	public final int mode;
	public final InterleavedF32 src;
	public final InterleavedS64 dst;

	public InterleavedF32ToS64Range(InterleavedF32 src, InterleavedS64 dst) {
		this.mode = 0;
		this.src = src;
		this.dst = dst;
	}

	@Override public void accept(int y0, int y1) { switch(mode) {
			case 0 -> ImplConvertImage_MT.Y0(src, dst, y0, y1);
			default -> ImplConvertImage_MT.u2(src, dst, y0, y1);
		}
									}

	public InterleavedF32ToS64Range(InterleavedS64 dst, InterleavedF32 src) {
		this.mode = 1;
		this.dst = dst;
		this.src = src;
	}
}
