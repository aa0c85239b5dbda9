/*
 * Passes a row range y0..y1 between a GrayF32 and a GrayS32 to one of two range calls, chosen by
 * which constructor built the object.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS32;

/**
 * Range converter for gray F32 ↔ S32.
 */
public final class GrayF32ToS32Range implements IntRangeConsumer {
	/**
	 * Set to 1 by the (src, dst) constructor, which accept sends to the default branch, and to 0
	 * by the (dst, src) one.
	 */
	public final int mode;
	public final GrayF32 src;
	public final GrayS32 dst;

	public GrayF32ToS32Range(GrayF32 src, GrayS32 dst) {
		this.mode = 1;
		this.src = src;
		this.dst = dst;
	}

	@Override public void accept(int y0, int y1) { switch(mode) {
			case 0 -> ImplConvertImage_MT.n(src, dst, y0, y1);
			default -> ImplConvertImage_MT.d2(src, dst, y0, y1);
		}
									}

	public GrayF32ToS32Range(GrayS32 dst, GrayF32 src) {
		this.mode = 0;
		this.dst = dst;
		this.src = src;
	}
}
