/*
 * Passes one row index between a GrayF64 and a GrayS64 to one of two per-row calls, chosen by
 * constructor argument order.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS64;

import java.util.function.IntConsumer;

/**
 * Per-row converter for gray F64 ↔ S64.
 */
public final class GrayF64ToS64Rows implements IntConsumer {
	/**
	 * Set to 1 by the (src, dst) constructor, which accept sends to the default branch, and to 0
	 * by the (dst, src) one.
	 */
	public final int mode;
	public final GrayF64 src;
	public final GrayS64 dst;

	public GrayF64ToS64Rows(GrayF64 src, GrayS64 dst) {
		this.mode = 1;
		this.src = src;
		this.dst = dst;
	}

	@Override public void accept(int y) { switch(mode) {
			case 0 -> ImplConvertImage_MT.b1(src, dst, y);
			default -> ImplConvertImage_MT.x1(src, dst, y);
		}
									}

	public GrayF64ToS64Rows(GrayS64 dst, GrayF64 src) {
		this.mode = 0;
		this.dst = dst;
		this.src = src;
	}
}
