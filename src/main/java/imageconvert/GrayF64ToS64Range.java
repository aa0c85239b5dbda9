/*
 * Passes a row range y0..y1 between a GrayF64 and a GrayS64 to one of two range calls, chosen by
 * constructor argument order.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS64;

/**
 * Range converter for gray F64 ↔ S64.
 */
public final class GrayF64ToS64Range implements IntRangeConsumer {
	/**
	 * Set to 0 by the (src, dst) constructor and 1 by the (dst, src) one. Both bounds go to the
	 * chosen call unchanged.
	 */
	public final int mode;
	public final GrayF64 src;
	public final GrayS64 dst;

	public GrayF64ToS64Range(GrayF64 src, GrayS64 dst) {
		this.mode = 0;
		this.src = src;
		this.dst = dst;
	}

	@Override public void accept(int y0, int y1) { switch(mode) {
			case 0 -> ImplConvertImage_MT.F1(src, dst, y0, y1);
			default -> ImplConvertImage_MT.W0(src, dst, y0, y1);
		}
									}

	public GrayF64ToS64Range(GrayS64 dst, GrayF64 src) {
		this.mode = 1;
		this.dst = dst;
		this.src = src;
	}
}
