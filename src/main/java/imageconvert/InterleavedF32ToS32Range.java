/*
 * Passes a row range y0..y1 between an InterleavedF32 and an InterleavedS32 to one of two range
 * calls. Which call runs depends on which constructor built the object.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedS32;

/**
 * Range converter for interleaved F32 ↔ S32.
 */
public final class InterleavedF32ToS32Range implements IntRangeConsumer {
	/**
	 * Set to 0 by the (src, dst) constructor and 1 by the (dst, src) one. The static argument
	 * types at the call site select the overload, and so the branch.
	 */
	public final int mode;
	public final InterleavedF32 src;
	public final InterleavedS32 dst;

	public InterleavedF32ToS32Range(InterleavedF32 src, InterleavedS32 dst) {
		this.mode = 0;
		this.src = src;
		this.dst = dst;
	}

	@Override public void accept(int y0, int y1) { switch(mode) {
			case 0 -> ImplConvertImage_MT.f2(src, dst, y0, y1);
			default -> ImplConvertImage_MT.A(src, dst, y0, y1);
		}
									}

	public InterleavedF32ToS32Range(InterleavedS32 dst, InterleavedF32 src) {
		this.mode = 1;
		this.dst = dst;
		this.src = src;
	}
}
