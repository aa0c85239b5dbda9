/*
 * Passes a row range y0..y1 between a GrayF32 and a GrayS64 to one of two range calls, chosen by
 * constructor argument order.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS64;

/**
 * Range converter for gray F32 ↔ S64.
 */
public final class GrayF32ToS64Range implements IntRangeConsumer {
	/**
	 * Set to 1 by the (src, dst) constructor and 0 by the (dst, src) one. Because the two
	 * constructors differ only in parameter order, the static argument types at the call site
	 * decide it.
	 */
	public final int mode;
	public final GrayF32 src;
	public final GrayS64 dst;

	public GrayF32ToS64Range(GrayF32 src, GrayS64 dst) {
		this.mode = 1;
		this.src = src;
		this.dst = dst;
	}

	@Override public void accept(int y0, int y1) { switch(mode) {
			case 0 -> ImplConvertImage_MT.I1(src, dst, y0, y1);
			default -> ImplConvertImage_MT.y1(src, dst, y0, y1);
		}
									}

	public GrayF32ToS64Range(GrayS64 dst, GrayF32 src) {
		this.mode = 0;
		this.dst = dst;
		this.src = src;
	}
}
